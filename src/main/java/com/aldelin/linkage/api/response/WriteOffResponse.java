/*
 * Reply envelope whose module is a page of CommodityConfig items.
 */
package com.aldelin.linkage.api.response;

import com.aldelin.linkage.api.entity.CommodityConfig;
import com.aldelin.linkage.api.entity.PageEntity;

public class WriteOffResponse extends BaseResponse<PageEntity<CommodityConfig>> {
}
