/*
 * Connects the list's paging events to the activity. A refresh and a next-page load both call
 * loadPageData and differ only in the final true or false flag.
 */
package com.aldelin.linkage.ui.activity;

import com.aldelin.mobilelibrary.widget.list.RefreshCallback;

class RankListPagingListener extends RefreshCallback {
	final RankListActivity activity;

	RankListPagingListener(RankListActivity activity) {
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
