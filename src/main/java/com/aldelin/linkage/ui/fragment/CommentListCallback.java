/*
 * Handles the answer to a comment page request. On success the page's rows go to the fragment
 * adapter's onDataLoaded. A failed response or a request error shows its message in a toast and
 * calls onLoadFailed so the list leaves its loading state.
 */
package com.aldelin.linkage.ui.fragment;

import com.aldelin.linkage.api.response.CommentListResponse;
import com.aldelin.linkage.api.response.ResponseCallback;
import com.aldelin.linkage.util.ToastUtils;
import com.aldelin.mobilelibrary.network.RequestError;

class CommentListCallback extends ResponseCallback<CommentListResponse> {

    final ClueCommentListFragment fragment;

    CommentListCallback(ClueCommentListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(CommentListResponse response) {
        //不知道为啥要判断两次
        if (response.isSuccess()) {
            if (response.isSuccess()) {
                // The rows come from the module of the response body.
                fragment.adapter.onDataLoaded(response.response.getModule().rows);
            } else {
                fragment.adapter.onLoadFailed();
            }
        } else {
            // A server-side failure shows a toast and tells the adapter that the load failed.
            ToastUtils.showToast(fragment.getActivity(), response.getErrorMessage());
            fragment.adapter.onLoadFailed();
        }
    }

    @Override
    public void onError(RequestError e) {
        // The base handling runs first, then the toast and the failed-load signal.
        super.onError(e);
        ToastUtils.showToast(fragment.getActivity(), e.getErrorMessage());
        fragment.adapter.onLoadFailed();
    }
}
