/*
 * Reply envelope whose module is a page of MessageBean items.
 */
package com.aldelin.linkage.api.response;

import com.aldelin.linkage.api.entity.MessageBean;
import com.aldelin.linkage.api.entity.PageEntity;

public class MessageListResponse extends BaseResponse<PageEntity<MessageBean>> {
}
