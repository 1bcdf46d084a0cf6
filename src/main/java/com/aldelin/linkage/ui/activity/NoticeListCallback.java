/*
 * Delivers the outcome of one page request to NoticeListActivity. It remembers whether the request
 * was a refresh, so onDataSuccess or onDataError can handle the page accordingly. Responses that
 * arrive after the activity has begun finishing are dropped.
 */
package com.aldelin.linkage.ui.activity;

import com.aldelin.linkage.api.response.InformationListResponse;
import com.aldelin.linkage.api.response.ResponseCallback;
import com.aldelin.mobilelibrary.network.RequestError;

class NoticeListCallback extends ResponseCallback<InformationListResponse> {
    final NoticeListActivity activity;
    final boolean isRefresh;

    NoticeListCallback(NoticeListActivity activity, boolean isRefresh) {
        this.activity = activity;
        this.isRefresh = isRefresh;
    }

    @Override
    public void onSuccess(InformationListResponse response) {
        if (activity.isFinishing()) {
            return;
        }

        // A non-success response shows a toast and, as a request error does, runs onDataError.
        if (response.isSuccess()) {
            activity.onDataSuccess(response, isRefresh);
        } else {
            activity.toastIfResumed(response.getErrorMessage());
            activity.onDataError(isRefresh);
        }
    }

    @Override
    public void onError(RequestError error) {
        // Request errors show no toast and do not call super.onError; only onDataError runs.
        activity.onDataError(isRefresh);
    }
}
