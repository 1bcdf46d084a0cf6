/*
 * Holds the views of one around-list row, found once when AroundListAdapter inflates the row and
 * kept as its tag so recycled rows skip the lookups.
 */
package com.aldelin.linkage.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.aldelin.linkage.widget.RemoteCircleImageView;
import com.aldelin.linkage.widget.TextViewFixTouchConsume;

class AroundViewHolder {
    final AroundListFragment owner;

    public AroundViewHolder(AroundListFragment fragment) {
        owner = fragment;
    }

    public View rootView;
    public RemoteCircleImageView userHead;
    public ImageView verifiedIcon;
    public TextView titleView;
    public TextViewFixTouchConsume contentView;
    public TextView publishTimeView;
    public TextView statusView;
    public TextView distanceView;
}
