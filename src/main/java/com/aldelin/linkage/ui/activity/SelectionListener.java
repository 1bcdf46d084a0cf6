/*
 * Callback reporting the index of the item that has been selected.
 */
package com.aldelin.linkage.ui.activity;

public interface SelectionListener {
    void onSelected(int index);
}
