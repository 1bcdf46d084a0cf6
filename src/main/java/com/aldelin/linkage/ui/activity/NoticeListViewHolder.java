/*
 * Holds view references for the notice list: the tab group with its buttons and underline labels,
 * and the title, message and image views that NoticeListAdapter fills per row.
 */
package com.aldelin.linkage.ui.activity;

import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

class NoticeListViewHolder {
    final NoticeListActivity activity;

    RadioGroup radioGroup;
    RadioButton firstTabButton;
    RadioButton secondTabButton;
    TextView firstTabLabel;
    TextView secondTabLabel;

    TextView titleView;
    TextView messageView;
    ImageView imageView;

    NoticeListViewHolder(NoticeListActivity activity) {
        this.activity = activity;
    }
}
