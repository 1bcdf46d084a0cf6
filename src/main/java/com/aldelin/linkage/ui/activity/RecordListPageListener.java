/*
 * Routes paging requests from the pull list to ScoreMallRecordListActivity.loadPageData. It passes
 * true for a refresh and false for a next-page load, so the activity can tell the two apart.
 */
package com.aldelin.linkage.ui.activity;

import com.aldelin.mobilelibrary.widget.list.RefreshCallback;

class RecordListPageListener extends RefreshCallback {

    final ScoreMallRecordListActivity activity;

    RecordListPageListener(ScoreMallRecordListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void refreshPage(int pageable, int pageNumber) {
        activity.loadPageData(pageable, pageNumber, true);
    }

    @Override
    public void loadPage(int pageable, int pageNumber) {
        activity.loadPageData(pageable, pageNumber, false);
    }
}
