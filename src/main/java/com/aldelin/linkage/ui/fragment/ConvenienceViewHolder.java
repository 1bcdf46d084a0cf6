/*
 * Holds the name text, remote image and clickable layout of one convenience grid tile. They are
 * looked up once when ServiceConvenienceAdapter creates the holder, so bindHolder can fill and
 * wire them for each position.
 */
package com.aldelin.linkage.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aldelin.clue.xianghe.R;
import com.aldelin.linkage.widget.RemoteImageView;

class ConvenienceViewHolder extends RecyclerView.ViewHolder {
    final ServiceFragment fragment;
    TextView name;
    RemoteImageView image;
    RelativeLayout convenienceLayout;

    public ConvenienceViewHolder(ServiceFragment serviceFragment, View view) {
        super(view);
        this.fragment = serviceFragment;
        name = view.findViewById(R.id.name);
        image = view.findViewById(R.id.imageView);
        convenienceLayout = view.findViewById(R.id.rl_convenience);
    }
}
