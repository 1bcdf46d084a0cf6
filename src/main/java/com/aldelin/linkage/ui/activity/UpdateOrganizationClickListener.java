/*
 * Forwards any click on its view straight to UpdateOrganizationActivity.save, with no checks of
 * its own.
 */
package com.aldelin.linkage.ui.activity;

import android.view.View;

class UpdateOrganizationClickListener implements View.OnClickListener{
    final UpdateOrganizationActivity activity;

    UpdateOrganizationClickListener(UpdateOrganizationActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.save();
    }
}
