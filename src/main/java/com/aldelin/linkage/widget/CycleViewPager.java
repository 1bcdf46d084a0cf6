package com.aldelin.linkage.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * A ViewPager that pages round in a circle. Its page listener hears real positions, and when
 * paging stops near either end of the repeated pages it moves back to the middle.
 */
public class CycleViewPager extends ViewPager {
    CycleViewPagerAdapter mAdapter;
    OnPageChangeListener mPagelistener;

    public CycleViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnPageChangeListener(new CyclePageChangeListener(this));
    }

    public void setAdapter(CycleViewPagerAdapter adapter) {
        mAdapter = adapter;
        super.setAdapter(adapter);
        moveItemIfNeed();
    }

    @Override
    public void setOnPageChangeListener(OnPageChangeListener listener) {
        mPagelistener = listener;
    }

    void moveItemIfNeed() {
        int realCount = mAdapter == null ? 0 : mAdapter.getRealCount();
        int item = getCurrentItem();
        if (realCount > 0 && (item < realCount || item >= mAdapter.getCount() - realCount)) {
            setCurrentItem(realCount * (CycleViewPagerAdapter.CYCLES / 2) + item % realCount, false);
        }
    }
}
