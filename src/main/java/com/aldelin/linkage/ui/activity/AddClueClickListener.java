/*
 * Records an analytics event for the add action, then opens AddClueActivity for the owning
 * activity's current mThemeId.
 */
package com.aldelin.linkage.ui.activity;

import android.view.View;

import com.aldelin.linkage.AnalyticsHelper;

class AddClueClickListener implements View.OnClickListener {
  AddClueClickListener(ClueThemeListActivity owner) {
    activity = owner;
  }

  final ClueThemeListActivity activity;

  @Override
  public void onClick(View v) {
    AnalyticsHelper.recordEvent(activity,
        "EVENT_THEME_LIST_ADD_CLUE");
    AddClueActivity.launch(activity, activity.mThemeId);
  }
}
