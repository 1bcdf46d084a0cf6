/*
 * Renders rows of an area ranking list, showing each Rank item's organization name and summed
 * points (in italics) in a recycled row view. The paging list view is handed to the PtrLazyAdapter
 * base, whose getItem supplies the row data.
 */
package com.aldelin.linkage.ui.activity;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.aldelin.clue.xianghe.R;
import com.aldelin.linkage.api.entity.Rank;
import com.aldelin.mobilelibrary.widget.list.PtrLazyAdapter;
import com.aldelin.mobilelibrary.widget.list.PtrLazyListView;

public class AreaRankAdapter extends PtrLazyAdapter<Rank> {
    final AreaRankListActivity activity;

    public AreaRankAdapter(AreaRankListActivity activity, Context context, PtrLazyListView pullToRefreshView) {
        super(context, pullToRefreshView);
        this.activity = activity;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Rank item = getItem(position);
        final RankViewHolder holder;
        // A view without a holder tag is inflated fresh, and its two text views are cached in a
        // RankViewHolder; a tagged view reuses its holder, so findViewById runs once per row view.
        if (convertView == null || convertView.getTag() == null) {
            convertView = activity.getLayoutInflater().inflate(R.layout.item_area_rank, null);
            holder = new RankViewHolder(activity);
            holder.nameText = convertView.findViewById(R.id.org_name);
            holder.pointsText = convertView.findViewById(R.id.fen);
            convertView.setTag(holder);
        } else {
            holder = (RankViewHolder) convertView.getTag();
        }
        // A null orgName shows as empty text instead of the word "null".
        holder.nameText.setText(item.orgName != null ? item.orgName : "");
        // The points are suffixed with the Chinese word for points: a sumPoints of 120 becomes
        // "120积分". It is then wrapped in <i> so that Html.fromHtml renders it italic.
        String desc = item.pointsStatistics.sumPoints + "积分";
        holder.pointsText.setText(Html.fromHtml("<i>" + desc + "</i>"));

        return convertView;
    }
}
