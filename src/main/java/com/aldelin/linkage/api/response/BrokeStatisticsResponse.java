/*
 * Reply envelope whose getModule() yields one ClueStatistics object.
 */
package com.aldelin.linkage.api.response;

import com.aldelin.linkage.api.entity.ClueStatistics;

public class BrokeStatisticsResponse extends BaseResponse<ClueStatistics> {
}
