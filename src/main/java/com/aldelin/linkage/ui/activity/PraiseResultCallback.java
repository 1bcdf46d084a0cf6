/*
 * Applies a successful praise: it sets praiseState to 1, adds one to praiseNum, toasts, shows the
 * new count on praiseButton and switches the praise icon. Failures toast either the
 * network-unavailable message or the server or request error.
 */
package com.aldelin.linkage.ui.activity;

import com.aldelin.clue.xianghe.R;
import com.aldelin.linkage.api.response.BooleanResponse;
import com.aldelin.linkage.api.response.ResponseCallback;
import com.aldelin.linkage.util.ToastUtils;
import com.aldelin.mobilelibrary.network.RequestError;
import com.aldelin.mobilelibrary.util.NetworkUtils;

class PraiseResultCallback extends ResponseCallback<BooleanResponse> {
    final TopicCommentActivity activity;

    PraiseResultCallback(TopicCommentActivity topicCommentActivity) {
        this.activity = topicCommentActivity;
    }

    @Override
    public void onSuccess(BooleanResponse response) {
        if (!activity.isFinishing()) {
            // Both the response flag and a true module value are required.
            if (response.isSuccess() && response.response.getModule()) {
                activity.mTopicVo.praiseState = 1;
                activity.mTopicVo.casualTalk.praiseNum++;
                ToastUtils.showToast(activity, R.string.praise_success);
                // The count is shown as bare text, e.g. praiseNum 4 becomes 5 and the button reads
                // "5".
                activity.praiseButton.setText(String.valueOf(activity.mTopicVo.casualTalk.praiseNum));
                // The icon is chosen from the state set just above, so this call must follow that
                // assignment.
                activity.setPraisedIcon(activity.mTopicVo.praiseState);
            } else {
                activity.toastIfResumed(response.getErrorMessage());
            }
        }
    }

    @Override
    public void onError(RequestError error) {
        if (!NetworkUtils.isNetworkAvailable(activity)) {
            ToastUtils.showToast(activity, R.string.errcode_network_unavailable);
        } else {
            activity.toastIfResumed(error.getMessage());
        }
    }
}
