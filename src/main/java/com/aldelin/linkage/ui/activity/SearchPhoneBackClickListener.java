/*
 * Closes SearchPhoneActivity when the back view is tapped, returning to the previous screen.
 */
package com.aldelin.linkage.ui.activity;

import android.view.View;

class SearchPhoneBackClickListener implements View.OnClickListener {

    final SearchPhoneActivity activity;

    SearchPhoneBackClickListener(SearchPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
