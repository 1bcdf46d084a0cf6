/*
 * Shows a paged ranking list loaded through ClueApi. The adapter drives paging with 15 rows per
 * page and starts the first load with reload; each response arrives at onDataSuccess or
 * onDataError together with a flag that chooses between replacing rows (refresh) and appending
 * them (next page).
 */
package com.aldelin.linkage.ui.activity;

import android.os.Bundle;

import com.aldelin.clue.xianghe.R;
import com.aldelin.linkage.api.ClueApi;
import com.aldelin.linkage.api.entity.Rank;
import com.aldelin.linkage.api.response.RankListResponse;
import com.aldelin.mobilelibrary.widget.list.PtrLazyAdapter;
import com.aldelin.mobilelibrary.widget.list.PtrLazyListView;

public class AreaRankListActivity extends ActionBarActivity {
	
	private PtrLazyListView ptrLazyListView;
	
	private PtrLazyAdapter<Rank> adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_area_rank_list);
		// Marks the screen as requiring login, so an expired session sends the user to
		// LoginActivity and closes it.
		needSession();
		setTitle(R.string.county_rank);
		initView();
	}
	
	private void initView() {
		ptrLazyListView = findViewById(R.id.ptr_lazy_list_view);
		adapter = new AreaRankAdapter(this, this, ptrLazyListView);
		adapter.setPageSize(15);
		adapter.setRefreshCallback(new AreaRankPageListener(this));
		ptrLazyListView.setAdapter(adapter);
		adapter.reload();
	}
	
	final void loadPageData(int pageIndex, int pageSize, boolean isRefresh){
		loadPublicPageData(pageIndex, pageSize, isRefresh);
	}
	
	private void loadPublicPageData(int pageIndex, int pageSize, final boolean isRefresh) {
		ClueApi.findPointsStatisticsListByUserId(this, pageIndex, pageSize,new AreaRankResponseCallback(this, isRefresh));
	}

	final void onDataError(boolean isRefresh) {
		if (isRefresh) {
			adapter.onRefreshFailed();
		} else {
			adapter.onLoadFailed();
		}
	}

	/**
	 * A response that arrives but reports failure is treated like an error and goes the same
	 * refresh-or-load failure route.
	 */
	final void onDataSuccess(final RankListResponse rankListResponse, boolean isRefresh) {
		if (rankListResponse.isSuccess()) {
			if (isRefresh) {
				adapter.onRefreshData(rankListResponse.response.getModule().rows);
			} else {
				adapter.onDataLoaded(rankListResponse.response.getModule().rows);
			}
		} else {
			onDataError(isRefresh);
		}
	}

}
