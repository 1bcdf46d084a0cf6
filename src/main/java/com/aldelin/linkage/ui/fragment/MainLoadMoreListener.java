/*
 * Requests a further page of recommendations for the fragment's current department whenever the
 * list asks for the page at the given start index and size.
 */
package com.aldelin.linkage.ui.fragment;

import com.aldelin.mobilelibrary.widget.list.LoadCallback;

class MainLoadMoreListener extends LoadCallback {
    final MainFragment fragment;

    MainLoadMoreListener(MainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void loadPage(int startIndex, int pageSize) {
        fragment.loadRecommend(fragment.mDepartmentNo, startIndex, pageSize);
    }
}
