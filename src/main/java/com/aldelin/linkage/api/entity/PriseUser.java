/*
 * One user who praised an item: nickname, avatar, praise time and certification.
 */
package com.aldelin.linkage.api.entity;

/**
 * 点赞用户
 */
public class PriseUser {

    public String nickName;

    public String headerUrl;

    public String praiseDate;

    public long certifiedType;
}
