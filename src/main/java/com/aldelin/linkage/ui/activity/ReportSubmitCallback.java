/*
 * Handles the report submission. Only a successful response whose module is true shows the success
 * toast, sets unClick to false and closes the screen. Any other answer, or a request error, toasts
 * the message and sets unClick back to true.
 */
package com.aldelin.linkage.ui.activity;

import com.aldelin.linkage.api.response.BooleanResponse;
import com.aldelin.linkage.api.response.ResponseCallback;
import com.aldelin.linkage.util.ToastUtils;
import com.aldelin.mobilelibrary.network.RequestError;

class ReportSubmitCallback extends ResponseCallback<BooleanResponse> {
  final ReportActivity activity;

  ReportSubmitCallback(ReportActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onSuccess(BooleanResponse result) {
    if (!activity.isFinishing()) {
      if (result.isSuccess() && result.response
          .getModule()) {
        ToastUtils.showToast(activity, "举报成功");
        activity.unClick = false;
        activity.finish();
      } else {
        activity.toastIfResumed(result.getErrorMessage());
        activity.unClick = true;
      }
    }
  }

  @Override
  public void onError(RequestError error) {
    super.onError(error);
    activity.toastIfResumed(error.getErrorMessage());
    activity.unClick = true;
  }
}
