/*
 * Tag that TopicThemeListAdapter stores on each thumbnail view, pairing the topic with that
 * thumbnail's index, 0 to 2, for TopicImagePreviewClickListener.
 */
package com.aldelin.linkage.ui.activity;

import com.aldelin.linkage.api.entity.TopicVo;

class TopicImageTag {
    final TopicThemeListAdapter adapter;
    final TopicVo item;
    final int position;

    public TopicImageTag(TopicThemeListAdapter adapter, TopicVo item, int position) {
        this.adapter = adapter;
        this.item = item;
        this.position = position;
    }
}
