/*
 * Clue counts: added today, and completed this week by county and by province.
 */
package com.aldelin.linkage.api.entity;

/**
 * 线索统计
 */
public class ClueStatistics {

    public int todayAdd;

    public int countyWeekComplete;

    public int provinceWeekComplete;

    /** 1: 显示统计 */
    public int brokeStatisticsSwitc;
}
