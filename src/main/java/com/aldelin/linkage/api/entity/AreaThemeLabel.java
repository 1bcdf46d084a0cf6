/*
 * The organisation a location belongs to, with its list of theme labels.
 */
package com.aldelin.linkage.api.entity;

import java.util.ArrayList;

/**
 * 某位置所属组织及其主题标签
 */
public class AreaThemeLabel {

    public String departmentNo;

    public String orgName;

    public ArrayList<ThemeLabel> themeContentMobileVo;
}
