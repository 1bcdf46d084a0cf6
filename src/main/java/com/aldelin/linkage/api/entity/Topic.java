/*
 * Serializable topic post with its author, text, theme, top and delete states, and counters.
 * publishDate must be parsed to a long before it is used as a time.
 */
package com.aldelin.linkage.api.entity;

import java.io.Serializable;

/**
 * 话题
 */
public class Topic implements Serializable {

    public long id;

    public String nickName;

    public String mobile;

    public String contentText;

    /** 毫秒数 */
    public String publishDate;

    public long themeContentId;

    public String themeContentName;

    /** "1": 置顶 */
    public String topState;

    /** 1: 已删除 */
    public int delState;

    public int views;

    public int praiseNum;

    public int commentNum;

    public int concernNum;
}
