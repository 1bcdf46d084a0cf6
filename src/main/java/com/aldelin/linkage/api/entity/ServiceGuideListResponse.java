/*
 * Response type whose payload is one page of service guides.
 */
package com.aldelin.linkage.api.entity;

import com.aldelin.linkage.api.response.BaseResponse;

public class ServiceGuideListResponse extends BaseResponse<PageEntity<ServiceGuide>> {
}
