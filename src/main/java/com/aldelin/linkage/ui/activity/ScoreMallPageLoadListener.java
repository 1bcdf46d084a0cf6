/*
 * Bridges the list widget's lazy loading to ScoreMallListActivity, so each page request from
 * LoadCallback becomes a loadPublicPageData call.
 */
package com.aldelin.linkage.ui.activity;

import com.aldelin.mobilelibrary.widget.list.LoadCallback;

class ScoreMallPageLoadListener extends LoadCallback {
  final ScoreMallListActivity activity;

  ScoreMallPageLoadListener(ScoreMallListActivity activity) {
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
