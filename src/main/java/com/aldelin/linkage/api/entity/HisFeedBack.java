/*
 * One feedback item the user sent, with its time and any reply text and reply time.
 */
package com.aldelin.linkage.api.entity;

/**
 * 意见反馈
 */
public class HisFeedBack {

    public String id;

    public String advice;

    public long createDate;

    /** "1": 已回复 */
    public String isReply;

    public String replyContent;

    public long replyDate;
}
