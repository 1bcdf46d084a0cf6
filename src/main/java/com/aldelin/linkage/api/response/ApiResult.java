/*
 * Reply envelope whose module is a page of HisFeedBackVo entries.
 */
package com.aldelin.linkage.api.response;

import com.aldelin.linkage.api.entity.HisFeedBackVo;
import com.aldelin.linkage.api.entity.PageEntity;

public class ApiResult extends BaseResponse<PageEntity<HisFeedBackVo>> {
}
