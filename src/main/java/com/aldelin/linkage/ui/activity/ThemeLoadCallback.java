/*
 * Fills the activity's theme list from the server for one department, then restores a selection.
 * Replies for a department other than the current mDepartmentNo are ignored, so after a quick
 * switch an older list cannot overwrite a newer one.
 */
package com.aldelin.linkage.ui.activity;

import com.aldelin.linkage.api.entity.ThemeLabel;
import com.aldelin.linkage.api.response.ResponseCallback;
import com.aldelin.linkage.api.response.ThemeLabelResponse;
import com.aldelin.linkage.util.ListUtils;
import com.aldelin.mobilelibrary.network.RequestError;

import java.util.List;

class ThemeLoadCallback extends ResponseCallback<ThemeLabelResponse> {
    final AddTopicActivity activity;
    final String departmentNo;

    ThemeLoadCallback(AddTopicActivity addTopicActivity, String s) {
        this.activity = addTopicActivity;
        this.departmentNo = s;
    }

    @Override
    public void onSuccess(ThemeLabelResponse themeLabelResponse) {
        if (!activity.isFinishing() && departmentNo.equals(activity.mDepartmentNo)) {
            if (themeLabelResponse.isSuccess()) {
                activity.mThemeList.clear();
                List<ThemeLabel> themes = themeLabelResponse.response.getModule();
                if (!ListUtils.isEmpty(themes)) {
                    // The placeholder mEmptyTheme goes first only when the server returned themes.
                    // An empty reply leaves mThemeList empty rather than holding just the
                    // placeholder.
                    activity.mThemeList.add(0, activity.mEmptyTheme);
                    activity.mThemeList.addAll(themes);
                }
                // A pending target id wins once and is then reset to 0, so later reloads keep the
                // user's current mChooseThemeId instead.
                if (activity.mTargetThemeId > 0) {
                    activity.setThemeById(activity.mTargetThemeId);
                    activity.mTargetThemeId = 0;
                } else {
                    activity.setThemeById(activity.mChooseThemeId);
                }
            } else {
                activity.toastIfResumed(themeLabelResponse.getErrorMessage());
            }
        }
    }

    @Override
    public void onError(RequestError requestError) {
        super.onError(requestError);
        activity.toastIfResumed(requestError.getErrorMessage());
    }
}
