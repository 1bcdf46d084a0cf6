/*
 * Search button handler. It records an analytics event, checks the network, reads the trimmed
 * keyword into the activity, hides the history and hot sections and shows the result list. A
 * request is issued only for a non-empty keyword.
 */
package com.aldelin.linkage.ui.activity;

import android.view.View;

import com.aldelin.clue.xianghe.R;
import com.aldelin.linkage.AnalyticsHelper;
import com.aldelin.linkage.util.ToastUtils;
import com.aldelin.mobilelibrary.util.NameUtils;
import com.aldelin.mobilelibrary.util.NetworkUtils;

class SearchClickListener implements View.OnClickListener {
    final ClueSearchActivity activity;

    SearchClickListener(ClueSearchActivity activity) {this.activity = activity;}

    @Override
    public void onClick(View view) {
        // The event is recorded before the network check, so offline taps are counted as well.
        AnalyticsHelper.recordEvent(activity, "EVENT_CLUE_SEARCH_COMMIT");
        if (!NetworkUtils.isNetworkAvailable(activity)) {
            ToastUtils.showToast(activity, R.string.errcode_network_unavailable);
            return;
        } else {
            activity.lazyListView.setVisibility(View.VISIBLE);
            // Whitespace-only input trims to "" and fails the check below. The list is still
            // shown, but getData is not called.
            activity.keyword = activity.searchInput.getText().toString().trim();
            activity.ll_cleanAllHis.setVisibility(View.GONE);
            activity.ll_allHot.setVisibility(View.GONE);
            activity.v_Height.setVisibility(View.GONE);
            if (!NameUtils.isEmpty(activity.keyword)) {
                activity.getData(activity.keyword);
            }
            return;
        }
    }
}
