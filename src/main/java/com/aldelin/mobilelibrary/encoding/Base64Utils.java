package com.aldelin.mobilelibrary.encoding;

import android.util.Base64;

public class Base64Utils {

    /**
     * Standard Base64 on one line, with padding.
     */
    public static String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }
}
