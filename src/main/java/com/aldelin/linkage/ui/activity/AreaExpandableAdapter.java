/*
 * Backs the expandable city and area picker of SelectAreaActivity. Each group is a city from
 * activity.mCityList, and each child row shows up to three of that city's areas from
 * activity.mCache, keyed by city id. The adapter keeps no data of its own and reads the activity's
 * fields on every call, so the activity must refresh the list after changing them. Tapping an area
 * cell stores the city and area through App.setOrganization and closes the activity.
 */
package com.aldelin.linkage.ui.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

import com.aldelin.clue.xianghe.R;
import com.aldelin.linkage.App;
import com.aldelin.linkage.api.entity.Organization;

import java.util.ArrayList;

public class AreaExpandableAdapter extends BaseExpandableListAdapter implements View.OnClickListener {

    final SelectAreaActivity activity;

    public AreaExpandableAdapter(SelectAreaActivity activity) {
        this.activity = activity;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // A null city list falls back to id 0. A city with no cached areas yields null instead of
        // throwing.
        long cityId = activity.mCityList == null ? 0 : activity.mCityList
                .get(groupPosition).id;
        return activity.mCache.containsKey(cityId) ? activity.mCache.get(cityId).get(childPosition) : null;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        AreaViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_area, null);
            viewHolder = AreaViewHolder.bind(convertView);
        } else {
            viewHolder = (AreaViewHolder) convertView.getTag();
        }

        // This lookup assumes the city's areas are cached. That holds because getChildrenCount
        // reports 0 rows for an uncached city, so no child views are requested for it.
        ArrayList<Organization> list = activity.mCache.get(activity.mCityList.get(groupPosition).id);
        int size = list.size();
        // Row childPosition covers areas childPosition*3 to childPosition*3+2. For example, row 2
        // shows indexes 6, 7 and 8.
        for (int i = 0, len = viewHolder.areaViews.length, pos = childPosition * len; i < len; i++) {
            int index = pos + i;
            // Cells past the end of the list are made INVISIBLE rather than GONE, so the remaining
            // cells keep their place in the row. Their listener is removed so an empty cell cannot
            // be tapped.
            if (index < size) {
                viewHolder.areaViews[i].setVisibility(View.VISIBLE);
                Organization area = list.get(index);
                viewHolder.areaNameViews[i].setText(area.orgName);
                // Only the area whose id equals mCurrentAreaId shows its marker image.
                if (area.id == activity.mCurrentAreaId) {
                    viewHolder.areaImageViews[i].setVisibility(View.VISIBLE);
                } else {
                    viewHolder.areaImageViews[i].setVisibility(View.GONE);
                }
                // The group and the absolute area index are written on every bind, so a recycled
                // cell always points onClick at the area it currently shows.
                viewHolder.areaViews[i].setTag(R.id.index, groupPosition);
                viewHolder.areaViews[i].setTag(R.id.position, index);
                viewHolder.areaViews[i].setOnClickListener(this);
            } else {
                viewHolder.areaViews[i].setVisibility(View.INVISIBLE);
                viewHolder.areaViews[i].setOnClickListener(null);
            }
        }

        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        long cityId = activity.mCityList == null ? 0 : activity.mCityList
                .get(groupPosition).id;
        // Areas are grouped into rows of three, rounding up. For example, 7 areas give (7+2)/3 = 3
        // rows, 6 give 2 rows and 0 give 0 rows.
        return activity.mCache.containsKey(cityId) ? (activity.mCache.get(cityId).size() + 2) / 3 : 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return activity.mCityList.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return activity.mCityList == null ? 0 : activity.mCityList.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        CityViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(
                    R.layout.item_city, null);
            viewHolder = CityViewHolder.bind(convertView);
        } else {
            viewHolder = (CityViewHolder) convertView.getTag();
        }

        viewHolder.cityNameText.setText(activity.mCityList.get(groupPosition).orgName);
        if (isExpanded) {
            viewHolder.arrowImage.setImageResource(R.drawable.icon_arrow_up);
        } else {
            viewHolder.arrowImage.setImageResource(R.drawable.icon_arrow_down);
        }
        // The current-city marker shows only on the group whose id equals mCurrentCityId.
        if (activity.mCityList.get(groupPosition).id == activity.mCurrentCityId) {
            viewHolder.currentCityView.setVisibility(View.VISIBLE);
        } else {
            viewHolder.currentCityView.setVisibility(View.GONE);
        }
        // The bottom divider is shown only under the last city.
        if (groupPosition == activity.mCityList.size() - 1) {
            viewHolder.dividerView.setVisibility(View.VISIBLE);
        } else {
            viewHolder.dividerView.setVisibility(View.GONE);
        }

        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public void onClick(View v) {
        // These tags are set in getChildView. Only cells that were given a listener there can
        // reach this method.
        int index = (Integer) v.getTag(R.id.index);
        int position = (Integer) v.getTag(R.id.position);
        Organization city = activity.mCityList.get(index);
        Organization area = activity.mCache.get(city.id).get(position);
        // The city is read from mCityList and the area from that city's cached list, both at click
        // time.
        App.getInstance().setOrganization(city, area);
        activity.finish();
    }
}
