/*
 * Delivers search results for an exchange code to WriteOffActivity through the same onDataSuccess
 * path as a page load, passing back the refresh flag. Unless the screen is finishing, a failed
 * reply toasts its message and reports onDataError. A network error is also toasted and reported.
 */
package com.aldelin.linkage.ui.activity;

import com.aldelin.linkage.api.response.ResponseCallback;
import com.aldelin.linkage.api.response.WriteOffResponse;
import com.aldelin.linkage.util.ToastUtils;
import com.aldelin.mobilelibrary.network.RequestError;

class WriteOffSearchCallback extends ResponseCallback<WriteOffResponse> {
    final WriteOffActivity activity;
    final boolean refresh;

    WriteOffSearchCallback(WriteOffActivity activity, boolean refresh) {
        this.activity = activity;
        this.refresh = refresh;
    }

    @Override
    public void onSuccess(WriteOffResponse response) {
        if (activity.isFinishing()) {
            return;
        }
        if (response.isSuccess()) {
            activity.onDataSuccess(response, refresh);
        } else {
            ToastUtils.showToast(activity, response.getErrorMessage());
            activity.onDataError(refresh);
        }
    }

    @Override
    public void onError(RequestError error) {
        super.onError(error);
        ToastUtils.showToast(activity, error.getMessage());
        activity.onDataError(refresh);
    }
}
