/*
 * A click listener holding its search activity; any click on the view it is attached to finishes
 * that activity.
 */
package com.aldelin.linkage.ui.activity;

import android.view.View;

/**
 * Closes the search screen when tapped.
 */
class ClueSearchBackClickListener implements View.OnClickListener {
    final ClueSearchActivity activity;

    ClueSearchBackClickListener(ClueSearchActivity activity) {this.activity = activity;}
    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
