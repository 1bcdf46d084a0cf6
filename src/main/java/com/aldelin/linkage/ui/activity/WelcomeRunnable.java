/*
 * When run, it calls WelcomeActivity.startMainActivity and does nothing else.
 */
package com.aldelin.linkage.ui.activity;

class WelcomeRunnable implements Runnable {
    final WelcomeActivity activity;

    WelcomeRunnable(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.startMainActivity();
    }
}
