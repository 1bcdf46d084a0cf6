/*
 * Reply envelope whose getModule() yields one UserBasicInfo.
 */
package com.aldelin.linkage.api.response;

import com.aldelin.linkage.api.entity.UserBasicInfo;

public class UserResponse extends BaseResponse<UserBasicInfo> {
}
