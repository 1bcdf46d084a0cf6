/*
 * Carries the owning screen, the feedback entry and this image's index, so one shared click
 * listener can tell which image was tapped.
 */
package com.aldelin.linkage.ui.activity;

import com.aldelin.linkage.api.entity.HisFeedBackVo;

class FeedBackImageTag {
    final HisFeedBackListDetailActivity activity;
    final HisFeedBackVo feedBack;
    final int position;

    public FeedBackImageTag(HisFeedBackListDetailActivity activity, HisFeedBackVo feedBack, int position) {
        this.activity = activity;
        this.feedBack = feedBack;
        this.position = position;
    }
}
