/*
 * Supplies the guide pages to the pager from activity.pageViews, a list of prebuilt views. Each
 * page object is the view itself, which is why isViewFromObject compares by identity. A page is
 * added to the container at full size when instantiated and removed from activity.loadingPager
 * when destroyed, so the same view can be added again later.
 */
package com.aldelin.linkage.ui.activity;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

class GuidePagerAdapter extends PagerAdapter {
    final GuideActivity activity;

    public GuidePagerAdapter(GuideActivity activity) {
        this.activity = activity;

    }

    @Override
    public void destroyItem(ViewGroup container, int position,
                            Object object) {
        activity.loadingPager.removeView(activity.pageViews.get(position));
    }

    @Override
    public int getCount() {
        return activity.pageViews.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(activity.pageViews.get(position), new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return activity.pageViews.get(position);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

}
