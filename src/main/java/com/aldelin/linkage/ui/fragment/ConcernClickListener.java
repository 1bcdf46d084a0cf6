/*
 * Handles a tap on an item's concern control. It reads the row position stored as a view tag under
 * R.id.position and looks the item up in the fragment's adapter. It then records an analytics
 * event and opens a ConcernDialog, whose result goes to a ConcernCallback bound to that same item.
 */
package com.aldelin.linkage.ui.fragment;

import android.view.View;

import com.aldelin.clue.xianghe.R;
import com.aldelin.linkage.AnalyticsHelper;
import com.aldelin.linkage.dialog.ConcernDialog;
import com.aldelin.linkage.api.entity.InformationVo;

class ConcernClickListener implements View.OnClickListener {
    final ClueListAdapter owner;

    ConcernClickListener(ClueListAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        InformationVo item = (InformationVo) owner.fragment.adapter.getItem((int) v.getTag(R.id.position));
        if (item != null) {
            AnalyticsHelper.recordEvent(owner.fragment.getActivity(), "EVENT_CLUE_LIST_OPERATION");
            ConcernDialog dialogDefault = new ConcernDialog(owner.fragment.getActivity(), item,
                    new ConcernCallback(this, item));
            dialogDefault.setEventId("EVENT_CLUE_LIST_ATTENTION");
            dialogDefault.show();
        }
    }
}
