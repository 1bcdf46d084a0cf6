/*
 * Maps the library's dialog style names to the app's R.style ids, each prefixed lib_.
 */
package com.aldelin.mobilelibrary;

import com.aldelin.clue.xianghe.R;

/**
 * Dialog themes and window animations.
 */
public class StyleRes {
    public static final int MenuDialogStyle = R.style.lib_MenuDialogStyle;
    public static final int MenuDialogAnimation = R.style.lib_MenuDialogAnimation;
    public static final int LoadingDialog = R.style.lib_LoadingDialog;
}
