/*
 * Mutable event whose one public field is a theme content id.
 */
package com.aldelin.linkage.event;

public class ClueRefreshEvent {
    public long themeContentId;
}
