/*
 * Handles taps on a row's praise count. Every tap is logged as an analytics event. Then, for a
 * logged-in user, the entry is looked up by its position tag and either a praise is sent or the
 * user is told it was already praised.
 */
package com.aldelin.linkage.ui.fragment;

import android.view.View;

import com.aldelin.clue.xianghe.R;
import com.aldelin.linkage.AnalyticsHelper;
import com.aldelin.linkage.api.entity.InformationVo;
import com.aldelin.linkage.util.ToastUtils;

class ClueListPraiseClickListener implements View.OnClickListener {

    final ClueListAdapter adapter;

    ClueListPraiseClickListener(ClueListAdapter adapter){
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        AnalyticsHelper.recordEvent(adapter.fragment.getActivity(),
                "EVENT_CLUE_LIST_CLICK_PRAISE");
        if (adapter.fragment.user.checkLogin(adapter.fragment.getActivity())) {
            int position = (Integer) v.getTag(R.id.position);
            InformationVo item = adapter.fragment.adapter.getItem(position);
            // A praiseState of 0 is the only state that sends a request.
            if (item.praiseState == 0) {
                adapter.praise(item);
            } else {
                ToastUtils.showToast(adapter.fragment.getActivity(), R.string.praise_already);
            }
        }
    }
}
