/*
 * Tag stored on each thumbnail view that pairs the topic with that image's index in
 * imgAttachFiles, from 0 to 2, for ImagePreviewClickListener.
 */
package com.aldelin.linkage.ui.fragment;

import com.aldelin.linkage.api.entity.TopicVo;

class ImageTag {
    final TopicListAdapter owner;
    final TopicVo topicVo;
    final int imageIndex;

    public ImageTag(TopicListAdapter owner, TopicVo topicVo, int imageIndex) {
        this.owner = owner;
        this.topicVo = topicVo;
        this.imageIndex = imageIndex;
    }
}
