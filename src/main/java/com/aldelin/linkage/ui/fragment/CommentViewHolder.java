/*
 * Holds the child views of one comment row, filled once when the row is inflated and read back
 * from the row tag on reuse, plus the owning fragment.
 */
package com.aldelin.linkage.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.aldelin.linkage.widget.RemoteCircleImageView;

class CommentViewHolder {
    public TextView nickNameView;
    public TextView timeView;
    public TextView replyView;
    public RemoteCircleImageView headImage;
    public View spaceView;
    public ImageView myCommentIcon;
    public ImageView certifiedIcon;

    final ClueCommentListFragment fragment;

    CommentViewHolder(ClueCommentListFragment fragment){
        this.fragment = fragment;
    }
}
