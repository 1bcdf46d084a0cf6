/*
 * One past sign-in: where it happened and its creation time.
 */
package com.aldelin.linkage.api.entity;

/**
 * 签到记录
 */
public class HistorySignEntity {

    public String address;

    public long createDate;
}
