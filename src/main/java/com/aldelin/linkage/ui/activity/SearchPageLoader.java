/*
 * Forwards lazy-list page requests to the activity as non-refresh loads, always passing the
 * keyword fixed when this loader was built rather than the activity's current keyword.
 */
package com.aldelin.linkage.ui.activity;

import com.aldelin.mobilelibrary.widget.list.LoadCallback;

class SearchPageLoader extends LoadCallback {
	final TopicSearchActivity activity;
	final String keyword;

	SearchPageLoader(TopicSearchActivity activity, String keyword) {
		this.activity = activity;
		this.keyword = keyword;
	}

	@Override
	public void loadPage(int startIndex, int pageSize) {
		activity.loadPageData(startIndex, pageSize, false, keyword);
	}
}
