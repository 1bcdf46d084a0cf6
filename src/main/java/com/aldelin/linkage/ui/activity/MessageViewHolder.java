/*
 * Holds the row views that MessageAdapter.getView looks up once per inflated row and stores as the
 * row tag, so recycled rows skip the findViewById calls.
 */
package com.aldelin.linkage.ui.activity;

import android.view.View;
import android.widget.TextView;

import com.aldelin.linkage.widget.RemoteCircleImageView;

class MessageViewHolder {
    final MessageActivity activity;

    RemoteCircleImageView avatarView;
    View authenticationView;
    View unreadIcon;
    TextView nameView;
    TextView timeView;
    TextView statusView;
    TextView content1View;
    TextView content2View;

    MessageViewHolder( MessageActivity activity ) {
        this.activity = activity;
    }
}
