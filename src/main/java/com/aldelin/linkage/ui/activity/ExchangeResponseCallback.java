/*
 * Handles the server reply to a points-mall exchange started from the ID information screen. A
 * reply that arrives once the activity is finishing is ignored. A successful reply updates the
 * local user, broadcasts a mall refresh and passes the returned commodity to the success screen. A
 * failed reply or request error is passed to toastIfResumed.
 */
package com.aldelin.linkage.ui.activity;

import com.aldelin.linkage.api.entity.CommodityVo;
import com.aldelin.linkage.api.response.GoodsConfigResponse;
import com.aldelin.linkage.api.response.ResponseCallback;
import com.aldelin.linkage.event.ScoreMallRefreshEvent;
import com.aldelin.linkage.util.ToastUtils;
import com.aldelin.mobilelibrary.network.RequestError;

import org.greenrobot.eventbus.EventBus;

/**
 * callback.
 **/
class ExchangeResponseCallback extends ResponseCallback<GoodsConfigResponse> {
    final IdInformationActivity activity;

    ExchangeResponseCallback(IdInformationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(GoodsConfigResponse result) {
        // Without this guard a late reply could change the user and launch a screen from an
        // activity that is already closing.
        if (activity.isFinishing()) {
            return;
        }
        // On success the local user takes the name and ID entered for the exchange. A
        // ScoreMallRefreshEvent is posted before the success screen opens and this activity closes.
        if (result.isSuccess()) {
            // The module is read before finish so it can be handed to ScoreMallSuccessActivity.
            CommodityVo commodityVo = result.response.getModule();
            ToastUtils.showToast(activity, "兑换成功");
            activity.user.setName(activity.mUserName);
            activity.user.setIdentityCard(activity.mUserIdCard);
            ScoreMallRefreshEvent refreshEvent = new ScoreMallRefreshEvent();
            refreshEvent.refresh = true;
            EventBus.getDefault().post(refreshEvent);
            ScoreMallSuccessActivity.launch(activity, commodityVo);
            activity.finish();
        } else {
            activity.toastIfResumed(result.getErrorMessage());
        }
    }

    @Override
    public void onError(RequestError p) {
        // The base class's error handling runs first, then the message is toasted.
        super.onError(p);
        activity.toastIfResumed(p.getMessage());
    }
}
