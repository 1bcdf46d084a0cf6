/*
 * Holds the views of one topic row, looked up once when TopicListAdapter inflates item_topic and
 * kept as the row's tag so later binds reuse them.
 */
package com.aldelin.linkage.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aldelin.linkage.widget.RemoteCircleImageView;
import com.aldelin.linkage.widget.RemoteImageView;
import com.aldelin.linkage.widget.TextViewFixTouchConsume;

class TopicViewHolder {
    final TopicListAdapter owner;

    public TopicViewHolder(TopicListAdapter adapter) {
        owner = adapter;
    }

    public ImageView stickIcon;
    public View rootView;
    /**
     * Covers the row when the topic's delState is 1.
     */
    public View transparentView;
    public RemoteCircleImageView userHead;
    public ImageView verifiedIcon;
    public TextView titleView;
    public TextViewFixTouchConsume contentView;
    public TextView publishTimeView;
    public TextView commentNumView;
    /**
     * Shows the praise count and also takes praise taps.
     */
    public TextView praiseNumView;
    public ImageView operationButton;
    public LinearLayout imageLayout;
    /**
     * Three fixed thumbnail slots for the first three image attachments.
     */
    public RemoteImageView firstImage;
    public RemoteImageView secondImage;
    public RemoteImageView thirdImage;
}
