/*
 * Reply envelope whose module is a page of CommonPhone entries.
 */
package com.aldelin.linkage.api.response;

import com.aldelin.linkage.api.entity.CommonPhone;
import com.aldelin.linkage.api.entity.PageEntity;

public class PhoneSearchResponse extends BaseResponse<PageEntity<CommonPhone>> {
}
