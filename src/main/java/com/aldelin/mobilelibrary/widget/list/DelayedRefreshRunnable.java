/*
 * When run, starts the automatic refresh of the pull-to-refresh frame belonging to the given
 * adapter's list.
 */
package com.aldelin.mobilelibrary.widget.list;

class DelayedRefreshRunnable implements Runnable {
final PtrLazyAdapter adapter;
    DelayedRefreshRunnable(PtrLazyAdapter adapter) {
        this.adapter = adapter;
    }

	@Override
    public void run() {
        adapter.ptrListView.getPtrPtrFrameLayout().autoRefresh();
    }

}
