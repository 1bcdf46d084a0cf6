/*
 * A clickable text span bound to the reset-password screen; its click handler performs no action.
 */
package com.aldelin.linkage.ui.activity;

import android.text.style.ClickableSpan;
import android.view.View;

class ResetPasswordSpan extends ClickableSpan {
  final ResetPasswordActivity activity;

  ResetPasswordSpan(ResetPasswordActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
  }
}
