/*
 * Forwards the paged list's refresh and load-more requests to PhonesSearchFragment.loadPageData
 * with the same page number and size, passing true for a refresh and false for a further page.
 */
package com.aldelin.linkage.ui.fragment;

import com.aldelin.mobilelibrary.widget.list.RefreshCallback;

class PhonesSearchPagingListener extends RefreshCallback {
    final PhonesSearchFragment fragment;

    PhonesSearchPagingListener(PhonesSearchFragment phonesSearchFragment) {
        this.fragment = phonesSearchFragment;
    }

    @Override
    public void refreshPage(int pageNo, int pageSize) {
        fragment.loadPageData(pageNo, pageSize, true);
    }

    @Override
    public void loadPage(int pageNo, int pageSize) {
        fragment.loadPageData(pageNo, pageSize, false);
    }
}
