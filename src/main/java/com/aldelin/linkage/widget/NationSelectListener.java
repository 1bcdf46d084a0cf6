/*
 * A single-method callback that is handed a nation choice as a string.
 */
package com.aldelin.linkage.widget;

public interface NationSelectListener {
    void onNationSelect(String stringValue);
}
