package com.aldelin.mobilelibrary;

import com.aldelin.clue.xianghe.R;

/**
 * Placeholder and error drawables of the photo lists and the preview.
 */
public class DrawableRes {
    public static final int bg_loading = R.drawable.lib_bg_loading;
    public static final int ic_default = R.drawable.lib_ic_default;
    public static final int ic_picture_load_failed = R.drawable.lib_ic_picture_load_failed;
}
