/*
 * Handles the hot-search keyword request on the search screen. On success with rows, it stores the
 * list in mhotList, builds a HotSearchAdapter over it and shows the hot section with its spacer.
 * An empty list hides both. A failed response changes nothing, and a request error shows a toast.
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

class HotKeywordCallback extends ResponseCallback<HotSearchResponse> {
    final ClueSearchActivity activity;

    HotKeywordCallback(ClueSearchActivity activity) {this.activity = activity;}
    @Override
    public void onSuccess(HotSearchResponse response) {
        // When isSuccess() is false, nothing is shown and the section keeps its current
        // visibility.
        if (response.isSuccess()) {
            if (ListUtils.isEmpty(response.response.getModule())) {
                activity.ll_allHot.setVisibility(View.GONE);
                activity.v_Height.setVisibility(View.GONE);
            } else {
                activity.ll_allHot.setVisibility(View.VISIBLE);
                activity.v_Height.setVisibility(View.VISIBLE);
                // The stored list is read again by ClearSearchClickListener to decide whether to
                // re-show this section.
                activity.mhotList = response.response.getModule();
                activity.hotAdapter = new HotSearchAdapter(activity, activity, activity.mhotList, R.layout.activity_serch_item);
                activity.hotAdapter.setHotSearches(activity.mhotList);
                activity.tcy_hot_label.setAdapter(activity.hotAdapter);
            }
        }
    }

    @Override
    public void onError(RequestError error) {
        // With no network, a fixed unavailable-network message replaces the request's own error
        // text.
        if (!NetworkUtils.isNetworkAvailable(activity)) {
            ToastUtils.showToast(activity, R.string.errcode_network_unavailable);
            return;
        } else {
            ToastUtils.showToast(activity, error.getErrorMessage());
        }
    }
}
