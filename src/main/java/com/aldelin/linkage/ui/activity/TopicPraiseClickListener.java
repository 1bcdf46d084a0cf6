/*
 * Handles a click on the praise counter: after a login check, it submits a praise for the row's
 * topic unless that topic is already praised.
 */
package com.aldelin.linkage.ui.activity;

import android.view.View;

import com.aldelin.clue.xianghe.R;
import com.aldelin.linkage.api.entity.TopicVo;
import com.aldelin.linkage.util.ToastUtils;

class TopicPraiseClickListener implements View.OnClickListener{
    final TopicThemeListAdapter adapter;

    TopicPraiseClickListener(TopicThemeListAdapter adapter){
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // When checkLogin returns false nothing else happens here.
        if (((TopicThemeListActivity)adapter.activity).user.checkLogin(adapter.activity)) {
            final TopicVo item = (TopicVo)v.getTag();
            // Only praiseState 0 sends a request; any other value shows the already-praised toast
            // instead.
            if(item.praiseState == 0){
                adapter.submitPraise(item);
            } else {
                ToastUtils.showToast(adapter.activity, R.string.praise_already);
            }
        }
    }
}
