/*
 * Keeps the activity's current ad index and dot indicator in step with the selected pager page. It
 * also stamps mLastScrollTime on every scroll-state change, whether the user or code moved the
 * page.
 */
package com.aldelin.linkage.ui.activity;

import android.support.v4.view.ViewPager;

class AdPageChangeListener implements ViewPager.OnPageChangeListener {
  final ScoreMallListActivity activity;

  AdPageChangeListener(ScoreMallListActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onPageScrolled(int i, float v, int i2) {
  }

  @Override
  public void onPageSelected(int i) {
    activity.mCurrentAdIndex = i;
    activity.mAdDotView.setIndex(activity.mCurrentAdIndex);
  }

  @Override
  public void onPageScrollStateChanged(int i) {
    activity.mLastScrollTime = System.currentTimeMillis();
  }
}
