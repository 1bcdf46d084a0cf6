/*
 * Builds rows for the weekly selection list, showing each item's image, title and formatted start
 * time in a recycled view. The adapter inherits paging from PtrLazyAdapter and inflates rows with
 * the activity's layout inflater.
 */
package com.aldelin.linkage.ui.activity;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.aldelin.clue.xianghe.R;
import com.aldelin.linkage.api.entity.WeeklySelection;
import com.aldelin.linkage.util.DateFormats;
import com.aldelin.linkage.widget.RemoteImageView;
import com.aldelin.mobilelibrary.widget.list.PtrLazyAdapter;
import com.aldelin.mobilelibrary.widget.list.PtrLazyListView;

public class ChoiceListAdapter extends PtrLazyAdapter<WeeklySelection> {
    final ChoiceListActivity activity;

    public ChoiceListAdapter(ChoiceListActivity activity, Context context, PtrLazyListView pullToRefreshView) {
        super(context, pullToRefreshView);
        this.activity = activity;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        WeeklySelection item = getItem(position);
        final ChoiceListViewHolder holder;
        // An untagged view is inflated, and its three child views are cached in a
        // ChoiceListViewHolder stored as the tag; a tagged view reuses its holder.
        if (convertView == null || convertView.getTag() == null) {
            convertView = activity.getLayoutInflater().inflate(R.layout.item_choice_list, null);
            holder = new ChoiceListViewHolder(activity);
            holder.imageView = convertView.findViewById(R.id.iv_choice);
            holder.titleText = convertView.findViewById(R.id.tv_title);
            holder.timeText = convertView.findViewById(R.id.tv_time);
            convertView.setTag(holder);
        } else {
            holder = (ChoiceListViewHolder) convertView.getTag();
        }
        //处理空iv
        if (item.getCaseImgUrl() != null && !"".equals(item.getCaseImgUrl())) {
            holder.imageView.setVisibility(View.VISIBLE);
        } else {
            holder.imageView.setVisibility(View.GONE);
        }
        // setImageUri is called for every item, including one whose image view was just hidden.
        holder.imageView.setImageUri(item.getCaseImgUrl());

        holder.titleText.setText(item.getTitle());
        String time = item.getStartTime();
        // The raw startTime string is turned into display text by DateFormats.formatDate.
        holder.timeText.setText(DateFormats.formatDate(time));

        return convertView;
    }
}
