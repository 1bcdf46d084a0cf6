/*
 * Grid adapter for the attachment images on the clue detail screen. Each cell is a RemoteImageView
 * that loads the item's thumbnail URL. When an item has no thumbnail, the cell shows the default
 * user-head drawable.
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

class AttachImageGridAdapter extends BaseListAdapter<AttachFile> {
    final ClueDetailActivity activity;

    public AttachImageGridAdapter(ClueDetailActivity activity, Context ctx) {
        super(ctx);
        this.activity = activity;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new cell is inflated on every call, and convertView is not reused.
        RemoteImageView imageView = (RemoteImageView) activity.getLayoutInflater().inflate(R.layout.item_grid_image, null);
        // Both a null and an empty thumbnail URL fall back to the local drawable instead of
        // starting a remote load.
        if (TextUtils.isEmpty(getItem(position).thumbnailImgUrl)) {
            imageView.setImageResource(R.drawable.icon_default_user_head);
        } else {
            imageView.setImageUri(getItem(position).thumbnailImgUrl);
        }
        return imageView;
    }
}
