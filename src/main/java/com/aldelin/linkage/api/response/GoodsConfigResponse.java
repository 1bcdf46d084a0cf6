/*
 * Reply envelope whose getModule() yields one CommodityVo.
 */
package com.aldelin.linkage.api.response;

import com.aldelin.linkage.api.entity.CommodityVo;

public class GoodsConfigResponse extends BaseResponse<CommodityVo> {
}
