/*
 * Picks the send button's background from the text passed to a: empty text gets
 * btn_send_bg_disable and any other text gets btn_send_bg. Only the drawable changes, not whether
 * the button is enabled.
 */
package com.aldelin.linkage.ui.activity;

import android.text.TextUtils;

import com.aldelin.clue.xianghe.R;

class CommentInputWatcher implements com.keyboard.view.b {
    final TopicCommentActivity activity;

    CommentInputWatcher(TopicCommentActivity topicCommentActivity) {
        this.activity = topicCommentActivity;
    }

    @Override
    public void a(CharSequence s) {
        if (TextUtils.isEmpty(s.toString())) {
            activity.sendCommentButton.setBackgroundResource(R.drawable.btn_send_bg_disable);
        } else {
            activity.sendCommentButton.setBackgroundResource(R.drawable.btn_send_bg);
        }
    }
}
