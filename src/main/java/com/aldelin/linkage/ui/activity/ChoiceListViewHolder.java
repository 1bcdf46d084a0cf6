/*
 * Caches the three child views of one weekly selection row, so ChoiceListAdapter can rebind a
 * recycled row without looking them up again.
 */
package com.aldelin.linkage.ui.activity;

import android.widget.TextView;

import com.aldelin.linkage.widget.RemoteImageView;

class ChoiceListViewHolder {
    RemoteImageView imageView;
    TextView titleText;
    TextView timeText;
    final ChoiceListActivity activity;

    ChoiceListViewHolder(ChoiceListActivity activity) {
        this.activity = activity;
    }
}
