/*
 * Opens ClueDetailActivity for the tapped row's clue once checkLogin passes, using the same flags
 * as a search result tap. A view with no item tag does nothing.
 */
package com.aldelin.linkage.ui.activity;

import android.view.View;

import com.aldelin.linkage.api.entity.InformationVo;

class ThemeItemClickListener implements View.OnClickListener {
  ThemeItemClickListener(ClueThemeListActivity owner) {
    activity = owner;
  }

  final ClueThemeListActivity activity;

  @Override
  public void onClick(View v) {
    if (activity.user.checkLogin(activity)) {
      InformationVo info = (InformationVo) v.getTag();
      if (info != null) {
        ClueDetailActivity.launch(activity, null, String.valueOf(info.information.id), false, false, 0L, 0L);
      }
    }
  }
}
