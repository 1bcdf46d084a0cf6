/*
 * Holds the image view and delete button of one attachment cell. They are looked up once when
 * AttachImageAdapter creates the cell; the adapter then sets their content, tags and click
 * listener on each bind.
 */
package com.aldelin.linkage.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.aldelin.clue.xianghe.R;
import com.aldelin.linkage.widget.RemoteImageView;

class AttachImageViewHolder extends RecyclerView.ViewHolder {
    final FeedbackActivity activity;
    RemoteImageView imageView;
    View deleteView;

    public AttachImageViewHolder(FeedbackActivity activity, View view) {
        super(view);
        this.activity = activity;
        this.imageView = view.findViewById(R.id.image_view);
        this.deleteView = view.findViewById(R.id.delete);
    }
}
