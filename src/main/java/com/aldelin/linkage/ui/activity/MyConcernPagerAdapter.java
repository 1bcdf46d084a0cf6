/*
 * Supplies the two pages of the my-concern screen, with titles taken from the clue and topic
 * strings. Position 0 is a ClueListFragment and position 1 is a TopicListFragment. Each is built
 * on its first request in getItem, switched to the my-concern list type, and cached by position,
 * so later requests return the same instance.
 */
package com.aldelin.linkage.ui.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.aldelin.clue.xianghe.R;
import com.aldelin.linkage.ui.fragment.ClueListFragment;
import com.aldelin.linkage.ui.fragment.SquareBaseListFragment;
import com.aldelin.linkage.ui.fragment.TopicListFragment;

class MyConcernPagerAdapter extends FragmentPagerAdapter {
    final MyConcernActivity activity;

    private String[] titles;
    private Fragment[] fragments;

    public MyConcernPagerAdapter(MyConcernActivity activity, FragmentManager fm) {
        super(fm);
        this.activity = activity;
        titles = new String[] {
                activity.getString( R.string.clue ),
                activity.getString( R.string.topic )
        };
        // The cache is sized from the titles, so getItem can index it with any position below
        // getCount.
        fragments = new Fragment[titles.length];
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public Fragment getItem(int position) {
        if (fragments[position] == null) {
            // Any position other than 0 gets a TopicListFragment; getCount limits positions to 0
            // and 1.
            if ( position == 0 ) {
                fragments[position] = new ClueListFragment();
            } else {
                fragments[position] = new TopicListFragment();
            }
            ((SquareBaseListFragment)fragments[position]).setMyConcernListType();
        }
        return fragments[position];
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

}
