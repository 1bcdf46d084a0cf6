/*
 * Holds the label text and hot marker of one theme row, found once in the inflated item so
 * AddClueThemeAdapter can toggle visibility and selection on each bind.
 */
package com.aldelin.linkage.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.aldelin.clue.xianghe.R;

class AddClueThemeViewHolder extends RecyclerView.ViewHolder {
    final AddClueActivity activity;
    TextView labelView;
    View hotView;

    public AddClueThemeViewHolder(AddClueActivity activity, View itemView) {
        super(itemView);
        this.activity = activity;
        labelView = itemView.findViewById(R.id.theme_label);
        hotView = itemView.findViewById(R.id.hot);
    }
}
