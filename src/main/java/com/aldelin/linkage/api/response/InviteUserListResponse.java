/*
 * Reply envelope whose module is a page of UserBasicInfo records.
 */
package com.aldelin.linkage.api.response;

import com.aldelin.linkage.api.entity.PageEntity;
import com.aldelin.linkage.api.entity.UserBasicInfo;

public class InviteUserListResponse extends BaseResponse<PageEntity<UserBasicInfo>> {
}
