/*
 * Immutable event pairing a selected label id with an int type.
 */
package com.aldelin.linkage.event;

public class LabelSelectEvent {
    public final long labelId;
    public final int type;

    public LabelSelectEvent(long labelId, int type) {
        this.labelId = labelId;
        this.type = type;
    }
}
