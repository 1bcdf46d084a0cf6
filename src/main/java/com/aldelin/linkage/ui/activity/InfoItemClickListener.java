/*
 * Handles a tap on a search result row once checkLogin passes. A row with no Information record
 * does nothing, a clue marked deleted shows a reminder toast, and any other clue opens
 * ClueDetailActivity by its id.
 */
package com.aldelin.linkage.ui.activity;

import android.view.View;

import com.aldelin.clue.xianghe.R;
import com.aldelin.linkage.api.entity.InformationVo;
import com.aldelin.linkage.util.ToastUtils;

class InfoItemClickListener implements View.OnClickListener {

  InfoItemClickListener(SearchResultAdapter searchResultAdapter) {
    owner = searchResultAdapter;
  }

  final SearchResultAdapter owner;

  @Override
  public void onClick(View v) {
    if (owner.activity.user.checkLogin(owner.activity)) {
      InformationVo info = (InformationVo) v.getTag();
      if (info.information == null) {
        return;
      }
      // delState 1 is the only value treated as deleted; every other value opens the detail
      // screen.
      if (info.information.delState == 1) {
        ToastUtils.showToast(owner.activity,
            owner.activity.getString(R.string.info_deleted_remind));
      } else if (info != null) {
        ClueDetailActivity.launch(owner.activity, null, String.valueOf(info.information.id), false, false, 0L,
            0L);
      }
    }
  }
}
