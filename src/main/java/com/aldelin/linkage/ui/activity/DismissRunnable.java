/*
 * Delayed task that closes the success dialog shown by CaptureResultCallback, which posts it with
 * a 3000 ms delay.
 */
package com.aldelin.linkage.ui.activity;

import android.app.AlertDialog;

class DismissRunnable implements Runnable {
    final CaptureResultCallback callback;
    final AlertDialog dialog;

    DismissRunnable(CaptureResultCallback callback, AlertDialog dialog) {
        this.callback = callback;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        dialog.dismiss();
    }
}
