/*
 * Supplies one pager page per ThemeLabel for ThemeLabelFragment, creating a ClueListFragment or a
 * TopicListFragment per position according to the fragment's type and caching each one by
 * position. Page count, titles and the hot flag all read the same labels list. clearFragments
 * removes every cached page in one transaction and empties the cache. Because getItemPosition
 * always returns POSITION_NONE, notifyDataSetChanged makes the pager drop and re-request every
 * page.
 */
package com.aldelin.linkage.ui.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.util.SparseArray;

import com.rey.material.widget.t;
import com.aldelin.linkage.api.entity.ThemeLabel;

import java.util.List;

class ThemeLabelPagerAdapter extends FragmentPagerAdapter implements t {

    private FragmentManager fragmentManager;
    /**
     * Page cache keyed by position: getItem reuses an entry, so each position gets one page
     * instance until clearFragments clears the map.
     */
    private SparseArray<Fragment> fragments = new SparseArray<>();
    List<ThemeLabel> labels;
    final ThemeLabelFragment fragment;

    public ThemeLabelPagerAdapter(ThemeLabelFragment fragment, FragmentManager fm, List labels) {
        super(fm);
        this.fragment = fragment;
        fragmentManager = fm;
        this.labels = labels;
    }

    public void clearFragments() {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        for (int i = 0; i < fragments.size(); i++) {
            transaction.remove(fragments.valueAt(i));
        }
        transaction.commit();
        fragments.clear();
    }

    @Override
    public int getCount() {
        return labels.size();
    }

    @Override
    public Fragment getItem(int position) {
        Fragment pageFragment = fragments.get(position);
        ThemeLabel label = labels.get(position);
        if (pageFragment == null) {
            // Type 1 lists clues, any other type lists topics
            if (fragment.type == ThemeLabelFragment.TYPE_CLUE) {
                pageFragment = new ClueListFragment();
            } else {
                pageFragment=new TopicListFragment();
            }
            // Labels with an id of 0 or less pass a null id: id 0 gives null, while id 12 gives
            // "12".
            String labelId = null;
            if (label.id > 0) {
                labelId = String.valueOf(label.id);
            }
            ((SquareBaseListFragment) pageFragment).setPublicListType(labelId, label.name);
            fragments.put(position, pageFragment);
        }
        return pageFragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return labels.get(position).name;
    }

    @Override
    public boolean a(int position) {
        return labels.get(position).isHot();
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
