package com.aldelin.mobilelibrary.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateFormatUtils {

    /**
     * Formats epoch milliseconds with a SimpleDateFormat pattern in the device time zone,
     * e.g. ("yyyy-MM-dd HH:mm") gives "2016-05-04 09:30".
     */
    public static String format(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
    }
}
