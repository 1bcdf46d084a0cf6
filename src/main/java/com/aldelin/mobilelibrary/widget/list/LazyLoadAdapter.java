/*
 * Paged list adapter that requests data page by page through a LoadCallback and grows its item
 * list as results arrive. LazyLoadListView calls onLoadMore when its footer enters the loading
 * state. onLoadMore passes the current pageIndex and pageSize to loadPage, and the caller answers
 * with onDataLoaded or onLoadFailed. LazyLoadListView reads the loading, canLoadMore and
 * noMoreData flags directly to choose the footer state. An optional EmptyView shows loading, empty
 * and retry states while the list has no items.
 */
package com.aldelin.mobilelibrary.widget.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import com.aldelin.mobilelibrary.StringRes;
import com.aldelin.mobilelibrary.widget.EmptyView;

import java.util.ArrayList;
import java.util.List;

/**
 * <b>项目名称：</b>通用功能库<br>
 * <b>类名称：</b>LazyLoadAdapter<br>
 * <b>类描述：</b>实现ListView的自动分页加载的Adapter<br>
 * <b>支持：</b>page/pageSize分页方式
 */
public abstract class LazyLoadAdapter<T> extends BaseAdapter implements
		LazyLoadListener {

	protected LoadCallback loadCallback;
	/**
	 * Set while a page request is outstanding; LazyLoadListView skips onLoadMore while it is true.
	 */
	protected boolean loading = false;
	protected boolean canLoadMore = true;
	protected boolean noMoreData = false;

	protected List<T> items = new ArrayList<T>();
 
	protected int pageSize = 10;
	/**
	 * 1-based number of the next page to request; it advances only after a non-empty page arrives.
	 */
	protected int pageIndex = 1;

	protected boolean hasMore = true;
	protected Context context;
	protected LazyLoadListView listView;
	protected LayoutInflater inflater;
	protected EmptyView emptyView;



	/**
	 * 在非读取的时候，可以动态调用本构造函数
	 * 
	 * @param context
	 *            调用该控件的上下文信息
	 */
	public LazyLoadAdapter(Context context, LazyLoadListView listView) {
		this.context = context;
		this.listView = listView;

		if (this.context != null) {
			inflater = LayoutInflater.from(context);
		}

		this.listView.setOnLazyLoadListener(this);
		// Selects LazyLoadListView's LazyLoadAdapter overload, which also records this adapter for
		// the scroll logic.
		this.listView.setAdapter(this);
	}

	/**
	 * 针对empytView提供的构造函数，引入加载数据的功能
	 * 
	 * @param emptyView
	 */
	public LazyLoadAdapter(Context context, LazyLoadListView listView,
			EmptyView emptyView) {
		this.context = context;
		this.emptyView = emptyView;
		this.listView = listView;

		if (this.context != null) {
			inflater = LayoutInflater.from(context);
		}

		if (this.emptyView != null) {
			this.listView.setEmptyView(this.emptyView);
			this.emptyView.setOnRefreshClick(new RetryClickListener(this));
		}

		// This constructor does not attach the adapter, so the caller must call setAdapter on the
		// list.
		this.listView.setOnLazyLoadListener(this);
	}

	public int getPageSize() {
		return pageSize;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	/**
	 * 执行数据加载
	 * 
	 * @param action
	 *            数据加载的回调
	 */
	public void setLoadCallback(LoadCallback action) {
		this.loadCallback = action;
	}

	/**
	 * 加载完成数据接口 <br>
	 * 数据为空时显示空提示
	 * 
	 * @param result
	 */
	public void onDataLoaded(List<T> result) {
		loading = false;
		appendItems(result);
		// Checked after appending, so an empty first page shows the no-data text while an empty
		// later page leaves the loaded items on screen.
		if (getCount() == 0) {
			showEmptyStatus(StringRes.lazy_refresh_no_data_area);
			listView.hideFooter();
		}
	}
	
	public List<T> getItems(){
		return items;
	}
	

	/**
	 * 显示空数据界面
	 * 
	 * @param textResId
	 */
	public void showEmptyStatus(int textResId) {
		if (emptyView != null) {
			emptyView.setEmptyStatus(textResId);
		}
	}

	protected void appendItems(List<T> result) {
		// Clears any error footer before deciding whether the complete footer replaces it.
		listView.setLoadResultUI(true);
		if (result != null && result.size() > 0) {
			items.addAll(result);
			pageIndex++;
		}
		// With pageSize 10, a page of 10 items keeps paging on; a page of 7, an empty page or null
		// ends it, which shows the complete footer and blocks further loads.
		hasMore = checkHasMore(result);
		if (!hasMore) {
			listView.showCompleteFooter();
			listView.setCanLazyLoadUI(false);
			canLoadMore = false;
			noMoreData = true;
		}
		notifyDataSetChanged();
	}

	/**
	 * 显示自动加载数据的效果
	 */
	@Override
	public void onLoadMore() {
		if (loadCallback != null) {
			loading = true;
			if (emptyView != null) {
				emptyView.showLoading();
			}
			// A non-positive page size is replaced with 10 before the request.
			if (pageSize <= 0) {
				pageSize = 10;
			}

			int pageIndex = getPageIndex();

			loadCallback.loadPage(pageIndex, pageSize);

		} else {
			// Without a callback there is nothing to load, so paging is switched off and the
			// footer is hidden.
			canLoadMore = false;
			listView.setCanLazyLoadUI(false);
		}
	}

	protected boolean checkHasMore(List<T> result) {
		return result != null && result.size() >= pageSize;
	}

	protected int getPageIndex() {
		return this.pageIndex;
	}

	/**
	 * 重新加载数据，第一次加载数据失败
	 */
	public void reload() {
		resetState();
		onLoadMore();
	}

	public void resetState() {
		canLoadMore = true;
		noMoreData = false;
		loading = false;
		hasMore = true;

		items.clear();

		pageIndex = 1;

		notifyDataSetChanged();
	}

	/**
	 * 加载数据失败，第一次加载显示
	 */
	public void onLoadFailed() {
		loading = false;
		// With no items, the failure shows in the EmptyView as a retry prompt; otherwise only the
		// footer shows the error and the loaded items stay.
		if (getCount() == 0) {
			showReloadState();
			listView.hideFooter();
		} else {
			listView.setLoadResultUI(false);
		}
	}

	protected void showReloadState() {
		if (emptyView != null) {
			emptyView.showDefaultReload();
		}
	}

	/**
	 * 实现系统的适配器基本接口
	 */
	@Override
	public int getCount() {
		return items != null ? items.size() : 0;
	}

	@Override
	public T getItem(int arg) {

		// Returns null for positions at or beyond the item count.
		return items != null && items.size() > arg ? items.get(arg) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
}
