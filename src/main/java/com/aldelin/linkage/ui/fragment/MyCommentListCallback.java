/*
 * Delivers a page of comments to MyCommentFragment's adapter. The refresh flag picks onRefreshData
 * for a refresh and onDataLoaded for a later page. A failed reply or request error shows a toast
 * and calls onDataError with the same flag.
 */
package com.aldelin.linkage.ui.fragment;

import com.aldelin.linkage.api.response.CommentListResponse;
import com.aldelin.linkage.api.response.ResponseCallback;
import com.aldelin.linkage.util.ToastUtils;
import com.aldelin.mobilelibrary.network.RequestError;

class MyCommentListCallback extends ResponseCallback<CommentListResponse> {
    final MyCommentFragment fragment;
    final boolean refresh;

    MyCommentListCallback(MyCommentFragment fragment, boolean refresh) {
        this.fragment = fragment;
        this.refresh = refresh;
    }

    @Override
    public void onSuccess(CommentListResponse response) {
        // Only the success path checks isFinishing; onError below runs regardless.
        if (fragment.isFinishing()) {
            return;
        }
        if (response.isSuccess()) {
            if (refresh) {
                fragment.adapter.onRefreshData(response.response
                        .getModule().rows);
            } else {
                fragment.adapter.onDataLoaded(response.response
                        .getModule().rows);
            }
        } else {
            ToastUtils.showToast(fragment.getActivity(),
                    response.getErrorMessage());
            fragment.onDataError(refresh);
        }
    }

    @Override
    public void onError(RequestError requestError) {
        // The base handler runs before the toast and the fragment's error handling.
        super.onError(requestError);
        ToastUtils.showToast(fragment.getActivity(), requestError.getMessage());
        fragment.onDataError(refresh);
    }

}
