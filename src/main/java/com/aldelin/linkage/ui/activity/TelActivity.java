/*
 * Convenience-phone page with a search button in the action bar and a PhonesFragment as its
 * content.
 */
package com.aldelin.linkage.ui.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.aldelin.clue.xianghe.R;
import com.aldelin.linkage.ui.fragment.PhonesFragment;
import com.aldelin.linkage.widget.ActionBarItem;

/** 
 * Description: 便民电话
 */

public class TelActivity extends ActionBarActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tel);
		
		setTitle(R.string.convenient_telephone);
		addRightButton(new ActionBarItem(R.drawable.search_icon_service, mSearchListener));
		// A restored activity already has its fragment back from saved state, so adding it again
		// would stack a duplicate.
		if (savedInstanceState != null) return;
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		transaction.add(R.id.fragment, new PhonesFragment());
		transaction.commit();
	}
	
	/**
	 * Set up when the object is created, before onCreate runs, so addRightButton never receives
	 * null.
	 */
	private View.OnClickListener mSearchListener = new TelSearchClickListener(this);
}
