/*
 * Reply envelope whose module is a page of InformationVo items.
 */
package com.aldelin.linkage.api.response;

import com.aldelin.linkage.api.entity.InformationVo;
import com.aldelin.linkage.api.entity.PageEntity;

public class InformationListResponse extends BaseResponse<PageEntity<InformationVo>> {
}
