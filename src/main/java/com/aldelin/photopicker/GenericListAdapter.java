/*
 * Base list adapter that keeps its own copy of the items and serves them by position. Rows are
 * inflated with a LayoutInflater built from the given context. Scroll events this adapter receives
 * are forwarded, in order, to each listener in scrollListeners.
 */
package com.aldelin.photopicker;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

abstract public class GenericListAdapter<T> extends BaseAdapter
		implements
			AbsListView.OnScrollListener,
			AbsListView.RecyclerListener {
	protected List<T> items = new ArrayList<T>();
	private List<AbsListView.OnScrollListener> scrollListeners = new ArrayList<AbsListView.OnScrollListener>();
	protected Context context;
	protected LayoutInflater inflater;

	public GenericListAdapter(Context context) {
		super();
		this.context = context;
		if (this.context != null) {
			// With a null context the inflater stays null, so inflate must not be called on such
			// an adapter.
			inflater = LayoutInflater.from(this.context);
		}
	}

	public View inflate(int layoutId) {
		return inflater.inflate(layoutId, null);
	}

	public void setItems(List<T> items) {
		// The items are copied into this adapter's own list, so later changes to the caller's list
		// do not show here; a null list leaves the adapter empty.
		this.items.clear();
		if (items != null) {
			this.items.addAll(items);
		}
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return this.items != null ? this.items.size() : 0;
	}

	@Override
	public T getItem(int position) {
		// A position at or past the end returns null instead of throwing.
		if (this.items == null || this.items.size() <= position) {
			return null;
		}
		return this.items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row id is simply the position, so ids are not stable when items move.
		return position;
	}

	@Override
	public void onMovedToScrapHeap(View view) {

	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		for (AbsListView.OnScrollListener li : scrollListeners) {
			li.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		for (AbsListView.OnScrollListener li : scrollListeners) {
			li.onScrollStateChanged(view, scrollState);
		}
	}
}
