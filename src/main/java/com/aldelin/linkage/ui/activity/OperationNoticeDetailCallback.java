/*
 * Loads an operation notice's detail into OperationNoticeDetailActivity. A successful response
 * stores the module in mData and calls initData. A failed response or a request error shows the
 * error view with its message. onSuccess does nothing once the activity is finishing.
 */
package com.aldelin.linkage.ui.activity;

import com.aldelin.linkage.api.response.OperationNoticeDetailResponse;
import com.aldelin.linkage.api.response.ResponseCallback;
import com.aldelin.mobilelibrary.network.RequestError;

class OperationNoticeDetailCallback extends ResponseCallback<OperationNoticeDetailResponse> {
    final OperationNoticeDetailActivity activity;

    OperationNoticeDetailCallback(OperationNoticeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(OperationNoticeDetailResponse response) {
        if (activity.isFinishing()) {
            return;
        }

        if (response.isSuccess()) {
            activity.mData = response.response.getModule();
            activity.initData();
        } else {
            activity.showErrorView(response.getErrorMessage());
        }
    }

    @Override
    public void onError(RequestError error) {
        super.onError(error);
        activity.showErrorView(error.getErrorMessage());
    }
}
