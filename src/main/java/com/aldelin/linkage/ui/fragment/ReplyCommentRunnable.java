/*
 * Hands the fragment's current comment to the host activity as the reply target; mCurrComment is
 * read when run() executes, not when the runnable is created.
 */
package com.aldelin.linkage.ui.fragment;

class ReplyCommentRunnable implements Runnable {
    final ClueCommentListFragment fragment;

    ReplyCommentRunnable(ClueCommentListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.hostActivity.setReplyComment(fragment.mCurrComment);
    }
}
