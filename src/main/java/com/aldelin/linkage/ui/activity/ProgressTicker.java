/*
 * Posts the activity's mProgressChecker again after each progress update, using a 250 ms step
 * while mPlayerRunning is set and 1000 ms otherwise.
 */
package com.aldelin.linkage.ui.activity;

class ProgressTicker implements Runnable {
    final AddClueActivity activity;

    ProgressTicker(AddClueActivity addClueActivity) {
        activity = addClueActivity;
    }

    @Override
    public void run() {
        int position = activity.setProgress();
        int step;
        if (activity.mPlayerRunning) {
            step = 250;
        } else {
            step = 1000;
        }
        // Waits only until the next step boundary: position 1300 with step 1000 gives a delay of
        // 700.
        activity.mHandler.postDelayed(activity.mProgressChecker, step
                - (position % step));
    }
}
