package com.aldelin.photopicker;

import android.widget.AbsListView;

/**
 * Scroll events of a photo list that GenericListAdapter hands on.
 */
public interface OnScrollListener extends AbsListView.OnScrollListener {
}
