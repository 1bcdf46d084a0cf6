/*
 * Routes the guide list's paging events to GuideFragment.loadPublicPageData with the start index
 * and page size it receives. It passes true for a refresh and false for loading a further page.
 */
package com.aldelin.linkage.ui.fragment;

import com.aldelin.mobilelibrary.widget.list.RefreshCallback;

class GuidePageListener extends RefreshCallback {
    final GuideFragment fragment;

    GuidePageListener(GuideFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void refreshPage(int startIndex, int pageSize) {
        fragment.loadPublicPageData(startIndex, pageSize, true);
    }

    @Override
    public void loadPage(int startIndex, int pageSize) {
        fragment.loadPublicPageData(startIndex, pageSize, false);
    }
}
