/*
 * Handles the reply to a sign-in request from UserSignInActivity. A true result reloads the
 * history list and toasts success. Any other result toasts the server's error.
 */
package com.aldelin.linkage.ui.activity;

import com.aldelin.linkage.api.response.BooleanResponse;
import com.aldelin.linkage.api.response.ResponseCallback;
import com.aldelin.mobilelibrary.network.RequestError;

class UserSignCallback extends ResponseCallback<BooleanResponse> {

    final UserSignInActivity activity;
    UserSignCallback(UserSignInActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(BooleanResponse response) {
        // A reply that arrives after the screen starts finishing is dropped, and mSendingData is
        // left unchanged in that case.
        if (activity.isFinishing()) {
            return;
        }
        boolean isSuccess = response.isSuccess();
        if (isSuccess && response.response.getModule()) {
            activity.adapter.reload();
            activity.toastIfResumed("签到成功");
        } else {
            activity.toastIfResumed(response.getErrorMessage());
        }
        activity.mSendingData = false;
    }

    @Override
    public void onError(RequestError error) {
        super.onError(error);
        activity.toastIfResumed(error.getMessage());
        activity.mSendingData = false;
    }
}
