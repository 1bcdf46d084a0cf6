/*
 * Slides the sheet's content container down by its own height over 200 ms, then hands off to
 * DismissAnimationListener to close the window.
 */
package com.aldelin.mobilelibrary.widget;

import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;

class DismissSheetRunnable implements Runnable {
    final ActionSheetDialog dialog;

    DismissSheetRunnable(ActionSheetDialog sheetDialog) {
        dialog = sheetDialog;
    }

    public void run() {
        dialog.animation = new TranslateAnimation(0, 0, 0, dialog.contentLayout.getHeight());
        dialog.animation.setInterpolator(AnimationUtils.loadInterpolator(dialog.context,
        		android.R.anim.decelerate_interpolator));
        dialog.animation.setDuration(200);
        dialog.animation.setFillAfter(true);
        dialog.contentLayout.startAnimation(dialog.animation);
        // startAnimation only schedules the animation for the next draw, so registering the
        // listener after it still receives onAnimationEnd.
        dialog.animation.setAnimationListener(new DismissAnimationListener(this));
    }
}
