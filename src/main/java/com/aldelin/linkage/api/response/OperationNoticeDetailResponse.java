/*
 * Reply envelope whose getModule() yields one NoticeVo.
 */
package com.aldelin.linkage.api.response;

import com.aldelin.linkage.api.entity.NoticeVo;

public class OperationNoticeDetailResponse extends BaseResponse<NoticeVo> {
}
