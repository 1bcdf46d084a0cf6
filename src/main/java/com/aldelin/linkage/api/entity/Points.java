/*
 * The user's point balance, held as a single integer.
 */
package com.aldelin.linkage.api.entity;

/**
 * 用户积分
 */
public class Points {

    public int points;
}
