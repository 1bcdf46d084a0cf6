/*
 * Click listener that finishes the given TopicSearchActivity, which closes the search screen when
 * its view is tapped.
 */
package com.aldelin.linkage.ui.activity;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
	final TopicSearchActivity activity;

	FinishClickListener(TopicSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
