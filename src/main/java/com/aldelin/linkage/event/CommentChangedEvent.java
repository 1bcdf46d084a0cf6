/*
 * Mutable event: an information id as a String, a comment id as a long.
 */
package com.aldelin.linkage.event;

public class CommentChangedEvent {
    public String informationId;
    public long commentId;
}
