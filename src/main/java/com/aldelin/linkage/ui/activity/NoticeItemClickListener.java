/*
 * Opens the notice detail for a tapped row: it looks the item up by position in activity.adapter's
 * list and passes its information's type and id to NoticeDetailActivity.launch.
 */
package com.aldelin.linkage.ui.activity;

import android.view.View;
import android.widget.AdapterView;

import com.aldelin.linkage.api.entity.InformationVo;

class NoticeItemClickListener implements AdapterView.OnItemClickListener {
    final NoticeListActivity activity;

    NoticeItemClickListener(NoticeListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        InformationVo informationVo = activity.adapter.getItems().get(position);
        NoticeDetailActivity.launch(activity, informationVo.information.infoType,
                informationVo.information.id);
    }
}
