/*
 * Slides the sheet's content container up to its resting place over 500 ms with deceleration,
 * starting one container height below it. For a 300-pixel container, the start offset is 300 and
 * the end offset is 0.
 */
package com.aldelin.mobilelibrary.widget;

import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;

class ShowSheetRunnable implements Runnable {
    final ActionSheetDialog dialog;

    ShowSheetRunnable(ActionSheetDialog sheetDialog) {
        dialog = sheetDialog;
    }

    public void run() {
        dialog.animation = new TranslateAnimation(0, 0, dialog.contentLayout.getHeight(), 0);
        dialog.animation.setFillEnabled(true);
        dialog.animation.setInterpolator(AnimationUtils.loadInterpolator(dialog.context,
                android.R.anim.decelerate_interpolator));
        dialog.animation.setDuration(500);
        dialog.contentLayout.startAnimation(dialog.animation);
    }
}
