/*
 * A user message of comment, organisation or system kind, with its linked item, sender details,
 * time and read flag. The constants give the values to compare fields against.
 */
package com.aldelin.linkage.api.entity;

/**
 * 消息
 */
public class MessageBean {

    public static final String MESSAGE_TYPE_COMMENT = "1";

    public static final String MESSAGE_TYPE_ORG = "2";

    public static final String MESSAGE_TYPE_SYSTEM = "3";

    public static final int COMMENT_TYPE_COMMENT = 0;

    public static final int COMMENT_TYPE_REPLY = 1;

    /** 意见反馈回复的 infoType (0: 线索, 5: 话题) */
    public static final int COMMENT_TYPE_FEEDBACK = 6;

    public long id;

    /**
     * A string, so compare it with MESSAGE_TYPE_COMMENT, MESSAGE_TYPE_ORG or MESSAGE_TYPE_SYSTEM
     * using equals, not ==.
     */
    public String messageType;

    public long informationId;

    public int infoType;

    public int infoState;

    public int inforDelState;

    public String infoContent;

    public int commentType;

    public String content;

    public String nickName;

    public String headerUrl;

    public int certifiedType;

    public long createDate;

    /** 1: 已读 */
    public int isRead;
}
