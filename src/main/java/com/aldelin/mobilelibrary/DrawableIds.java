/*
 * Gives the photo grid's drawables library names. Each constant holds the app's R.drawable id
 * whose name is the same with a lib_ prefix.
 */
package com.aldelin.mobilelibrary;

import com.aldelin.clue.xianghe.R;

/**
 * Drawables of the photo grid.
 */
public class DrawableIds {
    public static final int camera = R.drawable.lib_camera;
    public static final int photo_checked = R.drawable.lib_photo_checked;
    public static final int photo_unchecked = R.drawable.lib_photo_unchecked;
    public static final int bg_loading = R.drawable.lib_bg_loading;
    public static final int ic_default = R.drawable.lib_ic_default;
}
