/*
 * Opens ClueDetailActivity for the tapped row's clue once checkLogin passes. It passes true as the
 * second flag, where the row tap passes false, and it takes the row's InformationVo from the view
 * tag.
 */
package com.aldelin.linkage.ui.activity;

import android.view.View;

import com.aldelin.linkage.api.entity.InformationVo;

class CommentClickListener implements View.OnClickListener {
  CommentClickListener(ClueThemeListAdapter owner) {
    adapter = owner;
  }

  final ClueThemeListAdapter adapter;

  @Override
  public void onClick(View v) {
    if (adapter.activity.user.checkLogin(adapter.activity)) {
      InformationVo info = (InformationVo) v.getTag();
      ClueDetailActivity.launch(adapter.activity, null, String.valueOf(info.information.id), false, true, 0L,
          0L);
    }
  }
}
