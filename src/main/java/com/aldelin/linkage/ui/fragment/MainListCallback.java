/*
 * Delivers pages of recommendations to MainFragment's adapter. A successful reply passes the page
 * rows on. An unsuccessful one toasts the error, ends the loading state and marks the adapter's
 * load failed. A transport error does the last two.
 */
package com.aldelin.linkage.ui.fragment;

import com.aldelin.linkage.api.response.WonderfulRecommendResponse;
import com.aldelin.linkage.api.response.ResponseCallback;
import com.aldelin.mobilelibrary.network.RequestError;

class MainListCallback extends ResponseCallback<WonderfulRecommendResponse> {
    final MainFragment fragment;

    MainListCallback(MainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(WonderfulRecommendResponse response) {
        if (response.isSuccess()) {
            fragment.mHasData = true;
            fragment.mAdapter.onDataLoaded(response.response.getModule().rows);
        } else {
            fragment.toastIfResumed(response.getErrorMessage());
            fragment.loadFinish(response.getErrorMessage());
            fragment.mAdapter.onLoadFailed();
        }
    }

    @Override
    public void onError(RequestError error) {
        super.onError(error);
        fragment.loadFinish(error.getMessage());
        fragment.mAdapter.onLoadFailed();
    }
}
