/*
 * Supplies the two pages of the comment screen, titled from the clue and topic strings. Each page
 * is a MyCommentFragment created on first request and cached in the fragments array. It is then
 * set to clue comments at position 0, or to topic comments at any other position. The page count
 * follows the titles array.
 */
package com.aldelin.linkage.ui.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.aldelin.clue.xianghe.R;
import com.aldelin.linkage.ui.fragment.MyCommentFragment;

class MyCommentPagerAdapter extends FragmentPagerAdapter {
    final MyCommentActivity activity;

    private String[] titles;
    private Fragment[] fragments;

    public MyCommentPagerAdapter( MyCommentActivity activity, FragmentManager fm) {
        super(fm);
        this.activity = activity;
        titles = new String[] {
                activity.getString(R.string.clue),
                activity.getString(R.string.topic)
        };
        // The cache has one slot per title and each slot stays empty until getItem fills it, so
        // the count and the cache keep the same size.
        fragments = new Fragment[titles.length];
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public Fragment getItem(int position) {
        // The type switch runs only when a fragment is created; a cached fragment is returned
        // untouched.
        if (fragments[position] == null) {
            if (position == 0) {
                fragments[position] = new MyCommentFragment();
            } else {
                fragments[position] = new MyCommentFragment();
            }
            if (position == 0) {
                ((MyCommentFragment) fragments[position]).asClueComment();
            } else {
                ((MyCommentFragment) fragments[position]).asTopicComment();
            }
        }
        return fragments[position];
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

}
