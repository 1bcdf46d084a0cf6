/*
 * Shows the picked attachment images as a grid followed by one "add" tile, and routes taps to
 * delete, preview or pick more photos. Like the theme adapter, it reads mAttachList from the
 * activity directly. Each bound image and delete button carries its position as a tag that the
 * shared click handler reads back.
 */
package com.aldelin.linkage.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.aldelin.clue.xianghe.R;
import com.aldelin.linkage.util.ListUtils;
import com.aldelin.linkage.widget.RemoteImageView;
import com.aldelin.photopicker.PhotoGridActivity;
import com.aldelin.photopicker.PhotoPreviewActivity;

class AttachAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    final AddTopicActivity activity;

    AttachAdapter(AddTopicActivity addTopicActivity) {
        this.activity = addTopicActivity;
    }

    @Override
    public int getItemCount() {
        // One extra row is kept for the add tile, capped at MAX_ATTACH. An empty list gives one
        // row, just the add tile. With MAX_ATTACH - 1 images the count is MAX_ATTACH and the last
        // row is the add tile. With MAX_ATTACH images the count stays MAX_ATTACH, so no position
        // equals the list size and the add tile disappears.
        return ListUtils.isEmpty(activity.mAttachList) ? 1 : Math.min(AddTopicActivity.MAX_ATTACH, activity.mAttachList.size() + 1);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return (RecyclerView.ViewHolder)createAttachHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindAttachHolder((AttachViewHolder) holder, position);
    }

    public void bindAttachHolder(AttachViewHolder viewHolder, int position) {
        // The position equal to the list size is the add tile, which has no image to delete, so
        // its delete button is hidden.
        if (position != activity.mAttachList.size()) {
            viewHolder.image.setImageUri(activity.mAttachList.get(position));
            viewHolder.deleteButton.setVisibility(View.VISIBLE);
        } else {
            viewHolder.image.setImageResource(R.drawable.add_photo);
            viewHolder.deleteButton.setVisibility(View.GONE);
        }
        viewHolder.image.setTag(R.id.position, Integer.valueOf(position));
        viewHolder.image.setOnClickListener(this);
        viewHolder.deleteButton.setTag(R.id.position, Integer.valueOf(position));
        viewHolder.deleteButton.setOnClickListener(this);
    }

    public AttachViewHolder createAttachHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_image_view, parent, false);
        RemoteImageView imageView = view.findViewById(R.id.image_view);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
        // Cell height is one third of the screen width in pixels, e.g. 360 px on a screen 1080 px
        // wide.
        layoutParams.height = activity.getResources().getDisplayMetrics().widthPixels / 3;
        imageView.setLayoutParams(layoutParams);
        return new AttachViewHolder(activity, view);
    }

    @Override
    public void onClick(View v) {
        int pos = (Integer) v.getTag(R.id.position);
        switch (v.getId()) {
            case R.id.delete:
                // Removing shifts every later image down by one. Positions are therefore read from
                // tags that are rebound on refresh, never kept elsewhere.
                activity.mAttachList.remove(pos);
                activity.mAttachAdapter.notifyItemRemoved(pos);
                activity.mAttachAdapter.notifyDataSetChanged();
                break;
            case R.id.image_view:
                if (pos == activity.mAttachList.size()) {
                    // The picker is offered only the remaining room: MAX_ATTACH minus the images
                    // already chosen.
                    PhotoGridActivity.launchForPick(activity, 0, AddTopicActivity.MAX_ATTACH - activity.mAttachList.size());
                } else {
                    // Tapping an existing image previews the whole list, starting at that image.
                    PhotoPreviewActivity.start(activity, activity.mAttachList, pos);
                }
                break;
        }
    }
}
