/*
 * Retries from the EmptyView by calling onLoadMore with the unchanged pageIndex, so the page that
 * failed is requested again.
 */
package com.aldelin.mobilelibrary.widget.list;

import android.view.View;

class RetryClickListener implements View.OnClickListener {
    final LazyLoadAdapter adapter;

    RetryClickListener(LazyLoadAdapter adapter) {
        this.adapter = adapter;
    }

    public void onClick(View v) {
        adapter.onLoadMore();
    }
}
