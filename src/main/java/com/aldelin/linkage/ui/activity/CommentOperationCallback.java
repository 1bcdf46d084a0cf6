/*
 * Receives results from the topic's operation dialog. A finished delete (type 1) or update (type
 * 2) toasts, posts a ClueDeleteEvent of type 5 with the topic, message and comment ids, and closes
 * the activity. A follow change updates the topic's local concern state and count.
 */
package com.aldelin.linkage.ui.activity;

import com.aldelin.clue.xianghe.R;
import com.aldelin.linkage.dialog.ConcernListener;
import com.aldelin.linkage.event.ClueDeleteEvent;
import com.aldelin.linkage.util.ToastUtils;

import org.greenrobot.eventbus.EventBus;

class CommentOperationCallback implements ConcernListener {
    final TopicCommentActivity activity;

    CommentOperationCallback(TopicCommentActivity topicCommentActivity) {
        this.activity = topicCommentActivity;
    }

    @Override
    public void onOperationDone(int type) {
        // Any other type gets no toast but still posts the event and finishes.
        if (type == 1) {
            ToastUtils.showToast(activity, R.string.delete_success);
        } else if (type == 2) {
            ToastUtils.showToast(activity, R.string.update_success);
        }
        ClueDeleteEvent clueDeleteEvent = new ClueDeleteEvent();
        clueDeleteEvent.type = 5;
        clueDeleteEvent.informationId = activity.mTopicVo.casualTalk.id;
        clueDeleteEvent.messageId = activity.messageId;
        clueDeleteEvent.commentId = activity.commentId;
        EventBus.getDefault().post(clueDeleteEvent);
        activity.finish();
    }

    @Override
    public void onConcernChanged(boolean isFollowed) {
        // Keeps concernState and concernNum in step: 1 and +1 on follow, 0 and -1 on unfollow,
        // e.g. 10 followers become 11.
        if (isFollowed) {
            activity.mTopicVo.concernState = 1;
            activity.mTopicVo.casualTalk.concernNum++;
            ToastUtils.showToast(activity, R.string.concern_success);
        } else {
            activity.mTopicVo.concernState = 0;
            activity.mTopicVo.casualTalk.concernNum--;
            ToastUtils.showToast(activity, R.string.cancel_concern_success);
        }
    }
}
