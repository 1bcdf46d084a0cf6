/*
 * Holds the head icon, certified badge, name, time and spacer views of one praise row, plus the
 * TopicCommentActivity that owns the row.
 */
package com.aldelin.linkage.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.aldelin.linkage.widget.RemoteCircleImageView;

class TopicPraiseViewHolder {
	public RemoteCircleImageView headIcon;
	public ImageView certifiedIcon;
	public TextView nameView;
	public TextView timeView;
	public View spaceView;
	
 	final TopicCommentActivity activity;
	TopicPraiseViewHolder(TopicCommentActivity activity){
		this.activity=activity;
	}
 
}
