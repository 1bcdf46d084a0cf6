/*
 * Relays ViewPager page events to CycleViewPager's own listener, converting adapter positions to
 * real positions. It also lets the pager reposition its item each time scrolling goes idle.
 */
package com.aldelin.linkage.widget;

import android.support.v4.view.ViewPager;

class CyclePageChangeListener implements ViewPager.OnPageChangeListener {
  final CycleViewPager pager;

  CyclePageChangeListener(CycleViewPager cycleViewPager) {
    this.pager = cycleViewPager;
  }

  @Override
  public void onPageScrollStateChanged(int i) {
    if (i == ViewPager.SCROLL_STATE_IDLE) {
      // Repositioning happens before the outer listener hears of the idle state.
      pager.moveItemIfNeed();
    }
    if (pager.mPagelistener != null) {
      pager.mPagelistener.onPageScrollStateChanged(i);
    }
  }

  @Override
  public void onPageScrolled(int i, float f, int i2) {
    if (pager.mPagelistener != null) {
      pager.mPagelistener.onPageScrolled(pager.mAdapter.getRealPosition(i), f, i2);
    }
  }

  @Override
  public void onPageSelected(int i) {
    if (pager.mAdapter != null) {
      i = pager.mAdapter.getRealPosition(i);
    } else {
      // Without an adapter, the reported position falls back to 0.
      i = 0;
    }
    if (pager.mPagelistener != null) {
      pager.mPagelistener.onPageSelected(i);
    }
  }
}
