/*
 * Bridges the paging list widget to AroundListFragment: a pull-to-refresh and a next-page request
 * both go to loadPageData with the same index and size, differing only in the refresh flag.
 */
package com.aldelin.linkage.ui.fragment;

import com.aldelin.mobilelibrary.widget.list.RefreshCallback;

class AroundPageCallback extends RefreshCallback {
    final AroundListFragment fragment;

    AroundPageCallback(AroundListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void refreshPage(int pageIndex, int pageSize) {
        fragment.loadPageData(pageIndex, pageSize, true);
    }

    @Override
    public void loadPage(int pageIndex, int pageSize) {
        fragment.loadPageData(pageIndex, pageSize, false);
    }
}
