/*
 * Backs the attachment grid of AddClueActivity by reading and editing the activity's mAttachList
 * directly: one cell per attached path, plus a trailing add cell while there is room. A single
 * click handler serves every cell. Each view carries its adapter position under R.id.position, and
 * onClick reads it back to pick more files, open a video or image preview, or delete an entry.
 * Deleting also calls the activity's videoChange and refreshes its mAttachAdapter.
 */
package com.aldelin.linkage.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.aldelin.clue.xianghe.R;
import com.aldelin.linkage.util.KeyboardUtil;
import com.aldelin.linkage.util.ListUtils;
import com.aldelin.linkage.widget.RemoteImageView;
import com.aldelin.photopicker.PhotoGridActivity;
import com.aldelin.photopicker.PhotoPreviewActivity;

import java.io.File;

class AddClueAttachAdapter extends RecyclerView.Adapter<AddClueImageHolder> implements View.OnClickListener {
    final AddClueActivity activity;

    AddClueAttachAdapter(AddClueActivity activity) {
        this.activity = activity;
    }

    // One extra cell for the "add" button, at most six cells in total
    @Override
    public int getItemCount() {
        // With N attachments the count is N+1 until that passes MAX_ATTACH. Once N equals
        // MAX_ATTACH the count is capped at N, so the add cell at position N is never requested.
        return ListUtils.isEmpty(activity.mAttachList) ? 1 : Math.min(AddClueActivity.MAX_ATTACH, activity.mAttachList.size()+1);
    }

    @Override
    public AddClueImageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemView(parent, viewType);
    }

    @Override
    public void onBindViewHolder(AddClueImageHolder holder, int position) {
        bindItem(holder, position);
    }

    public void bindItem(AddClueImageHolder holder, int position) {
        // The cell whose position equals the list size is the add cell; on an empty list that is
        // position 0.
        if(position == activity.mAttachList.size()){
            holder.imageView.setImageResource(R.drawable.add_photo);
            holder.deleteButton.setVisibility(View.GONE);
        } else {
            holder.imageView.setImageUri(activity.mAttachList.get(position));
            holder.deleteButton.setVisibility(View.VISIBLE);
        }
        // Tags are rewritten on every bind because a recycled holder would otherwise report the
        // position it was last bound to.
        holder.imageView.setTag(R.id.position, position);
        holder.imageView.setOnClickListener(this);
        holder.deleteButton.setTag(R.id.position, position);
        holder.deleteButton.setOnClickListener(this);
    }

    public AddClueImageHolder createItemView(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_image_view, parent, false);
        RemoteImageView imageView = view.findViewById(R.id.image_view);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)imageView.getLayoutParams();
        // The image height is a third of the screen width, e.g. a 1080 px wide screen gives 360
        // px.
        layoutParams.height = activity.getResources().getDisplayMetrics().widthPixels/3;
        imageView.setLayoutParams(layoutParams);
        return new AddClueImageHolder(activity, view);
    }

    @Override
    public void onClick(View v) {
        int position = (int) v.getTag(R.id.position);
        switch (v.getId()){
            case R.id.image_view:
                KeyboardUtil.hideKeyboard(activity.mContent);
                if(position == activity.mAttachList.size()){
                    // The picker is limited to the room left, MAX_ATTACH minus the current count.
                    PhotoGridActivity.launchForPick(activity, 0, AddClueActivity.MAX_ATTACH - activity.mAttachList.size());
                } else {
                    // Paths ending in .mp4 go to an external viewer as a file Uri with a video
                    // MIME type. Any other path opens the in-app preview at this index.
                    if(activity.mAttachList.get(position).endsWith(".mp4")){
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        Uri uri = Uri.fromFile(new File(activity.mAttachList.get(position)));
                        intent.setDataAndType(uri,"video/*");
                        activity.startActivity(intent);
                    } else {
                        PhotoPreviewActivity.start(activity, activity.mAttachList, position);
                    }
                }
                break;
            case R.id.delete:
                activity.mAttachList.remove(position);
                activity.videoChange();
                // notifyItemRemoved animates the removal, and the full refresh rebinds every cell
                // so the position tags match the shifted list.
                activity.mAttachAdapter.notifyItemRemoved(position);
                activity.mAttachAdapter.notifyDataSetChanged();
                break;
        }
    }
}
