/*
 * Reply envelope whose module is a page of RecommentEntity items.
 */
package com.aldelin.linkage.api.response;

import com.aldelin.linkage.api.entity.PageEntity;
import com.aldelin.linkage.api.entity.RecommentEntity;

public class WonderfulRecommendResponse extends BaseResponse<PageEntity<RecommentEntity>> {
}
