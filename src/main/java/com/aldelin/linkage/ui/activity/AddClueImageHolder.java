/*
 * Holds the image view and delete button of one picture cell in the RecyclerView of
 * AddClueActivity. They are looked up once from the inflated item view, so binding code can reuse
 * them.
 */
package com.aldelin.linkage.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.aldelin.clue.xianghe.R;
import com.aldelin.linkage.widget.RemoteImageView;

class AddClueImageHolder extends RecyclerView.ViewHolder {
    final AddClueActivity activity;
    RemoteImageView imageView;
    View deleteButton;

    public AddClueImageHolder(AddClueActivity activity, View itemView) {
        super(itemView);
        this.activity = activity;
        imageView = itemView.findViewById(R.id.image_view);
        deleteButton = itemView.findViewById(R.id.delete);
    }
}
