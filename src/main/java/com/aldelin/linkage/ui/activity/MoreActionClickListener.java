/*
 * Opens a ConcernDialog for the item held in the tapped view's tag. It passes an
 * InformationActionCallback built from this listener and the same item, and a view with no tag
 * does nothing.
 */
package com.aldelin.linkage.ui.activity;

import android.view.View;

import com.aldelin.linkage.api.entity.InformationVo;
import com.aldelin.linkage.dialog.ConcernDialog;

class MoreActionClickListener implements View.OnClickListener {
  MoreActionClickListener(ClueThemeListAdapter owner) {
    adapter = owner;
  }

  final ClueThemeListAdapter adapter;

  @Override
  public void onClick(View v) {
    final InformationVo info = (InformationVo) v.getTag();
    if (info != null) {
      new ConcernDialog(adapter.activity, info, new InformationActionCallback(this,
          info)).show();
    }
  }
}
