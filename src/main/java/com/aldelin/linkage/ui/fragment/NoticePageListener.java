/*
 * Maps the list's paging callbacks onto NoticeFragment.loadPageData: refreshPage passes refresh
 * true, loadPage false, with pageNo and pageSize unchanged.
 */
package com.aldelin.linkage.ui.fragment;

import com.aldelin.mobilelibrary.widget.list.RefreshCallback;

class NoticePageListener extends RefreshCallback {
    final NoticeFragment fragment;

    NoticePageListener(NoticeFragment fragment) {
        this.fragment = fragment;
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
