/*
 * Wrappers over the Android log: debug writes at debug level, log writes at info level.
 */
package com.aldelin.linkage.util;

import android.util.Log;

public class LogUtil {

    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void log(String tag, String msg) {
        Log.i(tag, msg);
    }
}
