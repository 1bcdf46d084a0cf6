/*
 * Reply envelope whose getModule() yields one ExchangeSuccess object.
 */
package com.aldelin.linkage.api.response;

import com.aldelin.linkage.api.entity.ExchangeSuccess;

public class ExchangeCommodityResponse extends BaseResponse<ExchangeSuccess> {
}
