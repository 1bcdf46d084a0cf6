/*
 * Dialog button handler with an empty click body; pressing the button makes no change on the
 * register screen.
 */
package com.aldelin.linkage.ui.activity;

import android.content.DialogInterface;

class DialogNoOpListener implements DialogInterface.OnClickListener {
	final RegisterActivity activity;

	DialogNoOpListener(RegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {

	}
}
