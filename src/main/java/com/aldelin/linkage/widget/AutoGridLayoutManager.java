package com.aldelin.linkage.widget;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * A grid that grows to hold all its items and leaves scrolling to the page around it.
 */
public class AutoGridLayoutManager extends GridLayoutManager {

    public AutoGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
