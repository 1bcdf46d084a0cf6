/*
 * Handles the server's reply to a browse-count request for TopicCommentActivity. On a true result
 * it raises the topic's local view count and rewrites infoView; otherwise it toasts the error
 * text.
 */
package com.aldelin.linkage.ui.activity;

import com.aldelin.clue.xianghe.R;
import com.aldelin.linkage.api.response.BooleanResponse;
import com.aldelin.linkage.api.response.ResponseCallback;
import com.aldelin.mobilelibrary.network.RequestError;

class BrowseCountCallback extends ResponseCallback<BooleanResponse> {
    final TopicCommentActivity activity;

    BrowseCountCallback(TopicCommentActivity topicCommentActivity) {
        this.activity = topicCommentActivity;
    }

    @Override
    public void onSuccess(BooleanResponse response) {
        // Skips all UI work once the activity is finishing.
        if (!activity.isFinishing()) {
            if (response.isSuccess() && response.response.getModule()) {
                activity.mTopicVo.casualTalk.views++;
                // The label is the info_browser string followed by the new count, e.g. a count of
                // 7 becomes 8 and 8 is appended.
                activity.infoView.setText(activity.getString(R.string.info_browser) + activity.mTopicVo.casualTalk.views);
            } else {
                activity.toastIfResumed(response.getErrorMessage());
            }
        }
    }

    @Override
    public void onError(RequestError error) {
        super.onError(error);
        activity.toastIfResumed(error.getMessage());
    }
}
