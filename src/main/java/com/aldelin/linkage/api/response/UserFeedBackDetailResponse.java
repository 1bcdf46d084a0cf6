/*
 * Reply envelope whose getModule() yields one HisFeedBackVo.
 */
package com.aldelin.linkage.api.response;

import com.aldelin.linkage.api.entity.HisFeedBackVo;

public class UserFeedBackDetailResponse extends BaseResponse<HisFeedBackVo> {
}
