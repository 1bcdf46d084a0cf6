/*
 * Click handler that passes the clue detail screen's return button to the activity's returnEvent
 * method.
 */
package com.aldelin.linkage.ui.activity;

import android.view.View;

class ClueDetailReturnClickListener implements View.OnClickListener {
    final ClueDetailActivity activity;

    ClueDetailReturnClickListener(ClueDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.returnEvent();
    }
}
