/*
 * Routes the pull-to-refresh and load-more requests of TopicThemeListActivity's list to
 * loadPageData. The two calls differ only in the boolean flag, which is true for refreshPage and
 * false for loadPage.
 */
package com.aldelin.linkage.ui.activity;

import com.aldelin.mobilelibrary.widget.list.RefreshCallback;

class ThemeListPageLoader extends RefreshCallback {
	final TopicThemeListActivity activity;

	ThemeListPageLoader(TopicThemeListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void refreshPage(int startIndex, int pageSize) {
		activity.loadPageData(startIndex, pageSize, true);
	}

	@Override
	public void loadPage(int startIndex, int pageSize) {
		activity.loadPageData(startIndex, pageSize, false);
	}
}
