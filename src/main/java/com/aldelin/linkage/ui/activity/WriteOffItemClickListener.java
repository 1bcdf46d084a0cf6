/*
 * Opens WriteOffRecordActivity for the tapped commodity, passing its id under the
 * commodityConfigId extra.
 */
package com.aldelin.linkage.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.aldelin.linkage.api.entity.CommodityConfig;

class WriteOffItemClickListener implements AdapterView.OnItemClickListener {
    final WriteOffActivity activity;

    WriteOffItemClickListener(WriteOffActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Taps below position 1 are ignored because no item backs them. For example, position 3
        // reads the item at index 2.
        if (i < 1) {
            return;
        }
        Intent intent = new Intent(activity, WriteOffRecordActivity.class);
        // The list has a header row, so item positions are shifted by one
        CommodityConfig item = (CommodityConfig) activity.adapter.getItems().get(i - 1);
        intent.putExtra("commodityConfigId", item.id);
        activity.startActivity(intent);
    }
}
