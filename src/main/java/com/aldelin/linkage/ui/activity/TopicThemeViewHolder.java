/*
 * Caches the child views of one item_topic row so TopicThemeListAdapter looks them up only when
 * the row is inflated. The holder is stored as the row view's tag and fetched back when the row is
 * reused. getView fills its public fields directly after construction.
 */
package com.aldelin.linkage.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aldelin.linkage.widget.RemoteCircleImageView;
import com.aldelin.linkage.widget.RemoteImageView;
import com.aldelin.linkage.widget.TextViewFixTouchConsume;

class TopicThemeViewHolder {
    final TopicThemeListAdapter adapter;
    public View rootView;
    public RemoteCircleImageView userHead;
    public ImageView verifiedIcon;
    public TextView title;
    public TextViewFixTouchConsume content;
    public TextView publishTime;
    public ImageView operationButton;
    public LinearLayout imageLayout;
    public RemoteImageView image1;
    public RemoteImageView image2;
    public RemoteImageView image3;
    public TextView commentNum;
    public TextView praiseNum;

    TopicThemeViewHolder(TopicThemeListAdapter adapter) {
        this.adapter = adapter;
    }
}
