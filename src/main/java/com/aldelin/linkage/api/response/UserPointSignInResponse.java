/*
 * Reply envelope whose getModule() yields one SignPoints object.
 */
package com.aldelin.linkage.api.response;

import com.aldelin.linkage.api.entity.SignPoints;

public class UserPointSignInResponse extends BaseResponse<SignPoints> {
}
