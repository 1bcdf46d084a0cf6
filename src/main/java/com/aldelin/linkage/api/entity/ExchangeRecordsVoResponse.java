/*
 * Response type whose payload is one page of exchange records.
 */
package com.aldelin.linkage.api.entity;

import com.aldelin.linkage.api.response.BaseResponse;

public class ExchangeRecordsVoResponse extends BaseResponse<PageEntity<ExchangeRecordsVo>> {
}
