/*
 * Hands each page request from the lazy list straight to the activity's loadPublicPage, with the
 * same page number and page size.
 */
package com.aldelin.linkage.ui.activity;

import com.aldelin.mobilelibrary.widget.list.LoadCallback;

class PublicPageLoader extends LoadCallback {
    final TopicCommentActivity activity;

    PublicPageLoader(TopicCommentActivity topicCommentActivity) {
        this.activity = topicCommentActivity;
    }

    @Override
    public void loadPage(int page, int pageSize) {
        activity.loadPublicPage(page, pageSize);
    }
}
