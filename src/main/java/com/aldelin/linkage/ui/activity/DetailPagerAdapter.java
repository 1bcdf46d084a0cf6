/*
 * Pager adapter backed directly by the activity's fragmentArray. The count and the items are read
 * live from that list, and each entry must be a Fragment for the cast in getItem.
 */
package com.aldelin.linkage.ui.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

class DetailPagerAdapter extends FragmentPagerAdapter {
    final ClueDetailActivity activity;

    DetailPagerAdapter(ClueDetailActivity activity, FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return activity.fragmentArray.size();
    }

    @Override
    public Fragment getItem(int position) {
        return (Fragment) activity.fragmentArray.get(position);
    }
}
