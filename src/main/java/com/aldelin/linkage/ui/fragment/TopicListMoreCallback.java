/*
 * Passes a topic list result to TopicListFragment: success goes to onDataSuccess and a request
 * error to onDataError, each with the isRefresh flag captured when this callback was created.
 */
package com.aldelin.linkage.ui.fragment;

import com.aldelin.linkage.api.response.ResponseCallback;
import com.aldelin.linkage.api.response.TopicListResponse;
import com.aldelin.mobilelibrary.network.RequestError;

class TopicListMoreCallback extends ResponseCallback<TopicListResponse> {

    final TopicListFragment fragment;
    final boolean isRefresh;


    TopicListMoreCallback(TopicListFragment fragment, boolean isRefresh) {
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
