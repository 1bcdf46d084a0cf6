/*
 * Drives the image-attachment grid of FeedbackActivity: one cell per image in activity.mAttachList
 * plus a trailing add-photo cell, with at most three cells. Each image view and delete button
 * carries its position as a tag and sends its clicks to this adapter. The adapter then opens the
 * photo picker, previews an image or removes one from the list. The list belongs to the activity;
 * this adapter only reads entries and removes them.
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

class AttachImageAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    final FeedbackActivity activity;

    AttachImageAdapter(FeedbackActivity activity) {
            this.activity = activity;
        }

    @Override
    public int getItemCount() {
        // One extra slot for the "add photo" item, at most three items
        return ListUtils.isEmpty(activity.mAttachList) ? 1 : Math.min(3, activity.mAttachList.size() + 1);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createImageViewHolder(viewGroup, i);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        bindViewHolder((AttachImageViewHolder) viewHolder, i);
    }

    public void bindViewHolder(AttachImageViewHolder holder, int itemPosition) {
        // The cell one past the last image is the add-photo slot. With three images the count
        // stays at 3, so positions run from 0 to 2, none equals the list size, and no add cell
        // appears.
        if (itemPosition == activity.mAttachList.size()) {
            holder.imageView.setImageResource(R.drawable.add_photo);
            holder.deleteView.setVisibility(View.GONE);
        } else {
            holder.imageView.setImageUri(activity.mAttachList.get(itemPosition));
            holder.deleteView.setVisibility(View.VISIBLE);
        }
        // Positions are stored on the views so that the shared onClick can tell which cell was
        // tapped.
        holder.imageView.setTag(R.id.position, itemPosition);
        holder.imageView.setOnClickListener(AttachImageAdapter.this);
        holder.deleteView.setTag(R.id.position, itemPosition);
        holder.deleteView.setOnClickListener(AttachImageAdapter.this);
    }

    public AttachImageViewHolder createImageViewHolder(ViewGroup parent, int viewType) {
        View recyclerView = LayoutInflater.from(activity).inflate(R.layout.item_image_view, parent, false);
        RemoteImageView imageView = recyclerView.findViewById(R.id.image_view);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
        // Each cell's height is a third of the screen width, e.g. 360 pixels on a screen 1080
        // pixels wide.
        params.height = activity.getResources().getDisplayMetrics().widthPixels / 3;
        imageView.setLayoutParams(params);
        return new AttachImageViewHolder(activity, recyclerView);
    }

    @Override
    public void onClick(View view) {
        // Reads back the position tagged in bindViewHolder. A view without that tag would fail
        // when the null is unboxed to int.
        int position = (int) view.getTag(R.id.position);
        switch (view.getId()) {
            case R.id.image_view:
                if (position == activity.mAttachList.size()) {
                    // Passes the number of free slots as the pick limit, three minus the images
                    // held, e.g. 2 when one image is attached.
                    PhotoGridActivity.launchForPick(activity, 0, 3 - activity.mAttachList.size());
                } else {
                    PhotoPreviewActivity.start(activity, activity.mAttachList, position);
                }
                break;
            case R.id.delete:
                activity.mAttachList.remove(position);
                activity.mAttachAdapter.notifyItemRemoved(position);
                // Stored position tags shift after a removal. Also, removing one of three images
                // brings back the add slot. So a full rebind follows the removal notice.
                activity.mAttachAdapter.notifyDataSetChanged();
                break;
            default:
                break;
        }
    }
}
