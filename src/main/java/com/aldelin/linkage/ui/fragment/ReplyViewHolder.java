/*
 * Caches the time and content text views of one reply row, so a recycled row does not need to look
 * them up again.
 */
package com.aldelin.linkage.ui.fragment;

import android.widget.TextView;

class ReplyViewHolder {
    final ClueOfficialCommentFragment fragment;
    TextView timeView;
    TextView contentView;

    ReplyViewHolder(ClueOfficialCommentFragment fragment) {
        this.fragment = fragment;
    }
}
