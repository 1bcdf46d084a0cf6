// Stand-in for the Baidu map SDK's BitmapDescriptor: a marker icon, loaded when first drawn.
package com.baidu.mapapi.map;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

public final class BitmapDescriptor {
    private final int resId;
    private Drawable drawable;
    private boolean recycled;

    BitmapDescriptor(int resId) {
        this.resId = resId;
    }

    /** The icon with its bounds set: bottom centre at (0, 0), 48 px when it has no size of its own. */
    Drawable getDrawable(Resources res) {
        if (drawable == null && !recycled) {
            drawable = res.getDrawable(resId, null);
            int w = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : 48;
            int h = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : 48;
            drawable.setBounds(-w / 2, -h, w - w / 2, 0);
        }
        return drawable;
    }

    public void recycle() {
        recycled = true;
        drawable = null;
    }
}
