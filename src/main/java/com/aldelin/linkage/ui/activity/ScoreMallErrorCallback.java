/*
 * Watches the activity time configuration request only for failures. A refused response or a
 * request error shows the error view with its message, and a successful response changes nothing
 * here. The refusal check is skipped once the activity is finishing.
 */
package com.aldelin.linkage.ui.activity;

import com.aldelin.linkage.api.response.ResponseCallback;
import com.aldelin.linkage.api.response.ActiveTimeConfigResponse;
import com.aldelin.mobilelibrary.network.RequestError;

class ScoreMallErrorCallback extends ResponseCallback<ActiveTimeConfigResponse> {
  final ScoreMallListActivity activity;

  ScoreMallErrorCallback(ScoreMallListActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onSuccess(ActiveTimeConfigResponse result) {
    if (!activity.isFinishing()) {
      if (!result.isSuccess()) {
        activity.showErrorView(result.getErrorMessage());
      }
    }
  }

  @Override
  public void onError(RequestError error) {
    super.onError(error);
    activity.showErrorView(error.getErrorMessage());
  }
}
