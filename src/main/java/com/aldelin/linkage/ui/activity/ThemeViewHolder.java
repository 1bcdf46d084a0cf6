package com.aldelin.linkage.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.aldelin.clue.xianghe.R;

/**
 * Holds the label and hot badge views. AddTopicThemeAdapter fills them on bind.
 */
class ThemeViewHolder extends RecyclerView.ViewHolder {
    final AddTopicActivity activity;
    TextView label;
    View hotBadge;

    public ThemeViewHolder(AddTopicActivity activity, View itemView) {
        super(itemView);
        this.activity = activity;
        label = itemView.findViewById(R.id.theme_label);
        hotBadge = itemView.findViewById(R.id.hot);
    }
}
