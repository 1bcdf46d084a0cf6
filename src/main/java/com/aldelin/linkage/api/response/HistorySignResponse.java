/*
 * Reply envelope whose module is a page of HistorySignEntity records.
 */
package com.aldelin.linkage.api.response;

import com.aldelin.linkage.api.entity.HistorySignEntity;
import com.aldelin.linkage.api.entity.PageEntity;

public class HistorySignResponse extends BaseResponse<PageEntity<HistorySignEntity>> {
}
