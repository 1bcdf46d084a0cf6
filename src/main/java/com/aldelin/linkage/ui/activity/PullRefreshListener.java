/*
 * Connects the pull-to-refresh frame to the score mall list. A pull is allowed only when
 * PtrDefaultHandler finds the content can be pulled down, and a started refresh calls the
 * activity's refresh method.
 */
package com.aldelin.linkage.ui.activity;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

class PullRefreshListener implements PtrHandler {
  final ScoreMallListActivity activity;

  PullRefreshListener(ScoreMallListActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onRefreshBegin(PtrFrameLayout frame) {
    activity.refresh();
  }

  @Override
  public boolean checkCanDoRefresh(PtrFrameLayout frame, View content,
                   View header) {
    return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
  }
}
