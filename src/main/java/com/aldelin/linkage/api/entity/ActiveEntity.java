/*
 * One home-page activity banner: its image, link and share addresses, text, jump type and an
 * operations notice id.
 */
package com.aldelin.linkage.api.entity;

/**
 * 首页广告活动
 */
public class ActiveEntity {

    public long id;

    public String title;

    public String androidImgUrl;

    /** 1: 打开链接, 2: 运营公告 */
    public int jumpType;

    public String linkUrl;

    public String shareUrl;

    public String description;

    public long operationNoticeId;
}
