/*
 * Paging hook for the search result list. Each page request is forwarded to loadPageData, using
 * the keyword captured when this listener was created.
 */
package com.aldelin.linkage.ui.activity;

import com.aldelin.mobilelibrary.widget.list.LoadCallback;

class SearchLoadMoreListener extends LoadCallback {
    final ClueSearchActivity activity;
    final String keyword;

    SearchLoadMoreListener(ClueSearchActivity activity, String keyword) {
        this.activity = activity;
        this.keyword = keyword;
    }

    @Override
    public void loadPage(int pageNo, int pageSize) {
        activity.loadPageData(pageNo, pageSize, false, keyword);
    }
}
