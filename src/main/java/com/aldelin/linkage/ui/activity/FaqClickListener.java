/*
 * Opens the frequently-asked-questions page in BrowserActivity. The title comes from the faq
 * string resource, and the path is resolved against the center base URL by
 * ClueApi.resolveCenterUrl.
 */
package com.aldelin.linkage.ui.activity;

import android.view.View;

import com.aldelin.clue.xianghe.R;
import com.aldelin.linkage.api.ClueApi;

class FaqClickListener implements View.OnClickListener {

    final FeedbackActivity activity;

    FaqClickListener(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        BrowserActivity.launch(activity,
                activity.getString(R.string.faq),
                ClueApi.resolveCenterUrl("/mobilehtml/commonProblem/comProblem.html"));

    }
}
