/*
 * Holds the child views of one goods row so CommodityListAdapter can rebind a recycled row without
 * searching its layout again. The adapter fills in these fields.
 */
package com.aldelin.linkage.ui.activity;

import android.widget.TextView;

import com.aldelin.linkage.widget.RemoteImageView;

public class CommodityViewHolder {
  RemoteImageView image;
  TextView typeText;
  TextView integralText;
  TextView exchangedText;
  TextView stockText;
  TextView exchangeIcon;
  final ScoreMallListActivity activity;

  public CommodityViewHolder(ScoreMallListActivity activity) {
    this.activity = activity;
  }
}
