/*
 * Reply envelope whose module is an unpaged ArrayList of InformationVo.
 */
package com.aldelin.linkage.api.response;

import com.aldelin.linkage.api.entity.InformationVo;
import java.util.ArrayList;

public class InformationStepResponse extends BaseResponse<ArrayList<InformationVo>> {
}
