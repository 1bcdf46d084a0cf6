/*
 * Caches the file-name view of one attachment row so SafeAttachFileAdapter can rebind reused rows.
 */
package com.aldelin.linkage.ui.activity;

import android.widget.TextView;

class SafeAttachFileViewHolder {
  TextView fileNameView;
  final SafeAttachFileAdapter adapter;

  SafeAttachFileViewHolder(SafeAttachFileAdapter adapter) {
    this.adapter = adapter;
  }
}
