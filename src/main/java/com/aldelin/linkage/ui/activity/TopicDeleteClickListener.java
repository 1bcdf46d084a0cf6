/*
 * Opens ConcernDialog for the TopicVo that TopicThemeListAdapter stores as the tag of a row's
 * operation button, with a TopicDeleteCallback bound to that topic.
 */
package com.aldelin.linkage.ui.activity;

import android.view.View;

import com.aldelin.linkage.api.entity.TopicVo;
import com.aldelin.linkage.dialog.ConcernDialog;

class TopicDeleteClickListener implements View.OnClickListener{
    final TopicThemeListAdapter adapter;

    TopicDeleteClickListener(TopicThemeListAdapter adapter){
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        TopicVo topic = (TopicVo)v.getTag();
        // A view without a TopicVo tag is ignored.
        if (topic != null) {
            new ConcernDialog(adapter.activity, topic, new TopicDeleteCallback(this, topic)).show();
        }
    }
}
