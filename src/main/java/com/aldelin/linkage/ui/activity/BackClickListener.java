/*
 * Click handler that sends a tap to the browser activity's onBackPressed, the same path the system
 * back key takes.
 */
package com.aldelin.linkage.ui.activity;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final BrowserActivity activity;

    BackClickListener(BrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
