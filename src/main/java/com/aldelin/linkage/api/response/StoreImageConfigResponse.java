/*
 * Reply envelope whose module is an ArrayList of ActiveScoreEntity.
 */
package com.aldelin.linkage.api.response;

import com.aldelin.linkage.api.entity.ActiveScoreEntity;
import java.util.ArrayList;

public class StoreImageConfigResponse extends BaseResponse<ArrayList<ActiveScoreEntity>> {
}
