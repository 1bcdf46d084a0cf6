/*
 * One comment or reply on an item: its writer, its time, the nickname replied to, the item's text
 * and the item's delete state.
 */
package com.aldelin.linkage.api.entity;

/**
 * 评论
 */
public class Comment {

    public long id;

    public long informationId;

    /** 0: 评论, 1: 回复 */
    public int commentType;

    public long commentUserId;

    public String commentNickName;

    public String commentHeaderUrl;

    public long commentDate;

    public String replyNickName;

    public long replyDate;

    public String contentText;

    public long certifiedType;

    public String inforContent;

    public long inforDelState;
}
