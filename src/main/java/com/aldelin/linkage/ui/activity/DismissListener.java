/*
 * Dialog button handler that calls the register screen's dismiss method, whichever button index is
 * passed in.
 */
package com.aldelin.linkage.ui.activity;

import android.content.DialogInterface;

class DismissListener implements DialogInterface.OnClickListener {
	final RegisterActivity activity;

	DismissListener(RegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.dismiss();
	}
}
