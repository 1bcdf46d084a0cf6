/*
 * Watches the comment input text and swaps the send button's background between its enabled and
 * disabled drawables, depending on whether the text is empty.
 */
package com.aldelin.linkage.ui.activity;

import android.text.TextUtils;

import com.keyboard.view.b;
import com.aldelin.clue.xianghe.R;

class CommentInputListener implements b {
    final ClueDetailActivity activity;

    CommentInputListener(ClueDetailActivity activity) {this.activity = activity;}

    @Override
    public void a(CharSequence content) {
        if (TextUtils.isEmpty(content.toString())) {
            activity.sendCommentButton.setBackgroundResource(R.drawable.btn_send_bg_disable);
        } else {
            activity.sendCommentButton.setBackgroundResource(R.drawable.btn_send_bg);
        }
    }
}
