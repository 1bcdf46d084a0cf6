/*
 * Lists theme labels for one of two modes chosen by the boolean "topic" extra. The extra picks
 * both the title and the type passed to ThemeLabelFragment. The fragment is added only on first
 * creation, and the search button's listener receives this activity.
 */
package com.aldelin.linkage.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.aldelin.clue.xianghe.R;
import com.aldelin.linkage.ui.fragment.ThemeLabelFragment;
import com.aldelin.linkage.widget.ActionBarItem;

public class TopicActivity  extends ActionBarActivity {
	/**
	 * Stays false when the extra is missing, so the clue mode is the default.
	 */
	boolean isTopic;
	private View.OnClickListener mRightOnClickListener = new TopicSearchClickListener(this);
	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_topic);
		isTopic = getIntent().getBooleanExtra("topic", false);
		if(isTopic){
			setTitle("说说");
		}else{
			setTitle("爆料");
		}
		addRightButton(new ActionBarItem(R.drawable.search_icon_service, mRightOnClickListener));
		// A restored activity already has its fragment back from saved state, so the fragment is
		// added only on first creation.
		if (savedInstanceState != null) return;
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		ThemeLabelFragment fragment = new ThemeLabelFragment();
		Bundle bundle = new Bundle();
		if(isTopic) {
			bundle.putInt("type",ThemeLabelFragment.TYPE_TOPIC);
		}else {
			bundle.putInt("type",ThemeLabelFragment.TYPE_CLUE);
		}
		fragment.setArguments(bundle);
		transaction.add(R.id.square_container, fragment);
		transaction.commit();
	}
}
