/*
 * Starts a phone search in SearchPhoneActivity using the trimmed text of the search field.
 */
package com.aldelin.linkage.ui.activity;

import android.text.TextUtils;
import android.view.View;

class SearchPhoneSubmitClickListener implements View.OnClickListener {

    final SearchPhoneActivity activity;

    SearchPhoneSubmitClickListener(SearchPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String keyword = activity.searchText.getText().toString().trim();
        // Blank input does nothing. For example, "  " trims to "" and no search is started.
        if (!TextUtils.isEmpty(keyword)) {
            activity.setData(keyword);
        }
    }
}
