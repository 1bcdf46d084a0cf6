/*
 * Turns the list's paging events into fragment loads: refreshPage calls loadPageData with refresh
 * true and loadPage with false. The page number and size pass through unchanged.
 */
package com.aldelin.linkage.ui.fragment;

import com.aldelin.mobilelibrary.widget.list.RefreshCallback;

class ClueListPagingListener extends RefreshCallback {

    final ClueListFragment fragment;

    ClueListPagingListener(ClueListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void refreshPage(int pageNum, int pageSize) {
        fragment.loadPageData(pageNum, pageSize, true);
    }

    @Override
    public void loadPage(int pageNum, int pageSize) {
        fragment.loadPageData(pageNum, pageSize, false);
    }
}
