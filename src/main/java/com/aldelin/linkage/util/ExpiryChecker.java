/*
 * Reports a timestamp as expired when nonpositive or over 30 seconds from now, either way.
 */
package com.aldelin.linkage.util;

public class ExpiryChecker {
    private static final int EXPIRY_OFFSET = 30 * 1000;

    public static boolean isExpired(long timestamp) {
        return timestamp <= 0 || Math.abs(System.currentTimeMillis() - timestamp) > EXPIRY_OFFSET;
    }
}
