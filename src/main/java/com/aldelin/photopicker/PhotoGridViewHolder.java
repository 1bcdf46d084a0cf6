/*
 * Holds a grid cell's thumbnail and check icon, so recycled views skip repeated lookups.
 */
package com.aldelin.photopicker;

import android.widget.ImageView;

class PhotoGridViewHolder {

    public ImageView imageView;

    public ImageView checkView;

    final PhotoGridAdapter adapter;

    PhotoGridViewHolder(PhotoGridAdapter adapter) {
        this.adapter = adapter;
    }
}
