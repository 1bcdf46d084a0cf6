/*
 * Reply envelope whose getModule() yields one TopicVo.
 */
package com.aldelin.linkage.api.response;

import com.aldelin.linkage.api.entity.TopicVo;

public class CasualTalkDetailResponse extends BaseResponse<TopicVo> {
}
