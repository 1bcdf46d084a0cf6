/*
 * Maps the list's paging callbacks onto MyCommentFragment.loadData: refreshPage passes refresh
 * true, loadPage false, with pageNo and pageSize unchanged.
 */
package com.aldelin.linkage.ui.fragment;

import com.aldelin.mobilelibrary.widget.list.RefreshCallback;

class MyCommentPageListener extends RefreshCallback {

    final MyCommentFragment fragment;

    MyCommentPageListener(MyCommentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void refreshPage(int pageNo, int pageSize) {
        fragment.loadData(pageNo, pageSize, true);
    }

    @Override
    public void loadPage(int pageNo, int pageSize) {
        fragment.loadData(pageNo, pageSize, false);
    }
}
