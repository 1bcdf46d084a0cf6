/*
 * Handles the response of a score submission. Only a successful response whose module is true
 * counts as accepted. It copies the activity's mScore into the local clue, confirms with a toast
 * and closes the screen. Other outcomes show the error only if the activity is resumed.
 */
package com.aldelin.linkage.ui.activity;

import com.aldelin.clue.xianghe.R;
import com.aldelin.linkage.api.response.BooleanResponse;
import com.aldelin.linkage.api.response.ResponseCallback;
import com.aldelin.linkage.util.ToastUtils;
import com.aldelin.mobilelibrary.network.RequestError;

class ScoreSubmitCallback extends ResponseCallback<BooleanResponse> {
    final ClueDetailActivity activity;

    ScoreSubmitCallback(ClueDetailActivity activity){ this.activity = activity;}

    @Override
    public void onSuccess(BooleanResponse response) {
        if (!activity.isFinishing()) {
            if (response.isSuccess() && response.response.getModule()) {
                // The score is written locally so that holders of this informationVo see the new
                // value without a reload.
                if (activity.informationVo != null) {
                    activity.informationVo.information.score = activity.mScore;
                }
                ToastUtils.showToast(activity, R.string.success_score);
                activity.finish();
            } else {
                activity.toastIfResumed(response.getErrorMessage());
            }
        }
    }

    @Override
    public void onError(RequestError error) {
        super.onError(error);
        // The error toast depends on toastIfResumed, so a backgrounded screen stays silent.
        activity.toastIfResumed(error.getErrorMessage());
    }
}
