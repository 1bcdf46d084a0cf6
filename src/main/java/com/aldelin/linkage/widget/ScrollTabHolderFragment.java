package com.aldelin.linkage.widget;

import android.support.v4.app.Fragment;
import android.widget.AbsListView;

/**
 * A tab page whose list scrolling is passed on to the holder of the tabs, so the pages scroll
 * together under a shared header.
 */
public abstract class ScrollTabHolderFragment extends Fragment {
    public ScrollTabHolderFragment mScrollTabHolder;

    public abstract void resumScroll();

    public abstract void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount, int pagePosition);
}
