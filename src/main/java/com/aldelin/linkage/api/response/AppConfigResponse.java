/*
 * Reply envelope whose getModule() yields one AppConfig object.
 */
package com.aldelin.linkage.api.response;

import com.aldelin.linkage.api.entity.AppConfig;

public class AppConfigResponse extends BaseResponse<AppConfig> {
}
