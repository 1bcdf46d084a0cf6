/*
 * Reply envelope whose getModule() yields one Rank.
 */
package com.aldelin.linkage.api.response;

import com.aldelin.linkage.api.entity.Rank;

public class PointsStatisticsResponse extends BaseResponse<Rank> {
}
