/*
 * Reads mTempComment when run, not when created, so it makes whatever comment was last stored
 * there the reply target.
 */
package com.aldelin.linkage.ui.activity;

class ReplyCommentRunnable implements Runnable {
    final TopicCommentActivity activity;

    ReplyCommentRunnable(TopicCommentActivity topicCommentActivity) {
        this.activity = topicCommentActivity;
    }

    @Override
    public void run() {
        activity.setReplyComment(activity.mTempComment);
    }
}
