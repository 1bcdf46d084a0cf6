/*
 * Reacts to adapter data changes by rebuilding the FlowLayout's children and then requesting a
 * fresh measure and layout pass.
 */
package com.aldelin.linkage.widget;

import android.database.DataSetObserver;

class FlowLayoutObserver extends DataSetObserver {
    final FlowLayout layout;

    FlowLayoutObserver(FlowLayout flowLayout) {
        this.layout = flowLayout;
    }

    @Override
    public void onChanged() {
        super.onChanged();
        this.layout.refreshLayout();
        this.layout.requestLayout();
    }
}
