/*
 * Caches the title, time, content and image views of one notice row, so NoticeAdapter looks them
 * up only when the row is inflated.
 */
package com.aldelin.linkage.ui.fragment;

import android.widget.TextView;

import com.aldelin.linkage.widget.RemoteImageView;

class NoticeViewHolder {
    final NoticeFragment fragment;

    NoticeViewHolder(NoticeFragment fragment) {
        this.fragment = fragment;
    }

    TextView titleView;
    TextView timeView;
    TextView contentView;
    RemoteImageView imageView;
}
