/*
 * Loads the score rule details for ScoreRuleActivity. On success the ruleDetail is stored in
 * activity.mData and initData is called to display it. Failures show a toast.
 */
package com.aldelin.linkage.ui.activity;

import com.aldelin.linkage.api.response.ResponseCallback;
import com.aldelin.linkage.api.response.PointRuleDetailResponse;
import com.aldelin.linkage.util.ToastUtils;
import com.aldelin.mobilelibrary.network.RequestError;

class ScoreRuleCallback extends ResponseCallback<PointRuleDetailResponse> {

    final ScoreRuleActivity activity;

    ScoreRuleCallback(ScoreRuleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(PointRuleDetailResponse result) {
        if (activity.isFinishing()) {
            return;
        }
        if (result.isSuccess()) {
            // A null module leaves mData unchanged and skips initData.
            if (result.response.getModule() != null) {
                activity.mData = result.response.getModule().ruleDetail;
                activity.initData();
            }
        } else {
            // Server-side failures show their message through ToastUtils instead of
            // toastIfResumed.
            ToastUtils.showToast(activity, result.getErrorMessage());
        }
    }

    @Override
    public void onError(RequestError error) {
        // Network errors run the base handling and then show their message the same way.
        super.onError(error);
        ToastUtils.showToast(activity, error.getErrorMessage());
    }
}
