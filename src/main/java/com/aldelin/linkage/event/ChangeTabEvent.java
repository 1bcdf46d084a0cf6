/*
 * Immutable event naming a target tab by its tag, with a Bundle of arguments stored as given.
 */
package com.aldelin.linkage.event;

import android.os.Bundle;

public class ChangeTabEvent {
    private final String tabTag;
    private final Bundle args;

    public ChangeTabEvent(String tabTag, Bundle args) {
        this.tabTag = tabTag;
        this.args = args;
    }

    public String getTabTag() {
        return tabTag;
    }

    public Bundle getArgs() {
        return args;
    }
}
