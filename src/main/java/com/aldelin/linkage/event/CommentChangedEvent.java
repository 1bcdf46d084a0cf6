package com.aldelin.linkage.event;

public class CommentChangedEvent {
    public String infoId;
    public String clueId;
    public String informationId;
    public long commentId;
}
