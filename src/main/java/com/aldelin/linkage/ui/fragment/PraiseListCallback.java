/*
 * Forwards each page request from the load-more list widget to
 * CluePraiseListFragment.loadPublicPageData, passing the same index and size.
 */
package com.aldelin.linkage.ui.fragment;

import com.aldelin.mobilelibrary.widget.list.LoadCallback;

class PraiseListCallback extends LoadCallback {
    final CluePraiseListFragment fragment;

    PraiseListCallback(CluePraiseListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void loadPage(int pageIndex, int pageSize) {
        fragment.loadPublicPageData(pageIndex, pageSize);
    }
}
