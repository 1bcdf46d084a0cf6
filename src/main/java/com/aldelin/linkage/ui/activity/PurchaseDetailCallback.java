/*
 * Loads the goods configuration for the purchase detail screen, stores it in the activity's data
 * field and then calls initData. A server refusal or a request error shows the error view with its
 * message instead. A success callback that arrives while the activity is finishing is dropped.
 */
package com.aldelin.linkage.ui.activity;

import com.aldelin.linkage.api.response.GoodsConfigResponse;
import com.aldelin.linkage.api.response.ResponseCallback;
import com.aldelin.mobilelibrary.network.RequestError;

class PurchaseDetailCallback extends ResponseCallback<GoodsConfigResponse> {

  final ScoreMallPurchaseDetailActivity activity;

  PurchaseDetailCallback(
      ScoreMallPurchaseDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onSuccess(GoodsConfigResponse result) {
    if (!activity.isFinishing()) {
      if (result.isSuccess()) {
        // The goods configuration is kept for the ID-information step of a card.
        activity.data = result.response.getModule();
        activity.initData();
      } else {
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
