/*
 * Reply envelope whose getModule() yields one AreaSpecialEntity.
 */
package com.aldelin.linkage.api.response;

import com.aldelin.linkage.api.entity.AreaSpecialEntity;

public class AreaLocationResponse extends BaseResponse<AreaSpecialEntity> {
}
