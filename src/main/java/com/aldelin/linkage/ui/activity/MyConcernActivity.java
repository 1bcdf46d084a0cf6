/*
 * Shows the user's followed items as ViewPager pages supplied by MyConcernPagerAdapter, with a tab
 * indicator whose tabs come from that pager. It sets its title and calls needSession after the
 * layout is set.
 */
package com.aldelin.linkage.ui.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.rey.material.widget.TabIndicatorView;
import com.aldelin.clue.xianghe.R;

public class MyConcernActivity extends com.aldelin.linkage.ui.activity.ActionBarActivity {
    private TabIndicatorView tabIndicatorView;
    private ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_concern);

        setTitle(R.string.my_concern);
        needSession();

        tabIndicatorView = findViewById(R.id.tab_indicator);
        viewPager = findViewById(R.id.view_pager);

        viewPager.setAdapter(new MyConcernPagerAdapter(this, getSupportFragmentManager()));
        tabIndicatorView.setTabIndicatorFactory(new TabIndicatorView.ViewPagerIndicatorFactory(viewPager));
    }
}
