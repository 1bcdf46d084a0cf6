/*
 * App version info: the version name, download address and notes, plus an update type that is read
 * through getUpdateType.
 */
package com.aldelin.linkage.api.entity;

/**
 * 应用版本信息
 */
public class MobileUpdate {

    public String version;

    public String url;

    /** 更新说明 */
    public String information;

    /** 0: 不更新 */
    private int updateType;

    public int getUpdateType() {
        return updateType;
    }
}
