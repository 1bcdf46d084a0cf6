/*
 * Opens the detail screen of the clue whose comment count was tapped, with its comment view
 * requested. The tap is logged first, and the screen opens only if the login check passes. The
 * entry is found through the position tag set by ClueListAdapter.
 */
package com.aldelin.linkage.ui.fragment;

import android.view.View;

import com.aldelin.clue.xianghe.R;
import com.aldelin.linkage.AnalyticsHelper;
import com.aldelin.linkage.api.entity.InformationVo;
import com.aldelin.linkage.ui.activity.ClueDetailActivity;

class CommentClickListener implements View.OnClickListener {

    final ClueListAdapter adapter;

    CommentClickListener(ClueListAdapter adapter){
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        AnalyticsHelper.recordEvent(adapter.fragment.getActivity(),
                "EVENT_CLUE_LIST_CLICK_COMMENT");
        if (adapter.fragment.user.checkLogin(adapter.fragment.getActivity())) {
            // The clue id is passed as a string built from the entry's information id.
            int position = (Integer) v.getTag(R.id.position);
            InformationVo item = adapter.fragment.adapter.getItem(position);
            // True as the fifth argument opens the comment view. The listType == LIST_TYPE_MINE flag is
            // passed through unchanged.
            ClueDetailActivity.launch(adapter.fragment.getActivity(), null,
                    String.valueOf(item.information.id),
                    adapter.fragment.listType == SquareBaseListFragment.LIST_TYPE_MINE, true, 0, 0);
        }
    }
}
