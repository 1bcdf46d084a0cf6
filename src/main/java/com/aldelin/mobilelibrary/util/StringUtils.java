package com.aldelin.mobilelibrary.util;

public class StringUtils {

    /**
     * True for null and for text of only whitespace.
     */
    public static boolean isEmpty(String text) {
        return text == null || text.trim().length() == 0;
    }
}
