/*
 * Handles the reply to a password change in UpdatePasswordActivity. A true result toasts success,
 * logs the user out and closes the screen. Any other result toasts the server's error message.
 */
package com.aldelin.linkage.ui.activity;

import com.aldelin.clue.xianghe.R;
import com.aldelin.linkage.api.response.BooleanResponse;
import com.aldelin.linkage.api.response.ResponseCallback;
import com.aldelin.mobilelibrary.network.RequestError;

class UpdatePasswordCallback extends ResponseCallback<BooleanResponse> {
    final UpdatePasswordActivity activity;

    UpdatePasswordCallback(UpdatePasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(BooleanResponse response) {
        boolean isSuccess = response.isSuccess();
        if (isSuccess && response.response.getModule()) {
            activity.toastIfResumed(R.string.update_data_success);
            activity.user.logout();
            activity.finish();
        } else {
            activity.toastIfResumed(response.getErrorMessage());
        }
        // mSendingData is cleared on both success and failure, so another submit can be sent.
        activity.mSendingData = false;
    }

    @Override
    public void onError(RequestError error) {
        super.onError(error);
        activity.toastIfResumed(error.getMessage());
        activity.mSendingData = false;
    }
}
