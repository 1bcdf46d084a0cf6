/*
 * Holds the views of one city group header: divider, current-city marker, arrow and name. They are
 * found once, and the holder is attached as the view's tag so AreaExpandableAdapter can reuse it
 * when a header is recycled.
 */
package com.aldelin.linkage.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.aldelin.clue.xianghe.R;

class CityViewHolder {

    View dividerView;
    View currentCityView;
    ImageView arrowImage;
    TextView cityNameText;

    private CityViewHolder() {

    }

    public static CityViewHolder bind(View view) {
        CityViewHolder viewHolder = new CityViewHolder();
        viewHolder.dividerView = view.findViewById(R.id.divider_bottom);
        viewHolder.currentCityView = view.findViewById(R.id.city_current);
        viewHolder.arrowImage = view.findViewById(R.id.icon_arrow);
        viewHolder.cityNameText = view.findViewById(R.id.city_name);
        // AreaExpandableAdapter.getGroupView reads this tag back when it is given a recycled
        // convertView.
        view.setTag(viewHolder);
        return viewHolder;
    }

}
