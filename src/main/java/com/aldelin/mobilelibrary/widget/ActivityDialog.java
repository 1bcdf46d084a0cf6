/*
 * Dialog base that remembers its Activity when constructed with one and skips show() and dismiss()
 * once that Activity is finishing. With any other Context, hostActivity stays null and both calls
 * always go through to Dialog.
 */
package com.aldelin.mobilelibrary.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

public abstract class ActivityDialog extends Dialog {
	private Activity hostActivity;

	public ActivityDialog(Context context, int themeResId) {
		super(context, themeResId);
		bindActivity(context);
	}

	private void bindActivity(Context context) {
		if (context instanceof Activity) {
			this.hostActivity = (Activity) context;
		}
	}
	
	@Override
	public void dismiss() {
		if(hostActivity == null || !hostActivity.isFinishing()){
			super.dismiss();
		}
	}
	
	@Override
	public void show() {
		if(hostActivity == null || !hostActivity.isFinishing()){
			super.show();
		}
	}

}
