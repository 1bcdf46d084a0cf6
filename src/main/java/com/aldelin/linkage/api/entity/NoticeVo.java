/*
 * An operations notice: its title, publish time, full text, share summary and share address.
 */
package com.aldelin.linkage.api.entity;

/**
 * 运营公告
 */
public class NoticeVo {

    public long id;

    public String title;

    public long publishDate;

    public String contentText;

    /** 分享摘要 */
    public String listContentText;

    public String shareUrl;
}
