/*
 * Caches the name, time window, points and thumbnail views of one commodity row, so
 * WriteOffCommodityAdapter can refill them on reuse.
 */
package com.aldelin.linkage.ui.activity;

import android.widget.TextView;

import com.aldelin.linkage.widget.RemoteImageView;

class WriteOffCommodityViewHolder {
    final WriteOffActivity activity;
    TextView nameView;
    TextView timeView;
    TextView pointsView;
    RemoteImageView imageView;

    WriteOffCommodityViewHolder(WriteOffActivity activity) {
        this.activity = activity;
    }
}
