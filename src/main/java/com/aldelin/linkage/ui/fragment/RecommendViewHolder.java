/*
 * Finds and keeps the views of one recommendation row. create looks them up under the row's root
 * view and stores the holder as the root's tag, which RecommendAdapter reads back when the row is
 * recycled.
 */
package com.aldelin.linkage.ui.fragment;

import android.view.View;
import android.widget.TextView;

import com.aldelin.clue.xianghe.R;
import com.aldelin.linkage.widget.RemoteImageView;

class RecommendViewHolder {
    TextView titleView, timeView, nickView;
    RemoteImageView userHead,attachImage;
    View authIcon;
    View itemView;

    public static RecommendViewHolder create(View rootView) {
        RecommendViewHolder cv = new RecommendViewHolder();
        // itemView is a child found by id, not the root; it carries the click listener and the
        // position tag.
        cv.itemView = rootView.findViewById(R.id.listitem);
        cv.attachImage = rootView.findViewById(R.id.iv_attachFile);
        cv.titleView = rootView.findViewById(R.id.title);
        cv.timeView = rootView.findViewById(R.id.tv_time);
        cv.userHead = rootView.findViewById(R.id.user_head);
        cv.authIcon = rootView.findViewById(R.id.user_authentication);
        cv.nickView = rootView.findViewById(R.id.nick);
        rootView.setTag(cv);
        return cv;
    }
}
