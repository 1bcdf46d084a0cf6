/*
 * Forwards each page request from the paging list to the fragment's loadPageData with the same
 * page and total, so the paging logic stays in the fragment.
 */
package com.aldelin.linkage.ui.fragment;

import com.aldelin.mobilelibrary.widget.list.LoadCallback;

class CommentPagingListener extends LoadCallback {

    final ClueCommentListFragment fragment;

    CommentPagingListener(ClueCommentListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void loadPage(int page, int total) {
        fragment.loadPageData(page, total);
    }
}
