/*
 * Keeps the guide screen's controls in step with the pager. The start-app view appears only on the
 * last page, and the dot indicator moves to the selected page. With four pages, selecting page 3
 * shows the view and going back to page 2 hides it again.
 */
package com.aldelin.linkage.ui.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

class GuidePageChangeListener implements ViewPager.OnPageChangeListener {
    final GuideActivity activity;

    GuidePageChangeListener(GuideActivity activity) {
        this.activity = activity;
    }

    /**
     * Scroll state and offsets need no handling; only page selection matters.
     */
    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int page) {
        if (page == activity.pageViews.size() - 1) {
            activity.startAppView.setVisibility(View.VISIBLE);
        } else {
            activity.startAppView.setVisibility(View.GONE);
        }
        activity.dotView.setIndex(page);
    }
}
