/*
 * Dialog button handler that ticks the register screen's agreement checkbox, whichever button
 * index is passed in.
 */
package com.aldelin.linkage.ui.activity;

import android.content.DialogInterface;

class AgreeCheckListener implements DialogInterface.OnClickListener {
	final RegisterActivity activity;

	AgreeCheckListener(RegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.mAgree.setChecked(true);
	}
}
