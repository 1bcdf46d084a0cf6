/*
 * Holds the views of one comment row, so TopicCommentAdapter looks them up once, stores the holder
 * as the row's tag and reuses it when the row is recycled.
 */
package com.aldelin.linkage.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.aldelin.linkage.widget.RemoteCircleImageView;

class CommentViewHolder {
    final TopicCommentActivity activity;

    CommentViewHolder(TopicCommentActivity topicCommentActivity) {
        this.activity = topicCommentActivity;
    }

    public TextView nameView;
    public RemoteCircleImageView headIcon;
    public ImageView certifiedIcon;
    public TextView timeView;
    public TextView contentView;
    public View itemLayout;
    public ImageView authorIcon;
}
