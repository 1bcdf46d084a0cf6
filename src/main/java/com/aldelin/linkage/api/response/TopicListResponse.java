/*
 * Reply envelope whose module is a page of TopicVo items.
 */
package com.aldelin.linkage.api.response;

import com.aldelin.linkage.api.entity.PageEntity;
import com.aldelin.linkage.api.entity.TopicVo;

public class TopicListResponse extends BaseResponse<PageEntity<TopicVo>> {
}
