/*
 * Keeps the detail screen in step with its ViewPager. On each page selection it points the
 * scrollable layout at that page's fragment, moves the indicator and records currentPage.
 */
package com.aldelin.linkage.ui.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.aldelin.linkage.widget.PagedFragmentContract;

class DetailPageChangeListener implements ViewPager.OnPageChangeListener {
    final ClueDetailActivity activity;

    DetailPageChangeListener(ClueDetailActivity activity) {this.activity = activity;}

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Every fragment in fragmentArray must implement PagedFragmentContract, or this cast
        // fails.
        activity.scrollableLayout.getHelper().setCurrentScrollableContainer((PagedFragmentContract) activity.fragmentArray.get(position));
        activity.selectPagerIndicator(position);
        activity.currentPage = position;
        // Only page index 1 shows the comment input. INVISIBLE on other pages keeps its layout
        // space, so the content does not shift.
        if (position == 1) {
            activity.commentInputLayout.setVisibility(View.VISIBLE);
        } else {
            activity.commentInputLayout.setVisibility(View.INVISIBLE);
        }

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
