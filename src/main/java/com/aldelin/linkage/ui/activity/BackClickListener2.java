package com.aldelin.linkage.ui.activity;

import android.view.View;

/**
 * Closes the search screen when tapped.
 */
class BackClickListener2 implements View.OnClickListener {
    final ClueSearchActivity activity;

    BackClickListener2(ClueSearchActivity activity) {this.activity = activity;}
    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
