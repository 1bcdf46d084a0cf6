package com.aldelin.linkage.widget;

import android.view.View;

/**
 * A button for the right side of the action bar: text, icon or both.
 */
public class ActionBarItem {
    final String text;
    final int iconRes;
    final View.OnClickListener listener;

    public ActionBarItem(String text, int iconRes, View.OnClickListener listener) {
        this.text = text;
        this.iconRes = iconRes;
        this.listener = listener;
    }

    public ActionBarItem(String text, View.OnClickListener listener) {
        this(text, 0, listener);
    }

    public ActionBarItem(int iconRes, View.OnClickListener listener) {
        this(null, iconRes, listener);
    }
}
