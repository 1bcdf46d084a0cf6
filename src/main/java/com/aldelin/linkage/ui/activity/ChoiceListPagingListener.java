/*
 * Bridges the list's paging callbacks to the activity. A refresh loads with refresh set to true
 * and a further page with false; page and pageSize pass through unchanged.
 */
package com.aldelin.linkage.ui.activity;

import com.aldelin.mobilelibrary.widget.list.RefreshCallback;

class ChoiceListPagingListener extends RefreshCallback {
    final ChoiceListActivity activity;

    ChoiceListPagingListener(ChoiceListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void refreshPage(int page, int pageSize) {
        activity.loadPageData(page, pageSize, true);
    }

    @Override
    public void loadPage(int page, int pageSize) {
        activity.loadPageData(page, pageSize, false);
    }
}
