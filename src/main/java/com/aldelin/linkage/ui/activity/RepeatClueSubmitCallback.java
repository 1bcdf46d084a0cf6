/*
 * Handles the reply to publishing a repeat clue. A reply is dropped if the screen is finishing or
 * a newer submit has changed mRequestTime. On success it posts events, returns to MainActivity on
 * the square tab with the activities above it cleared, and closes this screen. On failure it
 * toasts and, for one error code, also opens the login screen.
 */
package com.aldelin.linkage.ui.activity;

import android.content.Intent;

import com.aldelin.clue.xianghe.R;
import com.aldelin.linkage.App;
import com.aldelin.linkage.api.response.BooleanResponse;
import com.aldelin.linkage.api.response.ResponseCallback;
import com.aldelin.linkage.event.ClueRefreshEvent;
import com.aldelin.linkage.event.LabelSelectEvent;
import com.aldelin.mobilelibrary.network.RequestError;

import org.greenrobot.eventbus.EventBus;

class RepeatClueSubmitCallback extends
		ResponseCallback<BooleanResponse> {
	final RepeatClueActivity activity;
	final long requestTime;

	RepeatClueSubmitCallback(RepeatClueActivity activity, long requestTime) {
		this.activity = activity;
		this.requestTime = requestTime;
	}

	@Override
	public void onSuccess(BooleanResponse response) {
		if (activity.isFinishing() || requestTime != activity.mRequestTime) {
			return;
		}
		// Success needs both the response flag and a true module value.
		if (response.isSuccess() && response.response.getModule().booleanValue()) {
			activity.toastIfResumed(R.string.add_information_success);
			// A ClueRefreshEvent is posted only when the clue's department matches the currently
			// selected area.
			if (activity.mInformationVo1.information.departmentNo.equals(App.getInstance().getSelectedArea().departmentNo)) {
				ClueRefreshEvent clueRefreshEvent = new ClueRefreshEvent();
				clueRefreshEvent.themeContentId = activity.mInformationVo1.information.themeContentId;
				EventBus.getDefault().post(clueRefreshEvent);
			}
			// This label event is posted on every success, whatever the area.
			EventBus.getDefault().post(new LabelSelectEvent(-1L, 1));

			Intent intent = new Intent(activity, MainActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.putExtra("target", "tab_square");
			activity.startActivity(intent);
			activity.finish();
		} else {
			activity.toastIfResumed(response.getErrorMessage());
			// For this error code, LoginActivity is started after the toast, while this screen
			// stays open.
			if ("IOE100-01".equals(response.getErrorCode()))
				activity.startActivity(new Intent(activity, LoginActivity.class));
		}
	}

	@Override
	public void onError(RequestError error) {
		super.onError(error);
		activity.toastIfResumed(error.getErrorMessage());
	}

}
