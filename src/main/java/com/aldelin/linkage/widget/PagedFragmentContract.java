package com.aldelin.linkage.widget;

import android.view.View;

/**
 * A page of ScrollableLayout: it names the view that scrolls inside it.
 */
public interface PagedFragmentContract {
    View getScrollableView();
}
