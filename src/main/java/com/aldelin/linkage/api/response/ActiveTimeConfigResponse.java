/*
 * Reply envelope whose module is left untyped as a plain Object.
 */
package com.aldelin.linkage.api.response;

public class ActiveTimeConfigResponse extends BaseResponse<Object> {
}
