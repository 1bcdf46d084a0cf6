/*
 * Connects the list widget's paging callbacks to TopicListFragment.loadPageData, passing page and
 * pageSize unchanged, with true from refreshPage and false from loadPage.
 */
package com.aldelin.linkage.ui.fragment;

import com.aldelin.mobilelibrary.widget.list.RefreshCallback;

class TopicListPagingListener extends RefreshCallback {

    final TopicListFragment fragment;

    TopicListPagingListener(TopicListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void refreshPage(int page, int pageSize) {
        fragment.loadPageData(page, pageSize, true);
    }

    @Override
    public void loadPage(int page, int pageSize) {
        fragment.loadPageData(page, pageSize, false);
    }
}
