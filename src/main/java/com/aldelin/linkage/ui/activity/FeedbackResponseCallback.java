/*
 * Handles the server's answer to a feedback submission from FeedbackActivity. The answer is used
 * only while the activity is alive and its mRequestTime still equals the time this callback was
 * created with, so cancelled or replaced submissions are ignored. A true module toasts success and
 * closes the screen; otherwise the error message is toasted.
 */
package com.aldelin.linkage.ui.activity;

import android.content.Intent;

import com.aldelin.clue.xianghe.R;
import com.aldelin.linkage.api.response.BooleanResponse;
import com.aldelin.linkage.api.response.ResponseCallback;
import com.aldelin.mobilelibrary.network.RequestError;

class FeedbackResponseCallback extends ResponseCallback<BooleanResponse> {
    final FeedbackActivity activity;

    final long requestTime;

    FeedbackResponseCallback(FeedbackActivity activity, long requestTime) {
        this.activity = activity;
        this.requestTime = requestTime;
    }

    @Override
    public void onSuccess(BooleanResponse result) {
        if (!activity.isFinishing() && requestTime == activity.mRequestTime) {
            if (result.isSuccess() && result.response.getModule()) {
                activity.toastIfResumed(R.string.add_information_success);
                activity.finish();
            } else {
                activity.toastIfResumed(result.getErrorMessage());

                // This particular error code also opens LoginActivity after the toast.
                if ("IOE100-01".equals(result.getErrorCode())) {
                    activity.startActivity(new Intent(activity,LoginActivity.class));
                }
            }
        }
    }

    @Override
    public void onError(RequestError error) {
        // Network errors are toasted without the request-time check.
        super.onError(error);
        activity.toastIfResumed(error.getErrorMessage());
    }
}
