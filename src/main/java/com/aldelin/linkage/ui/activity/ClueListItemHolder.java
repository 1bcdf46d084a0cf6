/*
 * A plain bundle of the views of one clue row, with a back reference to the adapter that owns it.
 * Every view field starts null and must be assigned after construction before the row can be
 * filled.
 */
package com.aldelin.linkage.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aldelin.linkage.widget.RemoteCircleImageView;
import com.aldelin.linkage.widget.RemoteImageView;

/**
 * Views of one clue row of a theme's clue list, kept as the row's tag.
 */
class ClueListItemHolder {
    final ClueThemeListAdapter adapter;
    View rootView;
    RemoteCircleImageView userHead;
    ImageView certifiedIcon;
    TextView titleText;
    TextView contentText;
    TextView timeText;
    TextView statusText;
    TextView officialReplyText;
    TextView commentNumText;
    TextView praiseNumText;
    View operationView;
    LinearLayout imageLayout;
    RemoteImageView image1;
    RemoteImageView image2;
    RemoteImageView image3;
    View voiceView;

    ClueListItemHolder(ClueThemeListAdapter adapter) {
        this.adapter = adapter;
    }
}
