/*
 * Confirms the agreement dialog on the guide screen. It dismisses the dialog, stores the current
 * app version in AppSettings as the agreed version, and then starts the guide pages, so the
 * agreement is saved before the guide begins.
 */
package com.aldelin.linkage.ui.activity;

import android.view.View;

import com.aldelin.linkage.config.AppSettings;
import com.aldelin.linkage.util.AppVersionUtils;

class GuideDoneClickListener implements View.OnClickListener {
    final GuideActivity activity;

    GuideDoneClickListener(GuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.agreementDialog.dismiss();
        AppSettings.saveAgreedVersion(AppVersionUtils.getAppVersion(activity));
        activity.startGuide();
    }
}
