/*
 * Forwards the paged list's refresh and load-more requests to SafeFragment.loadPublicPageData,
 * with true marking a refresh and false a further page.
 */
package com.aldelin.linkage.ui.fragment;

import com.aldelin.mobilelibrary.widget.list.RefreshCallback;

class SafePagingListener extends RefreshCallback {
    final SafeFragment fragment;

    SafePagingListener(SafeFragment safeFragment) {
        super();
        this.fragment = safeFragment;
    }

    @Override
    public void refreshPage(int pageNo, int pageSize) {
        fragment.loadPublicPageData(pageNo, pageSize, true);
    }

    @Override
    public void loadPage(int pageNo, int pageSize) {
        fragment.loadPublicPageData(pageNo, pageSize, false);
    }
}
