/*
 * Maps the library's text names to the app's R.string ids of the same name with a lib_ prefix.
 * Renaming a string resource means renaming it here too.
 */
package com.aldelin.mobilelibrary;

import com.aldelin.clue.xianghe.R;

/**
 * The library's texts.
 */
public class StringRes {
    public static final int lazy_refreshing = R.string.lib_lazy_refreshing;
    public static final int lazy_refresh_fail = R.string.lib_lazy_refresh_fail;
    public static final int lazy_refresh_complete = R.string.lib_lazy_refresh_complete;
    public static final int lazy_refresh_no_data_area = R.string.lib_lazy_refresh_no_data_area;
    public static final int photo_save_success = R.string.lib_photo_save_success;
    public static final int photo_save_file_exists = R.string.lib_photo_save_file_exists;
    public static final int photo_save_failed = R.string.lib_photo_save_failed;
}
