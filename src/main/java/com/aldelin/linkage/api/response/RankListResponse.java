/*
 * Reply envelope whose module is a page of Rank entries.
 */
package com.aldelin.linkage.api.response;

import com.aldelin.linkage.api.entity.PageEntity;
import com.aldelin.linkage.api.entity.Rank;

public class RankListResponse extends BaseResponse<PageEntity<Rank>> {
}
