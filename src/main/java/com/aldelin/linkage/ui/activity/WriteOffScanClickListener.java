/*
 * Starts CaptureActivity from WriteOffActivity, so the scan result is returned to that activity's
 * own result handling.
 */
package com.aldelin.linkage.ui.activity;

import android.content.Intent;
import android.view.View;

class WriteOffScanClickListener implements View.OnClickListener {
    final WriteOffActivity activity;

    WriteOffScanClickListener(WriteOffActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent i = new Intent(activity, CaptureActivity.class);
        // The scan result comes back under REQUEST_CODE_SCAN.
        activity.startActivityForResult(i, WriteOffActivity.REQUEST_CODE_SCAN);
    }
}
