/*
 * Reply envelope whose getModule() yields a plain String.
 */
package com.aldelin.linkage.api.response;

public class ModuleResponse extends BaseResponse<String> {
}
