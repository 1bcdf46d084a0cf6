/*
 * Read-only weekly pick: every field is private and has only a getter, so nothing in this class
 * ever sets a value. Serializable lets it travel through Java serialization.
 */
package com.aldelin.linkage.api.entity;

import java.io.Serializable;

/**
 * 每周精选
 */
public class WeeklySelection implements Serializable {

    private long id;

    private String title;

    private String description;

    private String caseImgUrl;

    /** "1": 网页, "2": 图片, "-1": 线索 */
    private String caseType;

    private String linkUrl;

    private String shareUrl;

    private String startTime;

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getCaseImgUrl() {
        return caseImgUrl;
    }

    /**
     * Compare as a string, e.g. "1".equals(getCaseType()), because the codes are strings and not
     * ints.
     */
    public String getCaseType() {
        return caseType;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getStartTime() {
        return startTime;
    }
}
