/*
 * Grid adapter that shows one thumbnail per attached file on the repeat-clue screen, falling back
 * to the default head icon when an item has no thumbnail URL.
 */
package com.aldelin.linkage.ui.activity;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.aldelin.clue.xianghe.R;
import com.aldelin.linkage.api.entity.AttachFile;
import com.aldelin.linkage.widget.RemoteImageView;
import com.aldelin.mobilelibrary.adapter.BaseListAdapter;

class AttachGridAdapter extends
		BaseListAdapter<AttachFile> {
	final RepeatClueActivity activity;

	public AttachGridAdapter(RepeatClueActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A fresh view is inflated for every position and convertView is ignored. The casts below
		// rely on the layout's root being a RemoteImageView.
		View inflate = activity.getLayoutInflater().inflate(R.layout.item_grid_image, null);
		String thumbnailImgUrl = getItem(position).thumbnailImgUrl;
		if (TextUtils.isEmpty(thumbnailImgUrl)) {
			((RemoteImageView) inflate).setImageResource(R.drawable.icon_default_user_head);
		} else {
			((RemoteImageView) inflate).setImageUri(getItem(position).thumbnailImgUrl);
		}
		return inflate;
	}
}
