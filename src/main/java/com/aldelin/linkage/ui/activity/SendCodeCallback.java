/*
 * Handles the verification code request. When the server confirms with a true module, it toasts
 * the sent message and starts the countdown button with 120; otherwise it toasts the error
 * message. A request error only shows its message and leaves the countdown unstarted.
 */
package com.aldelin.linkage.ui.activity;

import com.aldelin.clue.xianghe.R;
import com.aldelin.linkage.api.response.BooleanResponse;
import com.aldelin.linkage.api.response.ResponseCallback;
import com.aldelin.mobilelibrary.network.RequestError;

class SendCodeCallback extends ResponseCallback<BooleanResponse> {
  final ResetPasswordActivity activity;

  SendCodeCallback(ResetPasswordActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onSuccess(BooleanResponse result) {
    if (result.isSuccess() && result.response.getModule()) {
      activity.toastIfResumed(R.string.msm_send_sussess);
      activity.mCountdDownButton.startCountDown(120);
    } else {
      activity.toastIfResumed(result.getErrorMessage());
    }
  }

  @Override
  public void onError(RequestError error) {
    activity.toastIfResumed(error.getErrorMessage());
  }
}
