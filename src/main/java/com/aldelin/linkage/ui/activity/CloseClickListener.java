/*
 * Click handler that finishes the capture activity, closing that screen.
 */
package com.aldelin.linkage.ui.activity;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
    final CaptureActivity activity;

    CloseClickListener(CaptureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
