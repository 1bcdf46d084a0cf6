/*
 * Holds the views of one item_search_topic row. TopicSearchAdapter finds them once when the row is
 * inflated and reads them back from the row's tag when the row is recycled.
 */
package com.aldelin.linkage.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.aldelin.linkage.widget.RemoteCircleImageView;
import com.aldelin.linkage.widget.TextViewFixTouchConsume;

class TopicViewHolder {
	public View rootView;
	public RemoteCircleImageView headView;
	public ImageView vIconView;
	public TextView titleView;
	public TextView timeView;
	public TextViewFixTouchConsume contentView;
	public View transparentView;
	final TopicSearchAdapter adapter;

	TopicViewHolder(TopicSearchAdapter adapter) {
		this.adapter = adapter;
	}
}
