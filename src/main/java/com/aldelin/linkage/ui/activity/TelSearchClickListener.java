/*
 * Opens SearchPhoneActivity from TelActivity when the search view is tapped. TelActivity stays on
 * the back stack.
 */
package com.aldelin.linkage.ui.activity;

import android.content.Intent;
import android.view.View;

class TelSearchClickListener implements View.OnClickListener {

    final TelActivity activity;

    TelSearchClickListener(TelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, SearchPhoneActivity.class));
    }
}
