/*
 * Retry button handler that reloads, or rebinds, the clue detail through the activity.
 */
package com.aldelin.linkage.ui.activity;

import android.view.View;

class RetryClickListener implements View.OnClickListener {
    final ClueDetailActivity activity;

    RetryClickListener(ClueDetailActivity activity) {this.activity = activity;}
    @Override
    public void onClick(View v) {
        activity.loadOrBindDetailInfo();
    }
}
