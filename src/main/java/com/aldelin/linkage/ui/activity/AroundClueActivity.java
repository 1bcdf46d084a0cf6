/*
 * Two-tab screen that shows two ThemeLabelFragment instances, one of clue type and one of topic
 * type, in the same container. Switching tabs hides the current fragment and shows or creates the
 * other, so each keeps its state. The selected tab is saved across recreation, and the search
 * button opens the search activity that matches the visible tab.
 */
package com.aldelin.linkage.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.aldelin.clue.xianghe.R;
import com.aldelin.linkage.AnalyticsHelper;
import com.aldelin.linkage.ui.fragment.ThemeLabelFragment;

public class AroundClueActivity extends BaseActivity implements
		View.OnClickListener {
	public static final int PAGE_CLUE = 0;
	public static final int PAGE_TOPIC = 1;

	private ImageView mSearch;
	private ImageView mBack;
	/**
	 * Indexed by page number: PAGE_CLUE maps to the first tag and PAGE_TOPIC to the second.
	 */
	private final String[] FRAGMENT_TAGS = new String[] { "TAG_CLUE",
    "TAG_TOPIC" };
	private Fragment currentFragment;
	private TextView newsButton;
	private TextView talkButton;
	/**
	 * Starts at -1 so the first showFragment call always runs its transaction.
	 */
	private int currentPageIndex = -1;
	private int targetPageIndex = PAGE_CLUE;
	/**
	 * Chooses which search activity the search button opens.
	 */
	private int showActivityIndex = PAGE_CLUE;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_square);
		newsButton = findViewById(R.id.btn_news);
		talkButton = findViewById(R.id.btn_talk);
		mSearch = findViewById(R.id.iv_search);
		mBack = findViewById(R.id.iv_back);
		mSearch.setOnClickListener(this);
		newsButton.setOnClickListener(this);
		talkButton.setOnClickListener(this);
		mBack.setOnClickListener(this);
		if (savedInstanceState != null) {
			targetPageIndex = savedInstanceState.getInt("targetPageIndex", PAGE_CLUE);
		}
		showPager(targetPageIndex);
	}

	/**
	 * Does nothing when the tab is already showing. After recreation currentFragment is null but
	 * the fragment manager may hold both fragments, so the other tab's fragment is found by tag (1
	 * - index: 0 gives 1) and hidden. A fragment found by tag is shown again; otherwise a new one
	 * is added under that tag with the type argument for this page.
	 */
	private void showFragment(int index) {
		if (currentPageIndex != index) {
			Fragment hasFragment = getSupportFragmentManager().findFragmentByTag(FRAGMENT_TAGS[index]);
			FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
			if (currentFragment != null) {
				ft.hide(currentFragment);
			} else {
				Fragment other = getSupportFragmentManager().findFragmentByTag(FRAGMENT_TAGS[1 - index]);
				if (other != null) {
					ft.hide(other);
				}
			}
			if (hasFragment == null) {
				hasFragment = Fragment.instantiate(this,ThemeLabelFragment.class.getName());
				Bundle bundle = new Bundle();
				if (index==PAGE_CLUE) {
					bundle.putInt("type", ThemeLabelFragment.TYPE_CLUE);
				}else {
					bundle.putInt("type", ThemeLabelFragment.TYPE_TOPIC);
				}
				hasFragment.setArguments(bundle);
				ft.add(R.id.square_container, hasFragment, FRAGMENT_TAGS[index]);
			} else {
				ft.show(hasFragment);
			}
			currentFragment = hasFragment;
			currentPageIndex = index;
			targetPageIndex = index;
			ft.commit();
		}
	}
	/**
	 * Index 0 selects the clue tab; any other value selects the topic tab. The selected button
	 * gets a white background with primary text, and the other gets the theme color with white
	 * text.
	 */
	private void showPager(int index){
		if (index==0) {
			showActivityIndex = 0;
			showFragment(0);
			newsButton.setBackgroundColor(Color.WHITE);
			newsButton.setTextColor(getResources().getColor(R.color.text_color_primary));
			talkButton.setBackgroundColor(getResources().getColor(R.color.theme_color));
			talkButton.setTextColor(Color.WHITE);
		}else{
			showActivityIndex = 1;
			newsButton.setBackgroundColor(getResources().getColor(R.color.theme_color));
			newsButton.setTextColor(Color.WHITE);
			talkButton.setBackgroundColor(Color.WHITE);
			talkButton.setTextColor(getResources().getColor(R.color.text_color_primary));
			showFragment(1);
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == newsButton.getId()) {
			AnalyticsHelper.recordEvent(this, "EVENT_SQUARE_CHANGE_CLUE");
			showPager(PAGE_CLUE);
		} else if (v.getId() == talkButton.getId()) {
			AnalyticsHelper.recordEvent(this, "EVENT_SQUARE_CHANGE_TOPIC");
			showPager(PAGE_TOPIC);
		} else if (v.getId() == mSearch.getId()) {
			if (showActivityIndex==0) {
				AnalyticsHelper.recordEvent(this, "EVENT_SQUARE_CLUE_SEARCH");
				startActivity(new Intent(this, ClueSearchActivity.class));	
			}else{
				AnalyticsHelper.recordEvent(this, "EVENT_SQUARE_TOPIC_SEARCH");
				startActivity(new Intent(this, TopicSearchActivity.class));	
			}
		}
		else if (v.getId() == mBack.getId()) {
			finish();
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Lets onCreate reopen the tab that was showing.
		outState.putInt("targetPageIndex", targetPageIndex);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

}
