/*
 * Runs when the user confirms the call dialog and starts a direct phone call to a fixed service
 * number through ACTION_CALL, which needs the CALL_PHONE permission at runtime.
 */
package com.aldelin.linkage.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

class CallConfirmListener implements DialogInterface.OnClickListener {
  final ResetPasswordActivity activity;

  CallConfirmListener(ResetPasswordActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:01234567890"));
    activity.startActivity(intent);
  }
}
