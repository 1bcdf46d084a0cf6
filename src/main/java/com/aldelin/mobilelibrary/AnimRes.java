package com.aldelin.mobilelibrary;

import com.aldelin.clue.xianghe.R;

/**
 * Slide animations of the photo folder list.
 */
public class AnimRes {
    public static final int push_bottom_in = R.anim.lib_push_bottom_in;
    public static final int push_bottom_out = R.anim.lib_push_bottom_out;
}
