package com.aldelin.linkage.event;

/**
 * A deleted clue (type 0) or topic (type 5).
 */
public class ClueDeleteEvent {
    public int type;
    public int action;
    public long infoType;
    public long id;
    public long informationId;
    public long clueId;
    public long topicId;
    public long messageId;
    public long commentId;
}
