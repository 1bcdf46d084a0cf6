/*
 * Reply envelope whose module is an ArrayList of InformationStepVo.
 */
package com.aldelin.linkage.api.response;

import com.aldelin.linkage.api.entity.InformationStepVo;
import java.util.ArrayList;

public class InformationStepVoResponse extends BaseResponse<ArrayList<InformationStepVo>> {
}
