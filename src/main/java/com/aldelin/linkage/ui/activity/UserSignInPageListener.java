/*
 * Bridges the list's refresh and load-more events to UserSignInActivity.loadPageData, passing true
 * for a refresh and false for loading a further page.
 */
package com.aldelin.linkage.ui.activity;

import com.aldelin.mobilelibrary.widget.list.RefreshCallback;

class UserSignInPageListener extends RefreshCallback {
    final UserSignInActivity activity;

    UserSignInPageListener(UserSignInActivity activity) {
        this.activity = activity;
    }

    @Override
    public void refreshPage(int pageIndex, int pageSize) {
        activity.loadPageData(pageIndex, pageSize, true);
    }

    @Override
    public void loadPage(int pageIndex, int pageSize) {
        activity.loadPageData(pageIndex, pageSize, false);
    }
}
