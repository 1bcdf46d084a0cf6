package com.aldelin.linkage.event;

/**
 * The unread message count changed.
 */
public class ModuleChangedEvent {
    public int unreadCount;
    public long messageId;
}
