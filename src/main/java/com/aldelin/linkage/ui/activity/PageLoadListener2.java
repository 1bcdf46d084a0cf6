package com.aldelin.linkage.ui.activity;

import com.aldelin.mobilelibrary.widget.list.LoadCallback;

class PageLoadListener2 extends LoadCallback {
  final ScoreMallListActivity activity;

  PageLoadListener2(ScoreMallListActivity activity) {
    this.activity = activity;
  }

  /**
   * Forwards lazy-load requests with page and size unchanged.
   */
  @Override
  public void loadPage(int page, int pageSize) {
    activity.loadPublicPageData(page, pageSize);
  }
}
