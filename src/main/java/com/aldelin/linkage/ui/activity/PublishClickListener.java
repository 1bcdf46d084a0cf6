/*
 * Click handler that forwards any click on its view to the repeat-clue screen's publishClue.
 */
package com.aldelin.linkage.ui.activity;

import android.view.View;

class PublishClickListener implements View.OnClickListener {
	final RepeatClueActivity activity;

	PublishClickListener(RepeatClueActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.publishClue();
	}
}
