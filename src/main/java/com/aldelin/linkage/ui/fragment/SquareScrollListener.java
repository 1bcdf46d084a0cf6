/*
 * Tracks scrolling of a SquareScrollBaseFragment list. It records the first visible index and the
 * top offset of the first child on the fragment, and passes every scroll event with the fragment's
 * mPosition to mScrollTabHolder when one is set.
 */
package com.aldelin.linkage.ui.fragment;

import android.view.View;
import android.widget.AbsListView;

public class SquareScrollListener implements AbsListView.OnScrollListener {

    final SquareScrollBaseFragment fragment;

    public SquareScrollListener(SquareScrollBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        fragment.firstVisibleIndex= firstVisibleItem;
        View firstView = view.getChildAt(0);
        // When the list has no child at 0, for example while it is empty, the top offset falls
        // back to 0.
        fragment.top = (firstView == null) ? 0 : firstView.getTop();
        if (fragment.mScrollTabHolder != null)
            fragment.mScrollTabHolder.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount, fragment.mPosition);
    }
}
