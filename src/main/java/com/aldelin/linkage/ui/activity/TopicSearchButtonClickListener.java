/*
 * Starts a topic search from the input box. It first records an analytics event. If the network is
 * up, it stores the trimmed input as the activity's keyword, shows the result list and hides the
 * history and hot sections. It requests data only when the keyword is non-empty.
 */
package com.aldelin.linkage.ui.activity;

import android.view.View;

import com.aldelin.clue.xianghe.R;
import com.aldelin.linkage.AnalyticsHelper;
import com.aldelin.linkage.util.ToastUtils;
import com.aldelin.mobilelibrary.util.NameUtils;
import com.aldelin.mobilelibrary.util.NetworkUtils;

class TopicSearchButtonClickListener implements View.OnClickListener {
	final TopicSearchActivity activity;

	TopicSearchButtonClickListener(TopicSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		AnalyticsHelper.recordEvent(activity, "EVENT_TOPIC_SEARCH_COMMIT");
		// Without a network, nothing else on the screen changes.
		if (!NetworkUtils.isNetworkAvailable(activity)) {
			ToastUtils.showToast(activity, R.string.errcode_network_unavailable);
		} else {
			activity.keyword = activity.searchInput.getText().toString().trim();

			activity.lazyListView.setVisibility(View.VISIBLE);
			activity.cleanAllHis.setVisibility(View.GONE);
			activity.ll_allHot.setVisibility(View.GONE);
			activity.v_Height.setVisibility(View.GONE);

			if (!NameUtils.isEmpty(activity.keyword)) {
				activity.getData(activity.keyword);
			}

		}

	}
}
