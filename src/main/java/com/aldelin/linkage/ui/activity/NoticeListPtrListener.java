/*
 * Connects the pull-to-refresh list to NoticeListActivity: both callbacks pass start and page to
 * loadPageData, with true for a refresh and false for loading more.
 */
package com.aldelin.linkage.ui.activity;

import com.aldelin.mobilelibrary.widget.list.RefreshCallback;

class NoticeListPtrListener extends RefreshCallback {
    final NoticeListActivity activity;

    NoticeListPtrListener(NoticeListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void refreshPage(int refreshStart, int page) {
        activity.loadPageData(refreshStart, page, true);
    }

    @Override
    public void loadPage(int refreshStart, int page) {
        activity.loadPageData(refreshStart, page, false);
    }
}
