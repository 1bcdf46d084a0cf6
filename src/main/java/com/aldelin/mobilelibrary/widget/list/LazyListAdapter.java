package com.aldelin.mobilelibrary.widget.list;

import android.content.Context;

/**
 * A paged adapter of a PtrLazyListView: pull to refresh and loading at the bottom.
 */
public abstract class LazyListAdapter<T> extends PtrLazyAdapter<T> {

    public LazyListAdapter(Context context, PtrLazyListView listView) {
        super(context, listView);
    }
}
