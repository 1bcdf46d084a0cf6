package com.aldelin.linkage.ui.activity;

import com.aldelin.mobilelibrary.widget.list.RefreshCallback;

/**
 * Maps the list's two paging actions onto one loader. Only the refresh flag differs.
 */
class RankListPagingListener extends RefreshCallback {
	final RankListActivity activity;

	RankListPagingListener(RankListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void refreshPage(int arg0, int arg1) {
		// true makes the result count as a refresh rather than an appended page.
		activity.loadPageData(arg0, arg1, true);
	}

	@Override
	public void loadPage(int arg0, int arg1) {
		activity.loadPageData(arg0, arg1, false);
	}

}
