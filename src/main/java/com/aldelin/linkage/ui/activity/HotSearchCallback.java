/*
 * Handles the hot-search response for TopicSearchActivity by filling its hot-label area or hiding
 * it. A successful response with entries stores the list on the activity, builds a
 * TopicHotSearchAdapter over it and sets that adapter on tcy_hot_label. An empty list hides the
 * hot section and its spacer, and a response whose isSuccess is false changes nothing.
 */
package com.aldelin.linkage.ui.activity;

import android.view.View;

import com.aldelin.clue.xianghe.R;
import com.aldelin.linkage.api.response.HotSearchResponse;
import com.aldelin.linkage.api.response.ResponseCallback;
import com.aldelin.linkage.util.ListUtils;
import com.aldelin.linkage.util.ToastUtils;
import com.aldelin.mobilelibrary.network.RequestError;
import com.aldelin.mobilelibrary.util.NetworkUtils;

class HotSearchCallback extends ResponseCallback<HotSearchResponse> {

	final TopicSearchActivity activity;

	HotSearchCallback(TopicSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(HotSearchResponse response) {
		if (response.isSuccess()) {
			if (ListUtils.isEmpty(response.response.getModule())) {
				activity.ll_allHot.setVisibility(View.GONE);
				activity.v_Height.setVisibility(View.GONE);
			} else {
				activity.ll_allHot.setVisibility(View.VISIBLE);
				activity.v_Height.setVisibility(View.VISIBLE);
				activity.mhotList = response.response.getModule();
				activity.hotAdapter = new TopicHotSearchAdapter(activity,
						activity, activity.mhotList,
						R.layout.activity_serch_item);
				activity.hotAdapter.setItems(activity.mhotList);
				activity.tcy_hot_label.setAdapter(activity.hotAdapter);
			}

		}
	}

	@Override
	public void onError(RequestError error) {
		// With no network a fixed network-unavailable message is shown; otherwise the request
		// error's own message is shown.
		if (!NetworkUtils.isNetworkAvailable(activity)) {
			ToastUtils.showToast(activity,
					R.string.errcode_network_unavailable);
		} else {
			ToastUtils.showToast(activity, error.getMessage());
		}
	}
}
