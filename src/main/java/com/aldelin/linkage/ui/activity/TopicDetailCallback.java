/*
 * Handles the topic detail reply that the comment screen needs before anything else. A successful
 * reply stores the topic in mTopicVo; if the topic is usable and not deleted, the data view is
 * shown and the activity's setup runs in a fixed order. A deleted topic instead posts a
 * ClueDeleteEvent of type 5 and closes the screen. Failures show the activity's error view.
 */
package com.aldelin.linkage.ui.activity;

import android.text.TextUtils;
import android.view.View;

import com.aldelin.clue.xianghe.R;
import com.aldelin.linkage.api.response.ResponseCallback;
import com.aldelin.linkage.api.response.CasualTalkDetailResponse;
import com.aldelin.linkage.event.ClueDeleteEvent;
import com.aldelin.linkage.util.ToastUtils;
import com.aldelin.mobilelibrary.network.RequestError;

import org.greenrobot.eventbus.EventBus;

class TopicDetailCallback extends ResponseCallback<CasualTalkDetailResponse> {
    final TopicCommentActivity activity;

    TopicDetailCallback(TopicCommentActivity topicCommentActivity) {
        this.activity = topicCommentActivity;
    }

    @Override
    public void onSuccess(CasualTalkDetailResponse response) {
        if (!activity.isFinishing()) {
            if (response.isSuccess()) {
                activity.mTopicVo = response.response.getModule();
                // A null module, an empty string form or a missing casualTalk only toast: the
                // screen stays open, and mTopicVo keeps the value just assigned.
                if (activity.mTopicVo == null || TextUtils.isEmpty(activity.mTopicVo.toString()) || activity.mTopicVo.casualTalk == null) {
                    ToastUtils.showToast(activity, R.string.info_deleted_remind);
                    return;
                }
                // delState 1 posts the same type 5 event that CommentOperationCallback posts, then
                // finishes.
                if (activity.mTopicVo.casualTalk.delState == 1) {
                    ToastUtils.showToast(activity, R.string.info_deleted_remind);
                    ClueDeleteEvent clueDeleteEvent = new ClueDeleteEvent();
                    clueDeleteEvent.type = 5;
                    clueDeleteEvent.informationId = activity.mTopicVo.casualTalk.id;
                    clueDeleteEvent.messageId = activity.messageId;
                    clueDeleteEvent.commentId = activity.commentId;
                    EventBus.getDefault().post(clueDeleteEvent);
                    activity.finish();
                    return;
                }
                activity.dataView.setVisibility(View.VISIBLE);
                activity.notData.setVisibility(View.GONE);
                // Setup runs only here, after mTopicVo holds the loaded topic; initView, initData,
                // initAdapter and updateInfoView run in this order.
                activity.initView();
                activity.initData();
                activity.initAdapter();
                activity.updateInfoView();
                return;
            }
            // Reached only when isSuccess is false.
            activity.showErrorView(response.getErrorMessage());
        }
    }

    @Override
    public void onError(RequestError error) {
        super.onError(error);
        activity.showErrorView(error.getMessage());
    }
}
