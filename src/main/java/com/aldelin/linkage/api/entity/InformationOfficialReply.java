/*
 * An official reply's text and creation time, which have no setters and are read only through
 * getters.
 */
package com.aldelin.linkage.api.entity;

/**
 * 官方回复
 */
public class InformationOfficialReply {

    private long createDate;

    private String officialreply;

    public long getCreateDate() {
        return createDate;
    }

    public String getOfficialreply() {
        return officialreply;
    }
}
