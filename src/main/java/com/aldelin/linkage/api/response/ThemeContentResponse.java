/*
 * Reply envelope whose getModule() yields one AreaThemeLabel.
 */
package com.aldelin.linkage.api.response;

import com.aldelin.linkage.api.entity.AreaThemeLabel;

public class ThemeContentResponse extends BaseResponse<AreaThemeLabel> {
}
