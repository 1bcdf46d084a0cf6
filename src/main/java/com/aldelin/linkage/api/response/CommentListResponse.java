/*
 * Reply envelope whose module is a page of Comment items.
 */
package com.aldelin.linkage.api.response;

import com.aldelin.linkage.api.entity.Comment;
import com.aldelin.linkage.api.entity.PageEntity;

public class CommentListResponse extends BaseResponse<PageEntity<Comment>> {
}
