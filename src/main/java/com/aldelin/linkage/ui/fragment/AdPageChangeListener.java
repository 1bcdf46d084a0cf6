/*
 * Tracks banner paging on the fragment. Any change of scroll state stamps mLastScrollTime. Each
 * selected page's raw pager position, not reduced by the real count, is saved and passed to the
 * dot indicator.
 */
package com.aldelin.linkage.ui.fragment;

import android.support.v4.view.ViewPager;

class AdPageChangeListener implements ViewPager.OnPageChangeListener {
    final MainFragment fragment;

    AdPageChangeListener(MainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        fragment.mLastScrollTime = System.currentTimeMillis();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        //EMPTY.
    }

    @Override
    public void onPageSelected(int position) {
        fragment.mCurrentAdIndex = position;
        fragment.mAdDotView.setIndex(position);
    }
}
