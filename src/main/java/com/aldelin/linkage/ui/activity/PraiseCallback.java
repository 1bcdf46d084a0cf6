/*
 * Handles the reply to a praise request on a clue. When the server accepts, it marks the clue
 * praised, raises the praise count, relabels the button and toasts. It then posts a
 * PraiseRefreshEvent with the clue id and the new count on the default EventBus. Rejections and
 * request errors show a message instead.
 */
package com.aldelin.linkage.ui.activity;

import com.aldelin.clue.xianghe.R;
import com.aldelin.linkage.api.response.BooleanResponse;
import com.aldelin.linkage.api.response.ResponseCallback;
import com.aldelin.linkage.event.PraiseRefreshEvent;
import com.aldelin.linkage.util.ToastUtils;
import com.aldelin.mobilelibrary.network.RequestError;
import com.aldelin.mobilelibrary.util.NetworkUtils;

import org.greenrobot.eventbus.EventBus;

class PraiseCallback extends ResponseCallback<BooleanResponse> {
    final ClueDetailActivity activity;

    PraiseCallback(ClueDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(BooleanResponse response) {
        if (activity.isFinishing()) {
            return;
        }
        // Success needs both a successful response and a true module value; a false module takes
        // the error-message path.
        if (response.isSuccess() && response.response.getModule()) {
            if (activity.informationVo != null) {
                activity.informationVo.praiseState = 1;
                // A praiseNum of 7 becomes 8, and the button label and the posted event both carry
                // 8.
                activity.informationVo.information.praiseNum++;
            }
            activity.praiseButton.setText(activity.getString(R.string.praise_num, activity.informationVo.information.praiseNum));
            ToastUtils.showToast(activity, R.string.praise_success);

            PraiseRefreshEvent praiseRefreshEvent = new PraiseRefreshEvent();
            // The numeric clue id is converted to a string for the event.
            praiseRefreshEvent.clueId = String.valueOf(activity.clueId);
            praiseRefreshEvent.praiseNum = activity.informationVo.information.praiseNum;
            EventBus.getDefault().post(praiseRefreshEvent);
        } else {
            activity.toastIfResumed(response.getErrorMessage());
        }
    }

    @Override
    public void onError(RequestError error) {
        super.onError(error);
        // With no network, the fixed unavailable message is toasted directly; otherwise the
        // request's own message goes through toastIfResumed.
        if (!NetworkUtils.isNetworkAvailable(activity)) {
            ToastUtils.showToast(activity, R.string.errcode_network_unavailable);
        } else {
            activity.toastIfResumed(error.getMessage());
        }
    }
}
