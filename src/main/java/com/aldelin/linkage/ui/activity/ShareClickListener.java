/*
 * Opens the share dialog for the browser page, sharing mShareUrl when it is set and the loaded
 * mUrl otherwise.
 */
package com.aldelin.linkage.ui.activity;

import android.text.TextUtils;
import android.view.View;

import com.aldelin.linkage.dialog.ShareDialog;

class ShareClickListener implements View.OnClickListener {
    final BrowserActivity activity;

    ShareClickListener(BrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The description also falls back to the chosen URL. With both mShareUrl and mShareContent
        // empty, mUrl is shared as both the link and the text.
        if (TextUtils.isEmpty(activity.mShareUrl)) {
            new ShareDialog(activity, activity.mUrl, activity.mTitle,
                    TextUtils.isEmpty(activity.mShareContent) ? activity.mUrl
                            : activity.mShareContent, null, null, "browser").show();
        } else {
            new ShareDialog(activity, activity.mShareUrl, activity.mTitle,
                    TextUtils.isEmpty(activity.mShareContent) ? activity.mShareUrl
                            : activity.mShareContent, null, null, "browser").show();
        }
    }
}
