/*
 * Repeats the getRealCount pages CYCLES times to give a long page range. Each page is a fresh view
 * from createView, filled by bindView, and removed again when it is destroyed.
 */
package com.aldelin.linkage.widget;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

/**
 * Pages for CycleViewPager: the real pages repeat many times over, so paging never meets an end.
 */
public abstract class CycleViewPagerAdapter extends PagerAdapter {
    static final int CYCLES = 300;

    public abstract int getRealCount();

    public abstract int getRealPosition(int position);

    public abstract View createView();

    public abstract void bindView(View view, int position);

    @Override
    public int getCount() {
        // For example, 4 real pages give 1200 positions; with no real pages the count is 0.
        return getRealCount() * CYCLES;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = createView();
        // bindView gets the raw position across all the repeats, not a real index.
        bindView(view, position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
