/*
 * Caches one guide row's title, image and message views, so getView can rebind a recycled row
 * without searching its layout again.
 */
package com.aldelin.linkage.ui.fragment;

import android.widget.ImageView;
import android.widget.TextView;

class GuideViewHolder {
    final GuideFragment fragment;

    GuideViewHolder(GuideFragment fragment) {
        this.fragment = fragment;
    }

    TextView titleView;
    ImageView imageView;
    TextView msgView;
}
