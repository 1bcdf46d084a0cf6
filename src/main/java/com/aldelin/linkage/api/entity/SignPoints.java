/*
 * The points one sign-in earns, split into daily and bonus parts.
 */
package com.aldelin.linkage.api.entity;

/**
 * 签到所得积分
 */
public class SignPoints {

    public int dailyPoint;

    /** 连续签到奖励 */
    public int bonusPoint;
}
