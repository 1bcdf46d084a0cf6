/*
 * Routes the message list's refresh and next-page requests to MessageActivity.loadPageData. It
 * passes refresh true for a refresh and false for loading more, with the list's page number and
 * size unchanged.
 */
package com.aldelin.linkage.ui.activity;

import com.aldelin.mobilelibrary.widget.list.RefreshCallback;

/**
 * Refresh callback.
 **/
class MessagePageListener extends RefreshCallback {
    final MessageActivity activity;

    MessagePageListener(MessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void refreshPage(int currentPage, int pageSize) {
        activity.loadPageData(currentPage, pageSize, true);
    }

    @Override
    public void loadPage(int currentPage, int pageSize) {
        activity.loadPageData(currentPage, pageSize, false);
    }
}
