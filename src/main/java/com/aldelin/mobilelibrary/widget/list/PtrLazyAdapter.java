/*
 * Adds pull-to-refresh to LazyLoadAdapter. The constructor installs a PtrRefreshHandler on the
 * view's refresh frame, and that handler calls the RefreshCallback's refreshPage. The caller
 * answers with onRefreshData or onRefreshFailed, and both end the refresh animation. Whether more
 * pages exist is decided from lastPage instead of from the length of each page.
 */
package com.aldelin.mobilelibrary.widget.list;

import android.content.Context;

import com.aldelin.mobilelibrary.StringRes;
import com.aldelin.mobilelibrary.widget.EmptyView;

import java.util.List;

public abstract class PtrLazyAdapter<T> extends LazyLoadAdapter<T>{
	

	protected PtrLazyListView ptrListView;
	/**
	 * Last page number. The caller must set it before delivering each result, because checkHasMore
	 * reads it while the result is appended.
	 */
	protected int lastPage=1;

	RefreshCallback refreshCallback;
	/**
	 * 在非读取的时候，可以动态调用本构造函数
	 * 
	 * @param context
	 *            调用该控件的上下文信息
	 */
	public PtrLazyAdapter(Context context, PtrLazyListView ptrListView) {
		this(context,ptrListView,ptrListView.getEmptyView());
	}

	/**
	 * 针对empytView提供的构造函数，引入加载数据的功能
	 * 
	 * @param ptrListView
	 */
	public PtrLazyAdapter(Context context, PtrLazyListView ptrListView,
			EmptyView emptyView) {
		// The base constructor used here does not attach the adapter, so
		// PtrLazyListView.setAdapter must be called.
		super(context,ptrListView.getLazyLoadListView(),emptyView);
		this.ptrListView=ptrListView;
		this.ptrListView.getPtrPtrFrameLayout().setPtrHandler(new PtrRefreshHandler(this));
	}

	public void setRefreshCallback(RefreshCallback action) {
		refreshCallback = action;
		// The same callback object serves page loads through loadPage and refreshes through
		// refreshPage.
		setLoadCallback(action);
	}
	
	public void setLastPage(int lastPage){
		this.lastPage=lastPage;
	}
	
	/**
	 * 根据传入的lastPage与当前page比判断是否还有更多
	 * @param result
	 * @return
	 */
	@Override
	protected boolean checkHasMore(List<T> result) {
		// pageIndex has already advanced past the page just added. With lastPage 3, after page 3
		// pageIndex is 4, and 3 >= 4 ends paging. The default lastPage of 1 ends paging after the
		// first page.
		return lastPage>=pageIndex;
		
	}
	/**
	 * 调用该方法，Adapter完成了重置，下拉刷新框恢复，分页参数重置
	 * @param result
	 */
	public void onRefreshData(List<T> result) {
		items.clear();
		ptrListView.getLazyLoadListView().resetEndReached();
		if (result != null && result.size() > 0) {
			// Reset to 1 so that appendItems advances it to 2 for the next page load.
			pageIndex = 1;

		}
		appendItems(result);
		if (getCount() == 0) {
			showEmptyStatus(StringRes.lazy_refresh_no_data_area);
		}
		ptrListView.getPtrPtrFrameLayout().refreshComplete();
	}

	@Override
	public void reload() {
		resetState();
		//如果列表界面有缓存，显示缓存的列表界面并加载新的数据
		if(items.size()>0){
			completeRefreshDelayed();
		}else{
			onLoadMore();
		}
	}
	
	/**
	 * 加载数据失败，刷新失败
	 */
	public void onRefreshFailed() {
		if (getCount() == 0) {
			showReloadState();
			listView.hideFooter();
		} 
		// Called whether or not items remain, so the pull header always closes.
		ptrListView.getPtrPtrFrameLayout().refreshComplete();
	}
	
	/**
	 * 延迟执行下拉刷新
	 */
	public void completeRefreshDelayed(){
		ptrListView.postDelayed(new DelayedRefreshRunnable(this), 120);
	}
	
	@Override
	public boolean isEnabled(int position) {
		return super.isEnabled(position);
	}
	
	

}
