/*
 * Reply envelope whose module is an ArrayList of ConvenienceVo.
 */
package com.aldelin.linkage.api.response;

import com.aldelin.linkage.api.entity.ConvenienceVo;
import java.util.ArrayList;

public class ConvenienceServiceResponse extends BaseResponse<ArrayList<ConvenienceVo>> {
}
