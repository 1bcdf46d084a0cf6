/*
 * Reply envelope whose getModule() yields one Comment.
 */
package com.aldelin.linkage.api.response;

import com.aldelin.linkage.api.entity.Comment;

public class CommentResponse extends BaseResponse<Comment> {
}
