/*
 * Applies one page of topic search results to TopicSearchActivity. A successful first page with no
 * rows shows the no-result panel. Any other successful page shows the result list and saves the
 * keyword through cacheKeywork. In both successful cases the history and hot sections are hidden,
 * the search button is re-enabled and the clear icon is shown, and then the rows are handed to
 * topicAdapter.onDataLoaded.
 */
package com.aldelin.linkage.ui.activity;

import android.view.View;

import com.aldelin.clue.xianghe.R;
import com.aldelin.linkage.api.response.ResponseCallback;
import com.aldelin.linkage.api.response.TopicListResponse;
import com.aldelin.linkage.util.ListUtils;
import com.aldelin.linkage.util.ToastUtils;
import com.aldelin.mobilelibrary.network.RequestError;

class TopicSearchCallback extends ResponseCallback<TopicListResponse> {
	final TopicSearchActivity activity;
	final int pageNo;
	final String keyword;

	TopicSearchCallback(TopicSearchActivity activity, int pageNo,
			String keyword) {
		this.activity = activity;
		this.pageNo = pageNo;
		this.keyword = keyword;
	}

	@Override
	public void onSuccess(TopicListResponse resp) {
		// Nothing is touched once the activity is finishing.
		if (!activity.isFinishing()) {
			if (resp.isSuccess()) {
				// Only page 1 counts as "no results"; an empty later page takes the else branch,
				// which caches the keyword again.
				if (pageNo == 1
						&& ListUtils.isEmpty(resp.response.getModule().rows)) {

					activity.ll_result.setVisibility(View.VISIBLE);
					activity.cleanAllHis.setVisibility(View.GONE);
					activity.ll_allHot.setVisibility(View.GONE);
					activity.v_Height.setVisibility(View.GONE);

					activity.btSearch.setEnabled(true);
					activity.btSearch.setTextColor(activity.getResources()
							.getColor(R.color.down));
					activity.ivClose.setVisibility(View.VISIBLE);
				} else {
					activity.ll_result.setVisibility(View.GONE);
					activity.cleanAllHis.setVisibility(View.GONE);
					activity.ll_allHot.setVisibility(View.GONE);
					activity.v_Height.setVisibility(View.GONE);

					activity.btSearch.setEnabled(true);
					activity.btSearch.setTextColor(activity.getResources()
							.getColor(R.color.down));
					activity.ivClose.setVisibility(View.VISIBLE);
					activity.lazyListView.setVisibility(View.VISIBLE);

					activity.cacheKeywork(keyword);
				}

				activity.topicAdapter
						.onDataLoaded(resp.response.getModule().rows);
			} else {
				// When isSuccess is false, a toast is shown and the adapter is told the page failed.
				ToastUtils.showToast(activity, resp.getErrorMessage());
				activity.topicAdapter.onLoadFailed();
			}
		}
	}

	@Override
	public void onError(RequestError error) {
		// A request error only marks the page as failed, with no message and no finishing check.
		activity.topicAdapter.onLoadFailed();
	}

}
