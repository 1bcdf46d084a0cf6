/*
 * Ends the whole process with System.exit(0) when tapped on the guide screen; the stored activity
 * is not used.
 */
package com.aldelin.linkage.ui.activity;

import android.view.View;

class ExitClickListener implements View.OnClickListener {
    final GuideActivity activity;

    ExitClickListener(GuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        System.exit(0);
    }
}
