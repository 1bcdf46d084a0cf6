/*
 * Opens a goods page when a list row is tapped, but only for items that have stock left and a
 * point price the user's current score covers. Type 1 opens the purchase detail screen, type 0
 * opens the plain detail screen, and any other type is ignored.
 */
package com.aldelin.linkage.ui.activity;

import android.view.View;
import android.widget.AdapterView;

import com.aldelin.linkage.api.entity.CommodityConfig;

class CommodityClickListener implements AdapterView.OnItemClickListener {
  final ScoreMallListActivity activity;

  CommodityClickListener(ScoreMallListActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onItemClick(AdapterView parent, View view, int position, long id) {
    // Position 0 is the list header
    if (position >= 1) {
      // Subtracting one maps the list position onto the adapter's items, so tapping position 3
      // opens item 2.
      CommodityConfig config = activity.mAdapter.getItems().get(position - 1);
      if (config.remnantInventory > 0 && config.needPoint <= activity.user.getScore()) {
        if (config.commodityType == 1) {
          ScoreMallPurchaseDetailActivity.launch(activity, config, "");
        } else if (config.commodityType == 0) {
          ScoreMallDetailActivity.launch(activity, config, "");
        }
      }
    }

  }
}
