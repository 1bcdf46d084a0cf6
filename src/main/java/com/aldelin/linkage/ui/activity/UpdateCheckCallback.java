/*
 * Receives the result of an update check and shows MainActivity's update dialog only when an
 * update exists with a non-empty url. A null result or an empty url shows nothing.
 */
package com.aldelin.linkage.ui.activity;

import android.text.TextUtils;

import com.aldelin.linkage.api.entity.MobileUpdate;
import com.aldelin.mobilelibrary.request.DataCallback;

/**
 * 检测更新回调.
 */
class UpdateCheckCallback extends DataCallback<MobileUpdate> {
    final MainActivity activity;

    UpdateCheckCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onData(MobileUpdate mobileUpdate) {
        if (mobileUpdate != null && !TextUtils.isEmpty(mobileUpdate.url)) {
            activity.showUpdateDialog(mobileUpdate);
        }
    }


}
