/*
 * Handles the server reply to a praise request for one row. On a confirmed result it marks the
 * item praised, adds one to its count, redraws the list and shows a success toast; otherwise it
 * shows the server's or the network's error.
 */
package com.aldelin.linkage.ui.activity;

import com.aldelin.clue.xianghe.R;
import com.aldelin.linkage.api.entity.InformationVo;
import com.aldelin.linkage.api.response.BooleanResponse;
import com.aldelin.linkage.api.response.ResponseCallback;
import com.aldelin.linkage.util.ToastUtils;
import com.aldelin.mobilelibrary.network.RequestError;
import com.aldelin.mobilelibrary.util.NetworkUtils;

class ClueThemePraiseCallback extends ResponseCallback<BooleanResponse> {
  ClueThemePraiseCallback(ClueThemeListAdapter owner, InformationVo info) {
    adapter = owner;
    this.info = info;
  }

  final ClueThemeListAdapter adapter;
  final InformationVo info;

  @Override
  public void onSuccess(BooleanResponse body) {
    // Nothing is done once the activity is finishing, so no redraw or toast follows the user
    // leaving the screen.
    if (adapter.activity.isFinishing()) {
      return;
    }
    // Both the response's success flag and its Boolean module must be true. A call that succeeds
    // but returns false falls to the error message branch.
    if (body.isSuccess() && body.response.getModule().booleanValue()) {
      // praiseState 1 makes PraiseClickListener show the already-praised toast on the next tap
      // instead of sending another request.
      info.praiseState = 1;
      ++info.information.praiseNum;
      adapter.activity.adapter.notifyDataSetChanged();
      ToastUtils.showToast(adapter.activity, R.string.praise_success);
    } else {
      adapter.activity.toastIfResumed(body.getErrorMessage());
    }
  }

  @Override
  public void onError(RequestError error) {
    // With no network a fixed message is shown; otherwise the request error's own message is
    // passed to toastIfResumed.
    if (!NetworkUtils.isNetworkAvailable(adapter.activity)) {
      ToastUtils.showToast(adapter.activity, R.string.errcode_network_unavailable);
    } else {
      adapter.activity.toastIfResumed(error.getMessage());
    }
  }
}
