/*
 * Routes a topic list outcome back to TopicListFragment, calling onDataSuccess with the response
 * or onDataError on failure, and in both cases supplying the isRefresh value given to the
 * constructor.
 */
package com.aldelin.linkage.ui.fragment;

import com.aldelin.linkage.api.response.ResponseCallback;
import com.aldelin.linkage.api.response.TopicListResponse;
import com.aldelin.mobilelibrary.network.RequestError;

class TopicListRefreshCallback extends ResponseCallback<TopicListResponse> {

    final TopicListFragment fragment;
    final boolean isRefresh;

    TopicListRefreshCallback(TopicListFragment fragment, boolean isRefresh) {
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
