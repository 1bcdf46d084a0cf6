/*
 * Renders each goods row of the score mall list and reuses inflated rows through a
 * CommodityViewHolder stored in the view tag. Each row shows the thumbnail, name, point price and
 * number exchanged, plus the remaining stock for type 0 items. The exchange icon's background
 * marks whether the item can currently be redeemed. CommodityClickListener applies the same stock
 * and score test when it decides whether a tap does anything.
 */
package com.aldelin.linkage.ui.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.aldelin.clue.xianghe.R;
import com.aldelin.linkage.api.entity.CommodityConfig;
import com.aldelin.linkage.widget.RemoteImageView;
import com.aldelin.mobilelibrary.widget.list.LazyLoadAdapter;
import com.aldelin.mobilelibrary.widget.list.LazyLoadListView;

public class CommodityListAdapter extends LazyLoadAdapter<CommodityConfig> {
  final ScoreMallListActivity activity;

  public CommodityListAdapter(ScoreMallListActivity activity,
                              Context context, LazyLoadListView listView) {
    super(context, listView);
    this.activity = activity;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    final CommodityConfig config = items.get(position);
    CommodityViewHolder holder;
    // A recycled view without a tag has no holder yet, so it is inflated again like a fresh row.
    if (convertView == null || convertView.getTag() == null) {
      convertView = LayoutInflater.from(activity).inflate(R.layout.item_score_mall_list, null);
      holder = new CommodityViewHolder(activity);
      holder.image = convertView.findViewById(R.id.imageView);
      holder.typeText = convertView.findViewById(R.id.tv_type);
      holder.integralText = convertView.findViewById(R.id.tv_integral);
      holder.exchangedText = convertView.findViewById(R.id.tv_exchange);
      holder.stockText = convertView.findViewById(R.id.tv_stock);
      holder.exchangeIcon = convertView.findViewById(R.id.iv_exchange);
      convertView.setTag(holder);
    } else {
      holder = (CommodityViewHolder) convertView.getTag();
    }
    if (config.commodityThumbnailImgUrl != null) {
      holder.image.setImageUri(config.commodityThumbnailImgUrl);
    } else {
      holder.image.setImageResource(R.drawable.default_image_loading);
    }
    holder.typeText.setText(config.commodityName != null ? config.commodityName : "无商品名");
    holder.integralText.setText(config.needPoint + "积分");
    // The exchanged count is total stock minus remaining stock; 50 in total with 12 left shows 38.
    holder.exchangedText.setText(config.totalStock - config.remnantInventory + "件已兑换");
    if (config.commodityType == 0) {
      holder.stockText.setVisibility(View.VISIBLE);
      holder.stockText.setText("库存" + config.remnantInventory + "件");
    } else {
      holder.stockText.setVisibility(View.GONE);
    }

    // Type 1 items get the divider background even when in stock, and all other types get the
    // theme background. Out-of-stock items always get the divider.
    if (config.remnantInventory > 0) {
      if (config.commodityType == 1) {
        holder.exchangeIcon.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.btn_submit_divider));
      } else {
        holder.exchangeIcon.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.btn_submit_theme));
      }

    } else {
      holder.exchangeIcon.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.btn_submit_divider));
    }

    // Applied last, so it overrides the stock choice: an item costing more points than the user's
    // score always shows the divider background.
    if (config.needPoint > activity.user.getScore()) {
      holder.exchangeIcon.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.btn_submit_divider));
    }

    return convertView;
  }
}
