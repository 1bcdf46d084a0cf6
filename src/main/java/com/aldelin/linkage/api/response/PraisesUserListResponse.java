/*
 * Reply envelope whose module is a page of PriseUser entries.
 */
package com.aldelin.linkage.api.response;

import com.aldelin.linkage.api.entity.PageEntity;
import com.aldelin.linkage.api.entity.PriseUser;

public class PraisesUserListResponse extends BaseResponse<PageEntity<PriseUser>> {
}
