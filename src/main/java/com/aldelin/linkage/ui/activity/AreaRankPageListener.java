/*
 * Forwards the list's refresh and load-more requests to the activity's loadPageData, passing page
 * and size unchanged, with refresh true for refreshPage and false for loadPage.
 */
package com.aldelin.linkage.ui.activity;

import com.aldelin.mobilelibrary.widget.list.RefreshCallback;

class AreaRankPageListener extends RefreshCallback {
    final AreaRankListActivity activity;

    AreaRankPageListener(AreaRankListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void refreshPage(int page, int size) {
        activity.loadPageData(page, size, true);
    }

    @Override
    public void loadPage(int page, int size) {
        activity.loadPageData(page, size, false);
    }

}
