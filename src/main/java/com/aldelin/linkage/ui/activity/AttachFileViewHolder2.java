package com.aldelin.linkage.ui.activity;

import android.widget.TextView;

/**
 * Caches the file-name view of one recycled row.
 */
class AttachFileViewHolder2 {
  TextView fileNameView;
  final AttachFileAdapter2 adapter;

  AttachFileViewHolder2(AttachFileAdapter2 adapter) {
    this.adapter = adapter;
  }
}
