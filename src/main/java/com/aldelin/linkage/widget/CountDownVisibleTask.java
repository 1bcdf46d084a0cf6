/*
 * Runnable posted for a CountDownButton that starts its countdown only if the button is visible
 * when it runs.
 */
package com.aldelin.linkage.widget;

import android.view.View;

class CountDownVisibleTask implements Runnable {
    final CountDownButton button;

    CountDownVisibleTask(CountDownButton countDownButton) {
        this.button = countDownButton;
    }

    @Override
    public void run() {
        if (button.getVisibility() == View.VISIBLE) {
            button.start();
        }
    }
}
