/*
 * Holds the name and points views of one area rank row, cached in the row's tag by
 * AreaRankAdapter.
 */
package com.aldelin.linkage.ui.activity;

import android.widget.TextView;

class RankViewHolder {
    TextView nameText;
    TextView pointsText;
    final AreaRankListActivity activity;

    RankViewHolder(AreaRankListActivity activity) {
        this.activity = activity;
    }
}
