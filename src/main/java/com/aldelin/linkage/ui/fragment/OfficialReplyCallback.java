/*
 * Receives the result of the official-reply request for ClueOfficialCommentFragment. A successful,
 * non-empty result replaces the contents of the fragment's officialReplies and refreshes
 * newAdapter. A failed response or a request error shows its message as a toast.
 */
package com.aldelin.linkage.ui.fragment;

import com.aldelin.linkage.api.entity.InformationOfficialReply;
import com.aldelin.linkage.api.response.OfficialReplyResponse;
import com.aldelin.linkage.api.response.ResponseCallback;
import com.aldelin.linkage.util.ListUtils;
import com.aldelin.linkage.util.ToastUtils;
import com.aldelin.mobilelibrary.network.RequestError;

import java.util.ArrayList;

class OfficialReplyCallback extends ResponseCallback<OfficialReplyResponse> {
    final ClueOfficialCommentFragment fragment;

    OfficialReplyCallback(ClueOfficialCommentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(OfficialReplyResponse officialReplyResponse) {
        // Nothing is touched once the host activity is gone or finishing, since both the list
        // update and the toast need it.
        if (fragment.getActivity() == null || fragment.getActivity().isFinishing()) {
            return;
        }
        if (officialReplyResponse.isSuccess()) {
            ArrayList<InformationOfficialReply> list = officialReplyResponse.response.getModule();
            // A null or empty result returns early, which leaves any replies already shown in
            // place rather than clearing them.
            if (list == null || ListUtils.isEmpty(list)) {
                return;
            }
            fragment.officialReplies.clear();
            fragment.officialReplies.addAll(list);
            fragment.newAdapter.notifyDataSetChanged();
        } else {
            ToastUtils.showToast(fragment.getActivity(), officialReplyResponse.getErrorMessage());
        }
    }

    @Override
    public void onError(RequestError errorResult) {
        super.onError(errorResult);
        if (fragment.getActivity() == null || fragment.getActivity().isFinishing()) {
            return;
        }
        ToastUtils.showToast(fragment.getActivity(), errorResult.getErrorMessage());
    }
}
