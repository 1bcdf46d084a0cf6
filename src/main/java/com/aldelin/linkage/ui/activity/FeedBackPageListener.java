/*
 * Passes the pull-to-refresh list's paging calls to HisFeedBackListActivity.loadPageData with the
 * page index and size unchanged. The last argument is true for a refresh and false for loading the
 * next page.
 */
package com.aldelin.linkage.ui.activity;

import com.aldelin.mobilelibrary.widget.list.RefreshCallback;

class FeedBackPageListener extends RefreshCallback {
    final HisFeedBackListActivity activity;

    FeedBackPageListener(HisFeedBackListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void refreshPage(int pageIndex, int pageSize) {
        activity.loadPageData(pageIndex, pageSize, true);
    }

    @Override
    public void loadPage(int pageIndex, int pageSize) {
        activity.loadPageData(pageIndex, pageSize, false);
    }
}
