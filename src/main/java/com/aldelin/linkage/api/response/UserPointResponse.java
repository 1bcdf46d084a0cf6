/*
 * Reply envelope whose getModule() yields one Points object.
 */
package com.aldelin.linkage.api.response;

import com.aldelin.linkage.api.entity.Points;

public class UserPointResponse extends BaseResponse<Points> {
}
