/*
 * Plain holder for the views of one record row. RecordListAdapter fills it when the row is
 * inflated and attaches it as the row's tag.
 */
package com.aldelin.linkage.ui.activity;

import android.widget.TextView;

import com.aldelin.linkage.widget.RemoteImageView;

public class RecordViewHolder {

    final ScoreMallRecordListActivity activity;

    RemoteImageView image;
    TextView nameText;
    TextView numberText;
    TextView stateText;
    TextView timeText;
    TextView codeText;
    TextView qrLinkText;

    public RecordViewHolder(ScoreMallRecordListActivity activity) {
        this.activity = activity;
    }
}
