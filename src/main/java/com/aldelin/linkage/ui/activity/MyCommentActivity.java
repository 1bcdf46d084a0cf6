/*
 * Shows the user's comments as ViewPager pages supplied by MyCommentPagerAdapter, with a tab
 * indicator whose tabs come from that pager. It reuses the activity_my_concern layout, sets its
 * title, and calls needSession after the layout is set.
 */
package com.aldelin.linkage.ui.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.rey.material.widget.TabIndicatorView;
import com.aldelin.clue.xianghe.R;

public class MyCommentActivity extends com.aldelin.linkage.ui.activity.ActionBarActivity {

    private TabIndicatorView tabIndicatorView;
    private ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_concern);

        setTitle(R.string.my_comment);
        needSession();

        tabIndicatorView = findViewById(R.id.tab_indicator);
        viewPager = findViewById(R.id.view_pager);

        viewPager.setAdapter(new MyCommentPagerAdapter(this, getSupportFragmentManager()));
        tabIndicatorView.setTabIndicatorFactory(new TabIndicatorView.ViewPagerIndicatorFactory(viewPager));
    }
}
