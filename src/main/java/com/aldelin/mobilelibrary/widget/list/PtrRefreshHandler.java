/*
 * Connects the pull-to-refresh frame to PtrLazyAdapter: it starts a refresh through the adapter's
 * RefreshCallback and allows a pull only when the inner list can be pulled down.
 */
package com.aldelin.mobilelibrary.widget.list;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

class PtrRefreshHandler implements PtrHandler {
    final PtrLazyAdapter adapter;

    PtrRefreshHandler(PtrLazyAdapter ptrLazyAdapter) {
        adapter = ptrLazyAdapter;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        if (adapter.refreshCallback != null) {
            // Re-enables the paging flags before the request; items, pageIndex and endReached are
            // reset later in onRefreshData.
            adapter.canLoadMore = true;
            adapter.noMoreData = false;
            adapter.loading = false;
            adapter.refreshCallback.refreshPage(1, adapter.getPageSize());
        }
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // Checks the inner list rather than the content argument, so a pull starts only when that
        // list is scrolled to its top.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, adapter.ptrListView.getLazyLoadListView(),
                header);
    }
}
