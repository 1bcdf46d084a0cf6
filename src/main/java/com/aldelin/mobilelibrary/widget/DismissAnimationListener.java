/*
 * Ends the animated dismissal: when the slide-down animation finishes, it closes the sheet's
 * window through dismissNow(), catching and dropping any exception that call throws.
 */
package com.aldelin.mobilelibrary.widget;

import android.view.animation.Animation;

class DismissAnimationListener implements Animation.AnimationListener {
    final DismissSheetRunnable dismissRunner;

    DismissAnimationListener(DismissSheetRunnable dismissSheetRunnable) {
        dismissRunner = dismissSheetRunnable;
    }

    public void onAnimationEnd(Animation animation) {
        try {
            dismissRunner.dialog.dismissNow();
        } catch (Exception e) {
        }
    }

    public void onAnimationRepeat(Animation animation) {
    }

    public void onAnimationStart(Animation animation) {
    }
}
