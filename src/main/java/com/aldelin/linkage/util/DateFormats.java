/*
 * Holds shared SimpleDateFormat patterns and helpers that format millisecond timestamps with them,
 * returning an empty string for zero or negative values. The instances use the default time zone
 * and locale and are shared by every caller; fullFormat is the same object as
 * dateTimeSecondFormat.
 */
package com.aldelin.linkage.util;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 时间格式化工具
 */
public class DateFormats {

    /**
     * 日期格式
     */
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    public static final SimpleDateFormat dottedDateFormat = new SimpleDateFormat("yyyy.MM.dd");
    public static final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
    public static final SimpleDateFormat dateTimeSecondFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    public static final SimpleDateFormat dateMinuteFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    public static final SimpleDateFormat fullFormat = dateTimeSecondFormat;

    /**
     * 格式化成yyyy-MM-dd HH:mm格式
     *
     * @param timestamp 时间戳(毫秒)
     */
    public static String formatDateMinute(long timestamp) {
        return timestamp > 0 ? dateMinuteFormat.format(new Date(timestamp)) : "";
    }

    /**
     * 格式化成HH:mm格式
     *
     * @param timestamp 时间戳(毫秒)
     */
    public static String formatTime(long timestamp) {
        return timestamp > 0 ? timeFormat.format(new Date(timestamp)) : "";
    }

    /**
     * 格式化成yyyy-MM-dd HH:mm:ss格式
     *
     * @param timestamp 时间戳(毫秒)
     */
    public static String formatDateTimeSeconds(long timestamp) {
        return timestamp > 0 ? dateTimeSecondFormat.format(new Date(timestamp)) : "";
    }

    /**
     * 格式化成yyyy-MM-dd格式
     *
     * @param timestamp 时间戳(毫秒)
     */
    public static String formatDate(long timestamp) {
        return timestamp > 0 ? dateFormat.format(new Date(timestamp)) : "";
    }

    /**
     * 格式化成yyyy-MM-dd格式
     *
     * @param time 毫秒数，或以yyyy-MM-dd开头的时间文本
     */
    public static String formatDate(String time) {
        if (time == null || time.isEmpty()) return "";
        // An all-digit string is read as milliseconds, so "0" gives an empty string; digits beyond
        // the long range make Long.parseLong throw NumberFormatException.
        if (time.matches("\\d+")) return formatDate(Long.parseLong(time));
        // Any other text keeps at most its first ten characters, the length of a yyyy-MM-dd
        // prefix.
        return time.length() > 10 ? time.substring(0, 10) : time;
    }
}
