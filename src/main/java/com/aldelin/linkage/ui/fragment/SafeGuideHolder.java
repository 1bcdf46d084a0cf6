/*
 * Caches the title, date and image views of one safety guide row so SafeGuideAdapter can rebind
 * recycled views.
 */
package com.aldelin.linkage.ui.fragment;

import android.widget.ImageView;
import android.widget.TextView;

class SafeGuideHolder {
    final SafeFragment fragment;
    TextView title;
    TextView date;
    ImageView image;

    SafeGuideHolder(SafeFragment safeFragment) {
        this.fragment = safeFragment;
    }

}
