/*
 * View holder for one ranking row. It caches the row's text, image and divider views so a recycled
 * row skips repeated findViewById lookups.
 */
package com.aldelin.linkage.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.aldelin.linkage.widget.RemoteCircleImageView;

class RankItemHolder {
	final RankListActivity activity;
	TextView rankView;
	TextView nameView;
	TextView pointsLabel;
	TextView mePointsView;
	TextView pointsView;
	View meLineView;
	View dividerView;
	RemoteCircleImageView headImageView;
	ImageView vipIconView;

	RankItemHolder(RankListActivity activity) {
		this.activity = activity;
	}
}
