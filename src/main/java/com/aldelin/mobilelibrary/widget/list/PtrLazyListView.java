/*
 * Composite view that inflates a layout holding an EmptyView, a LazyLoadListView and a
 * PtrClassicFrameLayout, and exposes each of them to PtrLazyAdapter. The adapter's constructor
 * takes the list and the empty view from here and registers its refresh handler on the frame, but
 * it does not attach itself. Calling setAdapter here is therefore the step that makes the list
 * display and page the data.
 */
package com.aldelin.mobilelibrary.widget.list;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import com.aldelin.mobilelibrary.LayoutRes;
import com.aldelin.mobilelibrary.ViewIds;
import com.aldelin.mobilelibrary.widget.EmptyView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;

public class PtrLazyListView extends FrameLayout{

	private LazyLoadListView listView;

	private EmptyView emptyView;

	private PtrClassicFrameLayout refreshLayout;


	public PtrLazyListView(Context context) {
		super(context);
		initViews();
	}

	public PtrLazyListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}

	public PtrLazyListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initViews();
	}

	private void initViews() {
		inflate(getContext(), LayoutRes.ptr_lazy_list_view, this);
		emptyView = findViewById(ViewIds.empty_view);
		listView = findViewById(ViewIds.list_view);
		refreshLayout = findViewById(ViewIds.rotate_header_list_view_frame);
	}

	public void addListHeader(View view) {
		// Header rows count in the list's totalItemCount, which LazyLoadListView uses for its
		// bottom-of-list check.
		listView.addHeaderView(view);
	}

	public EmptyView getEmptyView() {
		return emptyView;
	}

	public LazyLoadListView getLazyLoadListView() {
		return listView;
	}

	public PtrFrameLayout getPtrPtrFrameLayout() {
		return refreshLayout;
	}

	public void setAdapter(PtrLazyAdapter adapter) {
		getLazyLoadListView().setAdapter(adapter);
	}

	public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
		listView.setOnItemClickListener(listener);
	}
}
