/*
 * Opens the detail screen for a tapped clue row. Taps on the content or official comment views are
 * first logged as analytics events, while other views such as the row root log nothing. The screen
 * opens only after the login check passes, using the position the adapter stored under
 * R.id.position.
 */
package com.aldelin.linkage.ui.fragment;

import android.view.View;

import com.aldelin.clue.xianghe.R;
import com.aldelin.linkage.AnalyticsHelper;
import com.aldelin.linkage.api.entity.InformationVo;
import com.aldelin.linkage.ui.activity.ClueDetailActivity;

class ClueItemClickListener implements View.OnClickListener{

    final ClueListFragment fragment;

    ClueItemClickListener(ClueListFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.content:
                AnalyticsHelper.recordEvent(fragment.getActivity(),
                        "EVENT_CLUE_LIST_CLICK_CONTENT");
                break;
            case R.id.official_comment:
                AnalyticsHelper.recordEvent(fragment.getActivity(),
                        "EVENT_CLUE_LIST_CLICK_OFFICE");
                break;
        }
        if (fragment.user.checkLogin(fragment.getActivity())) {
            // The position tag is rewritten by ClueListAdapter.getView on every bind, so it
            // matches the entry the row currently shows.
            int position = (Integer) v.getTag(R.id.position);
            InformationVo item = fragment.adapter.getItem(position);
            if (item != null) {
                ClueDetailActivity.launch(fragment.getActivity(), null,
                        String.valueOf(item.information.id),
                        fragment.listType == SquareBaseListFragment.LIST_TYPE_MINE, false, 0, 0);
            }
        }
    }
}
