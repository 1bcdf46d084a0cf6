package com.aldelin.linkage.ui.fragment;

import android.support.v4.view.ViewPager;

class AdPageChangeListener implements ViewPager.OnPageChangeListener {
    final MainFragment fragment;

    AdPageChangeListener(MainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
        // Stamps the time of every scroll-state change, including user swipes.
        fragment.mLastScrollTime = System.currentTimeMillis();
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
        //EMPTY.
    }

    @Override
    public void onPageSelected(int position) {
        // Keeps the fragment's current index and the dot indicator in step with the selected page.
        fragment.mCurrentAdIndex = position;
        fragment.mAdDotView.setIndex(position);
    }
}
