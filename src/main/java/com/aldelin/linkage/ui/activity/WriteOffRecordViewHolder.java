/*
 * Caches the name, date and phone views of one exchange-record row for WriteOffRecordAdapter.
 */
package com.aldelin.linkage.ui.activity;

import android.widget.TextView;

class WriteOffRecordViewHolder {
    final WriteOffRecordActivity activity;
    TextView nameView;
    TextView dateView;
    TextView phoneView;

    WriteOffRecordViewHolder(WriteOffRecordActivity activity) {
        this.activity = activity;
    }
}
