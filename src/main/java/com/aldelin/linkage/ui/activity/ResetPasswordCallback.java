/*
 * On a successful password reset, it toasts the success text, saves the returned user as the
 * current user and closes the screen. A refusal only toasts the server's message while the screen
 * is resumed.
 */
package com.aldelin.linkage.ui.activity;

import com.aldelin.clue.xianghe.R;
import com.aldelin.linkage.api.response.ResponseCallback;
import com.aldelin.linkage.api.response.UserResponse;

class ResetPasswordCallback extends ResponseCallback<UserResponse> {
  final ResetPasswordActivity activity;

  ResetPasswordCallback(ResetPasswordActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onSuccess(UserResponse result) {
    if (result.isSuccess()) {
      activity.toastIfResumed(R.string.reset_password_success);
      activity.user.saveUser(result.response.getModule());
      activity.finish();
    } else {
      activity.toastIfResumed(result.getErrorMessage());
    }
  }
}
