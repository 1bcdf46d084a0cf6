/*
 * Paged list of the logged-in user's past feedback, 10 rows per page. The adapter's refresh
 * callback leads to loadPageData(), which requests a page by mobile number. The response callback
 * returns through onDataSuccess() or onDataError(), and isRefresh decides whether the adapter
 * replaces its rows or appends a page.
 */
package com.aldelin.linkage.ui.activity;

import android.os.Bundle;

import com.aldelin.clue.xianghe.R;
import com.aldelin.linkage.api.ClueApi;
import com.aldelin.linkage.api.entity.HisFeedBackVo;
import com.aldelin.linkage.api.response.ApiResult;
import com.aldelin.mobilelibrary.widget.list.PtrLazyAdapter;
import com.aldelin.mobilelibrary.widget.list.PtrLazyListView;

/*
 * 用户历史反馈
 */
public class HisFeedBackListActivity extends ActionBarActivity {

	private PtrLazyListView ptrLazyListView;

	private PtrLazyAdapter<HisFeedBackVo> adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		needSession();
		setContentView(R.layout.activity_list_his_feed_back);

		setTitle(R.string.feed_back);
		ptrLazyListView = this.findViewById(R.id.ptr_lazy_list_view);
		adapter = new HisFeedBackAdapter(this, this, ptrLazyListView);
		adapter.setPageSize(10);
		adapter.setRefreshCallback(new FeedBackPageListener(this));
		ptrLazyListView.setAdapter(adapter);
		// Starts the first load as soon as the list is attached.
		adapter.reload();
	}

	final void loadPageData(int startRow, int pageSize, boolean isRefresh) {
		loadPublicPageData(startRow, pageSize, isRefresh);
	}

	private void loadPublicPageData(int startRow, int pageSize,
                                    boolean isRefresh) {

		ClueApi.findUserFeedBackList(this, user.getMobile(), startRow,
				pageSize, new FeedBackListCallback(this, isRefresh));
	}

	final void onDataError(boolean isRefresh) {
		if (isRefresh) {
			adapter.onRefreshFailed();
		} else {
			adapter.onLoadFailed();
		}
	}

	final void onDataSuccess(ApiResult result,
                       boolean isRefresh) {
		// A response that arrives but reports failure is handled like a network error, so the
		// adapter always hears back.
		if (result.isSuccess()) {
			if (isRefresh) {
				adapter.onRefreshData(result.response.getModule().rows);
			} else {
				adapter.onDataLoaded(result.response.getModule().rows);
			}
		} else {
			onDataError(isRefresh);
		}
	}
}
