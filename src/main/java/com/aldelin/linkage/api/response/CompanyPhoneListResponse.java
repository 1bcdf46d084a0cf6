/*
 * Reply envelope whose module is a page of CategoryPhoneEntity items.
 */
package com.aldelin.linkage.api.response;

import com.aldelin.linkage.api.entity.CategoryPhoneEntity;
import com.aldelin.linkage.api.entity.PageEntity;

public class CompanyPhoneListResponse extends BaseResponse<PageEntity<CategoryPhoneEntity>> {
}
