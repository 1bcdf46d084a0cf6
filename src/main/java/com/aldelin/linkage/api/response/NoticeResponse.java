/*
 * Reply envelope whose module is a page of NoticeVo items.
 */
package com.aldelin.linkage.api.response;

import com.aldelin.linkage.api.entity.NoticeVo;
import com.aldelin.linkage.api.entity.PageEntity;

public class NoticeResponse extends BaseResponse<PageEntity<NoticeVo>> {
}
