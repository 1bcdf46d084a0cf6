/*
 * Holds the image view and delete button of one attachment cell, looked up once from the inflated
 * item so AttachAdapter can rebind them without searching again.
 */
package com.aldelin.linkage.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.aldelin.clue.xianghe.R;
import com.aldelin.linkage.widget.RemoteImageView;

class AttachViewHolder extends RecyclerView.ViewHolder {
    final AddTopicActivity activity;
    RemoteImageView image;
    View deleteButton;

    public AttachViewHolder(AddTopicActivity activity, View itemView) {
        super(itemView);
        this.activity = activity;
        image = itemView.findViewById(R.id.image_view);
        deleteButton = itemView.findViewById(R.id.delete);
    }
}
