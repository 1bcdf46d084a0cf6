/*
 * Tidies line breaks in text; null or empty input is returned unchanged.
 */
package com.aldelin.linkage.util;

import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TextNormalizer {
    /**
     * 去掉换行前的空白字符，并把三个及以上的连续换行压缩为两个
     */
    public static String normalizeNewlines(String text) {
        if (!TextUtils.isEmpty(text)) {
            Pattern p = Pattern.compile("[ \r\t\f\\x0B]+\n");
            Matcher m = p.matcher(text);
            text = m.replaceAll("\n");
            // Running after trailing blanks are stripped lets a newline, a space and two newlines
            // first become three newlines and then two.
            p = Pattern.compile("\n\n\n+");
            m = p.matcher(text);
            text = m.replaceAll("\n\n");
        }
        return text;
    }
}
