/*
 * Reply envelope whose getModule() yields one Boolean result.
 */
package com.aldelin.linkage.api.response;

public class AcceptCommodityResponse extends BaseResponse<Boolean> {
}
