/*
 * Wraps one TopicVo fixed at construction, and stores whatever is passed, null included.
 */
package com.aldelin.linkage.event;

import com.aldelin.linkage.api.entity.TopicVo;

public class TopicChangedEvent {
    public final TopicVo topic;

    public TopicChangedEvent(TopicVo topic) {
        this.topic = topic;
    }
}
