/*
 * Reads the app's own version from the package manager and turns a failed lookup into defaults: 0
 * for the code and an empty string for the name.
 */
package com.aldelin.linkage.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class AppVersionUtils {

    private static PackageInfo getPackageInfo(Context context) {
        try {
            // Flags 0 asks for the basic package info, which already holds the version fields.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static int getVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    public static String getVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        // A null version name gives the same empty string as a failed lookup, so callers never
        // receive null.
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    /**
     * The version code, as the agreement records it.
     */
    public static int getAppVersion(Context context) {
        return getVersionCode(context);
    }
}
