/*
 * Forwards each page request from the lazy list to the activity's loadPublicPageData, passing the
 * page index and items per page unchanged.
 */
package com.aldelin.linkage.ui.activity;

import com.aldelin.mobilelibrary.widget.list.LoadCallback;

/**
 * 公共评论翻页加载
 */
class PublicCommentPageLoader extends LoadCallback {

    final TopicCommentActivity activity;

    PublicCommentPageLoader(TopicCommentActivity topicCommentActivity) {
        this.activity = topicCommentActivity;
    }

    @Override
    public void loadPage(int pageIndex, int itemPerPage) {
        activity.loadPublicPageData(pageIndex, itemPerPage);
    }
}
