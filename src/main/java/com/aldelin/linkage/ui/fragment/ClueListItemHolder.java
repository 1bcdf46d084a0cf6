/*
 * Groups the views of one clue row so a bound row can be reached through its tag. The constructor
 * sets only the adapter reference, so every view field starts null and must be assigned before any
 * binding reads it.
 */
package com.aldelin.linkage.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aldelin.linkage.widget.RemoteCircleImageView;
import com.aldelin.linkage.widget.RemoteImageView;

/**
 * Views of one clue row, kept as the row's tag; transparentView covers a deleted clue.
 */
class ClueListItemHolder {
    /**
     * Fixed at construction, tying each holder to the adapter that created it.
     */
    final ClueListAdapter adapter;
    View rootView;
    View transparentView;
    RemoteCircleImageView userHead;
    ImageView certifiedIcon;
    TextView titleView;
    TextView contentView;
    TextView publishTimeView;
    TextView statusView;
    TextView officialReplyView;
    TextView commentNumView;
    TextView praiseNumView;
    View operationButton;
    LinearLayout imageLayout;
    RemoteImageView image1;
    RemoteImageView image2;
    RemoteImageView image3;
    View voiceButton;

    ClueListItemHolder(ClueListAdapter adapter) {
        this.adapter = adapter;
    }
}
