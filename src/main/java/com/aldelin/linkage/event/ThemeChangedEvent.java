/*
 * Carries one public theme id, which is zero until the sender assigns it.
 */
package com.aldelin.linkage.event;

public class ThemeChangedEvent {
    public long themeId;
}
