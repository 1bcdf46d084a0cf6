package com.aldelin.linkage;

import android.content.Context;
import android.util.Log;

/**
 * Usage records (pages shown, screens paused and resumed, events). They are written to the log
 * only; nothing is sent anywhere.
 */
public class AnalyticsHelper {
    private static final String TAG = "Analytics";

    public static void recordEvent(Context context, String eventId) {
        Log.d(TAG, "event " + eventId);
    }

    public static void onEvent(Context context, String eventId) {
        recordEvent(context, eventId);
    }

    public static void recordPageStart(String pageName) {
        Log.d(TAG, "page start " + pageName);
    }

    public static void recordPageEnd(String pageName) {
        Log.d(TAG, "page end " + pageName);
    }

    public static void recordResume(Context context) {
        Log.d(TAG, "resume " + context.getClass().getSimpleName());
    }

    public static void recordPause(Context context) {
        Log.d(TAG, "pause " + context.getClass().getSimpleName());
    }
}
