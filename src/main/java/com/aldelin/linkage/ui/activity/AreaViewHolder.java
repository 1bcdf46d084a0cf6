/*
 * Caches the three area cells of one child row in the area picker, each with its name text and
 * marker image. The holder stores itself as the row view's tag, so recycled rows skip the view
 * lookups.
 */
package com.aldelin.linkage.ui.activity;

import android.view.View;
import android.widget.TextView;

import com.aldelin.clue.xianghe.R;

class AreaViewHolder {

    /**
     * Index i in all three arrays refers to the same cell. The length of 3 matches the three areas
     * per row that AreaExpandableAdapter lays out.
     */
    View[] areaViews = new View[3];
    TextView[] areaNameViews = new TextView[3];
    View[] areaImageViews = new View[3];

    private AreaViewHolder() {

    }

    public static AreaViewHolder bind(View view) {
        AreaViewHolder viewHolder = new AreaViewHolder();
        viewHolder.bindArea(view.findViewById(R.id.area0), 0);
        viewHolder.bindArea(view.findViewById(R.id.area1), 1);
        viewHolder.bindArea(view.findViewById(R.id.area2), 2);
        view.setTag(viewHolder);
        return viewHolder;
    }

    private void bindArea(View view, int index) {
        areaViews[index] = view;
        // The image and name are looked up inside each cell, so the same child ids can repeat
        // across the three cells.
        areaImageViews[index] = view.findViewById(R.id.area_img);
        areaNameViews[index] = view.findViewById(R.id.area_name);
    }
}
