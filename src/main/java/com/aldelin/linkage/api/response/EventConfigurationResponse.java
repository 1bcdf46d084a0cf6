/*
 * Reply envelope whose module is an ArrayList of ActiveEntity.
 */
package com.aldelin.linkage.api.response;

import com.aldelin.linkage.api.entity.ActiveEntity;
import java.util.ArrayList;

public class EventConfigurationResponse extends BaseResponse<ArrayList<ActiveEntity>> {
}
