/*
 * Reply envelope whose getModule() yields one SquireDays object.
 */
package com.aldelin.linkage.api.response;

import com.aldelin.linkage.api.entity.SquireDays;

public class DaysConfigResponse extends BaseResponse<SquireDays> {
}
