/*
 * Runnable that sets the given CollapsibleTextView to its expanded state when run.
 */
package com.aldelin.linkage.widget;

class ExpandTextTask implements Runnable {
    final CollapsibleTextView view;

    ExpandTextTask(CollapsibleTextView view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.setExpanded(true);
    }
}
