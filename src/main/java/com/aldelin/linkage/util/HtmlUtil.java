package com.aldelin.linkage.util;

public class HtmlUtil {

    /**
     * Script and style blocks are dropped, line and paragraph ends become line breaks, every
     * other tag is removed. Entities are left as they are.
     */
    public static String htmlToText(String html) {
        if (html == null) {
            return "";
        }
        String text = html.replaceAll("(?is)<(script|style)[^>]*>.*?</\\1>", "")
                .replaceAll("(?i)<br\\s*/?>|</p>", "\n");
        return text.replaceAll("<[^>]*>", "").trim();
    }

    /**
     * Removes every tag and folds runs of white space into one space.
     */
    public static String stripHtml(String html) {
        if (html == null) {
            return "";
        }
        return html.replaceAll("<[^>]*>", "").replaceAll("\\s+", " ").trim();
    }
}
