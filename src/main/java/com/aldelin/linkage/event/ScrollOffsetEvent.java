/*
 * Holds one public int offset, which is zero unless the sender assigns it.
 */
package com.aldelin.linkage.event;

public class ScrollOffsetEvent {
    public int offset;
}
