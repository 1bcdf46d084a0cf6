/*
 * Boolean-module envelope; ConcernDialog treats a false module as failure.
 */
package com.aldelin.linkage.api.response;

public class BooleanResponse extends BaseResponse<Boolean> {
}
