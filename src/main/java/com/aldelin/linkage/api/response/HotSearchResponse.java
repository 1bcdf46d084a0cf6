/*
 * Reply envelope whose module is an ArrayList of Hotsearch entries.
 */
package com.aldelin.linkage.api.response;

import com.aldelin.linkage.api.entity.Hotsearch;
import java.util.ArrayList;

public class HotSearchResponse extends BaseResponse<ArrayList<Hotsearch>> {
}
