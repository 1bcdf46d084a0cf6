package com.aldelin.linkage.ui.activity;

import android.content.Intent;
import android.view.View;

/**
 * Opens the common phone numbers from the convenience screen.
 */
class TelClickListener implements View.OnClickListener {
    final ConvenienceListActivity activity;

    TelClickListener(ConvenienceListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, TelActivity.class));
    }
}
