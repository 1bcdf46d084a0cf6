/*
 * Handles the answer to the password reset. On success it signs in again with the account and
 * password captured at construction. Otherwise it toasts the server's error while the screen is
 * resumed.
 */
package com.aldelin.linkage.ui.activity;

import com.aldelin.linkage.api.response.ResponseCallback;
import com.aldelin.linkage.api.response.UserResponse;

class AutoLoginCallback extends ResponseCallback<UserResponse> {

  final ResetPasswordActivity activity;
  final String account;
  final String password;

  AutoLoginCallback(ResetPasswordActivity activity, String account,
                    String password) {
    this.activity = activity;
    this.account = account;
    this.password = password;
  }

  @Override
  public void onSuccess(UserResponse result) {
    if (result.isSuccess()) {
      activity.autoLogin(account, password);
    } else {
      activity.toastIfResumed(result.getErrorMessage());
    }
  }
}
