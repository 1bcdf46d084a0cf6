/*
 * Mutable event with public info type and information id fields.
 */
package com.aldelin.linkage.event;

public class InformationChangedEvent {
    public long infoType;
    public long informationId;
}
