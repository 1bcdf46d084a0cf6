/*
 * One scrolling line of home-page text, with a jump type and a target id.
 */
package com.aldelin.linkage.api.entity;

/**
 * 首页滚动信息
 */
public class RollText {

    public String contentText;

    public int jumpType;

    public long jumpId;
}
