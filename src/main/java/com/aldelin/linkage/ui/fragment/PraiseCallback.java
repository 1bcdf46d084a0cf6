/*
 * Handles the server's answer to a praise request for one clue item. When the server confirms, it
 * marks the item praised, raises its praise count, and refreshes the list with a success toast.
 * Otherwise it shows the server's error. A request failure shows a network-unavailable message
 * when there is no network, and otherwise the request error.
 */
package com.aldelin.linkage.ui.fragment;

import com.aldelin.clue.xianghe.R;
import com.aldelin.linkage.api.entity.InformationVo;
import com.aldelin.linkage.api.response.BooleanResponse;
import com.aldelin.linkage.api.response.ResponseCallback;
import com.aldelin.linkage.util.ToastUtils;
import com.aldelin.mobilelibrary.network.RequestError;
import com.aldelin.mobilelibrary.util.NetworkUtils;

class PraiseCallback extends ResponseCallback<BooleanResponse> {
    final ClueListAdapter owner;
    final InformationVo info;

    PraiseCallback(ClueListAdapter owner, InformationVo info) {
        this.owner = owner;
        this.info = info;
    }

    @Override
    public void onSuccess(BooleanResponse booleanResponse) {
        if (owner.fragment.isFinishing()) {
            return;
        }
        // Both a successful response and a true module value are needed; a success carrying false
        // goes to the error toast branch.
        if (booleanResponse.isSuccess()
                && booleanResponse.response.getModule().booleanValue()) {
            info.praiseState = 1;
            info.information.praiseNum += 1;
            // The item is updated even if the fragment has detached, but the list refresh and
            // toast need it attached.
            if (!owner.fragment.isAdded()) {
                return;
            }
            owner.fragment.adapter.notifyDataSetChanged();
            ToastUtils.showToast(
                    owner.fragment.getActivity(),
                    R.string.praise_success);
        } else {
            ToastUtils.showToast(
                    owner.fragment.getActivity(),
                    booleanResponse.getErrorMessage());
        }
    }

    @Override
    public void onError(RequestError requestError) {
        if (!NetworkUtils.isNetworkAvailable(owner.fragment.getActivity())) {
            ToastUtils.showToast(owner.fragment.getActivity(), R.string.errcode_network_unavailable);
        } else {
            ToastUtils.showToast(
                    owner.fragment.getActivity(),
                    requestError.getErrorMessage());
        }
    }
}
