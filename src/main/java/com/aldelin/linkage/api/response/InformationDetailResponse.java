/*
 * Reply envelope whose getModule() yields one InformationVo.
 */
package com.aldelin.linkage.api.response;

import com.aldelin.linkage.api.entity.InformationVo;

public class InformationDetailResponse extends BaseResponse<InformationVo> {
}
