/*
 * Drives the home screen's two timed loops. Message 1 scrolls the rolling text every 5000 ms, and
 * message 2 scrolls the banner every 3000 ms.
 */
package com.aldelin.linkage.ui.fragment;

import android.os.Handler;
import android.os.Message;

class MainFragmentHandler extends Handler {
    final MainFragment fragment;

    MainFragmentHandler(MainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        if (fragment.isFinishing()) {
            return;
        }
        super.handleMessage(msg);
        switch (msg.what) {
            case 1:
                // Each message schedules its next one before doing its work, so the loop runs on.
                // Once the fragment is finishing, the message is dropped and not rescheduled.
                fragment.mHandler.sendEmptyMessageDelayed(1, 5000);
                fragment.scrollRollText();
                break;
            case 2:
                fragment.mHandler.sendEmptyMessageDelayed(2, 3000);
                fragment.scrollAdView();
                break;
        }
    }
}
