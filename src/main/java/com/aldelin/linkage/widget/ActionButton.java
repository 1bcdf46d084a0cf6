/*
 * Builds a centred button with horizontal padding from an ActionBarItem's text, left icon and
 * click listener.
 */
package com.aldelin.linkage.widget;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.aldelin.clue.xianghe.R;

/**
 * The view ActionBarHost makes for an ActionBarItem. Selected or disabled, it shows dimmed.
 */
public class ActionButton extends TextView {

    public ActionButton(Context context, ActionBarItem item) {
        super(context);
        int padding = getResources().getDimensionPixelSize(R.dimen.w_bar_padding);
        setPadding(padding, 0, padding, 0);
        setGravity(Gravity.CENTER);
        // The colour state list recolours the text as the view's state changes, so no code here
        // has to.
        setTextColor(getResources().getColorStateList(R.color.w_action_text));
        setText(item.text);
        setCompoundDrawablesWithIntrinsicBounds(item.iconRes, 0, 0, 0);
        setOnClickListener(item.listener);
    }
}
