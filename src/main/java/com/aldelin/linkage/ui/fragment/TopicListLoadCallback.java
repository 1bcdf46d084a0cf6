/*
 * Forwards a topic list response or request error to TopicListFragment's onDataSuccess or
 * onDataError, passing along the isRefresh flag fixed at construction so the fragment knows which
 * kind of load the result belongs to.
 */
package com.aldelin.linkage.ui.fragment;

import com.aldelin.linkage.api.response.ResponseCallback;
import com.aldelin.linkage.api.response.TopicListResponse;
import com.aldelin.mobilelibrary.network.RequestError;

class TopicListLoadCallback extends ResponseCallback<TopicListResponse> {
    final TopicListFragment fragment;
    final boolean isRefresh;

    TopicListLoadCallback(TopicListFragment fragment, boolean isRefresh) {
        this.fragment = fragment;
        this.isRefresh = isRefresh;
    }

    @Override
    public void onSuccess(TopicListResponse response) {
        fragment.onDataSuccess(response, isRefresh);
    }

    @Override
    public void onError(RequestError error) {
        fragment.onDataError(isRefresh);
    }
}
