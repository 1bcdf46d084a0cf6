/*
 * Passes the list widget's paging callbacks to the activity. Both methods call loadPageData with
 * their two numbers and differ only in the refresh flag: true for refreshPage, false for loadPage.
 */
package com.aldelin.linkage.ui.activity;

import com.aldelin.mobilelibrary.widget.list.RefreshCallback;

class PageLoadListener extends RefreshCallback {
  PageLoadListener(ClueThemeListActivity owner) {
    activity = owner;
  }

  final ClueThemeListActivity activity;

  @Override
  public void refreshPage(int skip, int take) {
    activity.loadPageData(skip, take, true);
  }

  @Override
  public void loadPage(int index, int take) {
    activity.loadPageData(index, take, false);
  }
}
