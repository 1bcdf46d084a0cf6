package com.aldelin.linkage.event;

/**
 * A deleted clue (type 0) or topic (type 5).
 */
public class ClueDeleteEvent {
    public int type;
    public long informationId;
    public long messageId;
    public long commentId;
}
