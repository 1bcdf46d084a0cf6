/*
 * Holds the views of one praise row (name, avatar, badge, time and spacer), so PraiseUserAdapter
 * can rebind recycled rows. spaceView is null when the layout has no view with that id, which the
 * adapter checks for.
 */
package com.aldelin.linkage.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.aldelin.linkage.widget.RemoteCircleImageView;

class PraiseUserViewHolder {
    final CluePraiseListFragment fragment;

    PraiseUserViewHolder(CluePraiseListFragment fragment) {
        this.fragment = fragment;
    }

    public TextView nameView;
    public RemoteCircleImageView iconView;
    public ImageView certifiedView;
    public TextView timeView;
    public View  spaceView;
}
