/*
 * Handles the reply to a score mall exchange from ScoreMallPurchaseDetailActivity. On success it
 * shows a toast, posts a ScoreMallRefreshEvent with refresh set, opens ExchangeSuccessActivity
 * with the points spent, and closes the detail screen. On failure it only shows the error message.
 */
package com.aldelin.linkage.ui.activity;

import com.aldelin.linkage.api.entity.ExchangeSuccess;
import com.aldelin.linkage.api.response.ExchangeCommodityResponse;
import com.aldelin.linkage.api.response.ResponseCallback;
import com.aldelin.linkage.event.ScoreMallRefreshEvent;
import com.aldelin.linkage.util.ToastUtils;
import com.aldelin.mobilelibrary.network.RequestError;

import org.greenrobot.eventbus.EventBus;

class ScoreMallPurchaseCallback extends ResponseCallback<ExchangeCommodityResponse> {

    final ScoreMallPurchaseDetailActivity activity;

    ScoreMallPurchaseCallback(ScoreMallPurchaseDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ExchangeCommodityResponse result) {
        if (activity.isFinishing()) {
            return;
        }
        if (result.isSuccess()) {
            // The returned exchange details are passed on unchanged to ExchangeSuccessActivity.
            ExchangeSuccess exchangeSuccess = result.response.getModule();
            ToastUtils.showToast(activity, "兑换成功");
            ScoreMallRefreshEvent refreshEvent = new ScoreMallRefreshEvent();
            refreshEvent.refresh = true;
            EventBus.getDefault().post(refreshEvent);
            // The points spent are computed locally as the unit needPoint times activity.number.
            // For example, 50 points times 3 gives "150"; the empty-string prefix turns the
            // product into text.
            String score = "" + activity.commodityConfig.needPoint * activity.number;
            ExchangeSuccessActivity.launch(activity, exchangeSuccess, score);
            // The detail screen closes after the success screen has been launched.
            activity.finish();
        } else {
            activity.toastIfResumed(result.getErrorMessage());
        }
    }

    @Override
    public void onError(RequestError error) {
        // A network error runs the base handling and then shows its message if the activity is
        // resumed.
        super.onError(error);
        activity.toastIfResumed(error.getErrorMessage());
    }
}
