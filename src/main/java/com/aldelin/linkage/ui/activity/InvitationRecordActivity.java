/*
 * Shows the current user's invitation records as a paged list of ten rows per page. Pages are
 * requested from ClueApi with the logged-in user's id. The refresh flag travels with each request
 * and decides which adapter method takes the rows: the refresh one or the page-load one.
 */
package com.aldelin.linkage.ui.activity;

import android.os.Bundle;

import com.aldelin.clue.xianghe.R;
import com.aldelin.linkage.api.ClueApi;
import com.aldelin.linkage.api.entity.UserBasicInfo;
import com.aldelin.linkage.api.response.InviteUserListResponse;
import com.aldelin.mobilelibrary.widget.list.PtrLazyAdapter;
import com.aldelin.mobilelibrary.widget.list.PtrLazyListView;

public class InvitationRecordActivity extends ActionBarActivity {

	private PtrLazyListView ptrLazyListView;
	private PtrLazyAdapter<UserBasicInfo> adapter;

	private void initView() {
		ptrLazyListView = findViewById(R.id.ptr_lazy_list_view);
		adapter = new InvitationRecordAdapter(this, this, ptrLazyListView);
		adapter.setPageSize(10);
		adapter.setRefreshCallback(new InvitationPageListener(this));
		ptrLazyListView.setAdapter(adapter);
		
		// The first page is requested as soon as the adapter is attached. This goes through
		// user.getId(), which is why onCreate calls needSession() before initView().
		adapter.reload();
	}

	final void loadPageData(int pageNum, int pageSize, boolean refresh) {
		loadPublicPageData(pageNum, pageSize, refresh);
	}
	
	private void loadPublicPageData(int pageNum, int pageSize, final boolean refresh){
		ClueApi.findInviteUserList(this, user.getId(), pageNum, pageSize, new InvitationListCallback(this, refresh));
	}

	final void onDataError(boolean refresh) {
		if (refresh) {
			adapter.onRefreshFailed();
		} else {
			adapter.onLoadFailed();
		}
	}

	/**
	 * A response that arrives but reports failure is handled the same way as a request error. The
	 * adapter's refresh or load state therefore always ends, either with rows or with a failure
	 * call.
	 */
	final void onDataSuccess(InviteUserListResponse response, boolean refresh) {
		if (response.isSuccess()) {
			if (refresh) {
				adapter.onRefreshData(response.response.getModule().rows);
			} else {
				adapter.onDataLoaded(response.response.getModule().rows);
			}
		} else {
			onDataError(refresh);
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_listview_invitation_record);
		needSession();
		setTitle(getString(R.string.invitation_record));
		initView();
	}

}
