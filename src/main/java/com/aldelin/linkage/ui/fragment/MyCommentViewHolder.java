/*
 * Holds the three text views of a comment row, filled once by MyCommentAdapter and reused through
 * the view tag.
 */
package com.aldelin.linkage.ui.fragment;

import android.widget.TextView;

class MyCommentViewHolder {
    final MyCommentFragment fragment;

    MyCommentViewHolder(MyCommentFragment fragment) {
        this.fragment = fragment;
    }

    public TextView timeView, replyContent, infoContent;
}
