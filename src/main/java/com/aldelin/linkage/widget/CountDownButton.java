package com.aldelin.linkage.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import com.aldelin.clue.xianghe.R;

/**
 * The send-code button: after a code is sent it stays disabled and counts the seconds down.
 * The count pauses while the button is hidden and goes on when it shows again.
 */
public class CountDownButton extends Button {
    private final Runnable tick = new CountDownVisibleTask(this);
    private int remaining;

    public CountDownButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setText(R.string.w_get_code);
    }

    public void startCountDown(int seconds) {
        remaining = seconds;
        setEnabled(false);
        removeCallbacks(tick);
        start();
    }

    void start() {
        if (remaining <= 0) {
            stopCountDown();
            return;
        }
        setText(getContext().getString(R.string.w_count_down, remaining));
        remaining--;
        postDelayed(tick, 1000);
    }

    public void stopCountDown() {
        removeCallbacks(tick);
        remaining = 0;
        setEnabled(true);
        setText(R.string.w_get_code);
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (visibility == VISIBLE && remaining > 0) {
            removeCallbacks(tick);
            post(tick);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(tick);
        super.onDetachedFromWindow();
    }
}
