/*
 * Handles the theme-label request on the search screen. On success with labels, it stores them in
 * mTheme, builds a ThemeLabelAdapter, binds it to the theme flow layout and refreshes it. An empty
 * list hides the theme section, and a failed response leaves it unchanged. Errors show a toast,
 * with a fixed message when the network is down.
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

class SearchThemeCallback extends ResponseCallback<ThemeLabelResponse> {
    final ClueSearchActivity activity;

    SearchThemeCallback(ClueSearchActivity activity) { this.activity = activity;}

    @Override
    public void onSuccess(ThemeLabelResponse response) {
        if (response.isSuccess()) {
            if (ListUtils.isEmpty(response.response.getModule())) {
                // Hiding happens only on a successful but empty reply. A request that fails never
                // touches the section.
                activity.ll_theme.setVisibility(View.GONE);
            } else {
                activity.ll_theme.setVisibility(View.VISIBLE);
                activity.mTheme = response.response.getModule();
                activity.themeAdapter = new ThemeLabelAdapter(activity, activity, activity.mTheme, R.layout.activity_serch_item);
                activity.themeAdapter.setLabels(activity.mTheme);
                activity.fl_theme.setAdapter(activity.themeAdapter);
                // notifyDataSetChanged here repeats the refresh after setAdapter has already bound
                // the fresh adapter.
                activity.themeAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onError(RequestError error) {
        // The network check decides between the generic "network unavailable" text and the
        // request's own error message.
        if (!NetworkUtils.isNetworkAvailable(activity)) {
            ToastUtils.showToast(activity, R.string.errcode_network_unavailable);
        } else {
            ToastUtils.showToast(activity, error.getErrorMessage());
        }
    }
}
