/*
 * Caches the file-name text view of an attachment row so that AttachFileAdapter can rebind
 * recycled rows.
 */
package com.aldelin.linkage.ui.activity;

import android.widget.TextView;

class AttachFileViewHolder {
    final AttachFileAdapter adapter;

    TextView fileName;

    AttachFileViewHolder(AttachFileAdapter adapter) {
        this.adapter = adapter;
    }
}
