/*
 * Reply envelope whose module is a page of WeeklySelection items.
 */
package com.aldelin.linkage.api.response;

import com.aldelin.linkage.api.entity.PageEntity;
import com.aldelin.linkage.api.entity.WeeklySelection;

public class WeeklySelectionResponse extends BaseResponse<PageEntity<WeeklySelection>> {
}
