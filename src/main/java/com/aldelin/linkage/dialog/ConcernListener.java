package com.aldelin.linkage.dialog;

/**
 * Result of an action taken in ConcernDialog.
 */
public interface ConcernListener {
    /** type 1: the item was deleted. */
    void onOperationDone(int type);

    void onConcernChanged(boolean concerned);
}
