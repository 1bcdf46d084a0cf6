/*
 * Handles a tap on a row's praise count once checkLogin passes. An item whose praiseState is 0
 * goes to the adapter's praise request; any other state only shows the already-praised toast, so a
 * praised item isn't sent again.
 */
package com.aldelin.linkage.ui.activity;

import android.view.View;

import com.aldelin.clue.xianghe.R;
import com.aldelin.linkage.api.entity.InformationVo;
import com.aldelin.linkage.util.ToastUtils;

class PraiseClickListener implements View.OnClickListener {
  PraiseClickListener(ClueThemeListAdapter owner) {
    adapter = owner;
  }

  final ClueThemeListAdapter adapter;

  @Override
  public void onClick(View v) {
    if (adapter.activity.user.checkLogin(adapter.activity)) {
      InformationVo info = (InformationVo) v.getTag();
      if (info.praiseState == 0) {
        adapter.praise(info);
      } else {
        ToastUtils.showToast(adapter.activity,
            R.string.praise_already);
      }
    }
  }
}
