/*
 * A CompoundButton that shows its state through its background, with no button drawable, and calls
 * one listener from toggle.
 */
package com.aldelin.linkage.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CompoundButton;

import com.aldelin.clue.xianghe.R;

/**
 * An on/off switch. A tap flips it and tells the listener; setChecked does not.
 */
public class WiperSwitch extends CompoundButton {
    private OnSwitchChangedListener listener;

    public WiperSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundResource(R.drawable.w_switch_bg);
        setButtonDrawable(null);
    }

    public void setOnChangedListener(OnSwitchChangedListener listener) {
        this.listener = listener;
    }

    @Override
    public void toggle() {
        // A tap reaches toggle through CompoundButton's click handling, but setChecked does not go
        // through toggle.
        super.toggle();
        if (listener != null) {
            listener.onSwitchChanged(this, isChecked());
        }
    }
}
