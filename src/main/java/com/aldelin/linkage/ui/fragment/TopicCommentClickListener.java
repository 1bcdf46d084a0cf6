/*
 * On tap, after the login check, opens TopicCommentActivity for the TopicVo tagged on the view,
 * passing its casual talk id and whether the list type is LIST_TYPE_MINE; an untagged view does
 * nothing.
 */
package com.aldelin.linkage.ui.fragment;

import android.view.View;

import com.aldelin.linkage.api.entity.TopicVo;
import com.aldelin.linkage.ui.activity.TopicCommentActivity;

class TopicCommentClickListener implements View.OnClickListener {

    final TopicListFragment fragment;

    TopicCommentClickListener(TopicListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.user.checkLogin(fragment.getActivity())) {
            TopicVo item = (TopicVo) v.getTag();
            if (item != null) {
                TopicCommentActivity.start(fragment.getActivity(), null, item.casualTalk.id,
                        fragment.listType == SquareBaseListFragment.LIST_TYPE_MINE, 0, 0);
            }
        }
    }

}
