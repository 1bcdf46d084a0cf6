/*
 * Forwards a click on the call-service view to ResetPasswordActivity.call and leaves the rest of
 * the flow to that method.
 */
package com.aldelin.linkage.ui.activity;

import android.view.View;

class CallServiceClickListener implements View.OnClickListener {
  final ResetPasswordActivity activity;

  CallServiceClickListener(ResetPasswordActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.call();
  }
}
