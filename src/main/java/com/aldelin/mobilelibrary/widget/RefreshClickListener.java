/*
 * Forwards a tap on EmptyView's retry text to whatever listener the EmptyView holds at that
 * moment, and does nothing while none is set.
 */
package com.aldelin.mobilelibrary.widget;

import android.view.View;

class RefreshClickListener implements View.OnClickListener {
    final EmptyView emptyView;

    RefreshClickListener(EmptyView emptyView) {
        this.emptyView = emptyView;
    }

    public void onClick(View v) {
        if (emptyView.refreshClickListener != null) {
            emptyView.refreshClickListener.onClick(v);
        }
    }
}
