/*
 * Handles the server's reply to deleting one clue. On success the clue is dropped from the
 * fragment's adapter and the list is redrawn; otherwise a toast shows why. The fragment and the
 * clue are captured at construction so the reply acts on the row that asked for it.
 */
package com.aldelin.linkage.ui.fragment;

import com.aldelin.clue.xianghe.R;
import com.aldelin.linkage.api.entity.InformationVo;
import com.aldelin.linkage.api.response.BooleanResponse;
import com.aldelin.linkage.api.response.ResponseCallback;
import com.aldelin.linkage.util.ToastUtils;
import com.aldelin.mobilelibrary.network.RequestError;
import com.aldelin.mobilelibrary.util.NetworkUtils;

class ClueDeleteCallback extends ResponseCallback<BooleanResponse> {

    final ClueListFragment fragment;
    final InformationVo item;

    ClueDeleteCallback(ClueListFragment fragment, InformationVo item){
        this.fragment = fragment;
        this.item = item;
    }

    @Override
    public void onSuccess(BooleanResponse result) {
        if (!fragment.isFinishing()) {
            // Removal needs both a successful response and a true module value; if either fails,
            // the response's error message is shown instead.
            if (result.isSuccess() && result.response.getModule()) {
                fragment.adapter.getItems().remove(item);
                fragment.adapter.notifyDataSetChanged();
            } else {
                ToastUtils.showToast(fragment.getActivity(), result.getErrorMessage());
            }
        }
    }
    @Override
    public void onError(RequestError error) {
        // With no network a fixed string is shown rather than the request error's own message.
        if (!NetworkUtils.isNetworkAvailable(fragment.getActivity())) {
            ToastUtils.showToast(fragment.getActivity(), R.string.errcode_network_unavailable);
        } else {
            ToastUtils.showToast(fragment.getActivity(), error.getMessage());
        }
    }
}
