/*
 * Renders each redeemable commodity of WriteOffActivity as a row with its thumbnail, name,
 * required points and exchange window. Recycled views and their tagged holders are reused.
 */
package com.aldelin.linkage.ui.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.aldelin.clue.xianghe.R;
import com.aldelin.linkage.api.entity.CommodityConfig;
import com.aldelin.linkage.util.DateFormats;
import com.aldelin.linkage.widget.RemoteImageView;
import com.aldelin.mobilelibrary.widget.list.LazyListAdapter;
import com.aldelin.mobilelibrary.widget.list.PtrLazyListView;

public class WriteOffCommodityAdapter extends LazyListAdapter<CommodityConfig> {
    final WriteOffActivity activity;

    public WriteOffCommodityAdapter(WriteOffActivity activity, Context context, PtrLazyListView listView) {
        super(context, listView);
        this.activity = activity;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CommodityConfig commodityConfig = getItem(position);
        WriteOffCommodityViewHolder viewHolder;
        // Views without a holder tag are inflated fresh, and tagged ones come from this adapter,
        // so the cast below holds.
        if (convertView == null || convertView.getTag() == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.write_off_list, null);
            viewHolder = new WriteOffCommodityViewHolder(activity);
            viewHolder.nameView = convertView.findViewById(R.id.record_name);
            viewHolder.pointsView = convertView.findViewById(R.id.record_points);
            viewHolder.timeView = convertView.findViewById(R.id.record_time);
            viewHolder.imageView = convertView.findViewById(R.id.record_image);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (WriteOffCommodityViewHolder) convertView.getTag();
        }
        // A missing thumbnail URL falls back to the loading placeholder. This must also run on
        // reused rows, or they would keep the previous item's image.
        if (commodityConfig.commodityThumbnailImgUrl != null) {
            viewHolder.imageView.setImageUri(commodityConfig.commodityThumbnailImgUrl);
        } else {
            viewHolder.imageView.setImageResource(R.drawable.default_image_loading);
        }
        viewHolder.nameView.setText(commodityConfig.commodityName);
        // For needPoint 200 this reads 需要200积分, meaning 200 points are needed.
        viewHolder.pointsView.setText("需要" + commodityConfig.needPoint + "积分");
        // The window is the begin and end times, each formatted to the minute and joined by 至
        // (to).
        viewHolder.timeView.setText(DateFormats.formatDateMinute(commodityConfig.exchangeBeginTime) + "至" + DateFormats.formatDateMinute(commodityConfig.exchangeEndTime));
        return convertView;
    }
}
