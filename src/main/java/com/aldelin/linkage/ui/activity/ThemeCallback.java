/*
 * Fills the theme section of TopicSearchActivity from a theme-label response. A successful
 * response with labels stores them on the activity, wraps them in a new ThemeAdapter bound to
 * fl_theme and shows ll_theme. An empty list hides ll_theme, and an unsuccessful response leaves
 * the screen unchanged. On a request error the user sees either the network-unavailable message or
 * the error's own message.
 */
package com.aldelin.linkage.ui.activity;

import android.view.View;

import com.aldelin.clue.xianghe.R;
import com.aldelin.linkage.api.response.ResponseCallback;
import com.aldelin.linkage.api.response.ThemeLabelResponse;
import com.aldelin.linkage.util.ListUtils;
import com.aldelin.linkage.util.ToastUtils;
import com.aldelin.mobilelibrary.network.RequestError;
import com.aldelin.mobilelibrary.util.NetworkUtils;

class ThemeCallback extends ResponseCallback<ThemeLabelResponse> {

	final TopicSearchActivity activity;

	ThemeCallback(TopicSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(ThemeLabelResponse response) {
		if (response.isSuccess()) {
			if (ListUtils.isEmpty(response.response.getModule())) {
				activity.ll_theme.setVisibility(View.GONE);
			} else {
				activity.ll_theme.setVisibility(View.VISIBLE);
				activity.mTheme = response.response.getModule();
				activity.themeAdapter = new ThemeAdapter(activity, activity,
						activity.mTheme, R.layout.activity_serch_item);
				activity.themeAdapter.setItems(activity.mTheme);
				activity.fl_theme.setAdapter(activity.themeAdapter);
				activity.themeAdapter.notifyDataSetChanged();
			}

		}
	}

	@Override
	public void onError(RequestError error) {
		if (!NetworkUtils.isNetworkAvailable(activity)) {
			ToastUtils.showToast(activity,
					R.string.errcode_network_unavailable);
		} else {
			ToastUtils.showToast(activity, error.getMessage());
		}
	}
}
