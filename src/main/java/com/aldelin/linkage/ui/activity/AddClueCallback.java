/*
 * Handles the server reply to submitting a new clue from AddClueActivity. The callback captures
 * the request time, department number and area id when the request is made, so each reply is
 * judged against its own request. On success it shows a toast, posts refresh events on the
 * EventBus, opens the square tab of MainActivity and closes the form. On failure it shows the
 * server message, and for one error code it also opens the login screen.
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

class AddClueCallback extends ResponseCallback<BooleanResponse> {

    final AddClueActivity activity;
    final long requestTime;
    final String departmentNo;
    final long areaId;

    AddClueCallback(AddClueActivity activity, long requestTime, String departmentNo, long areaId) {
        this.activity = activity;
        this.requestTime = requestTime;
        this.departmentNo = departmentNo;
        this.areaId = areaId;
    }

    @Override
    public void onSuccess(BooleanResponse result) {
        // The reply is ignored if the activity is closing or if a newer submission has changed
        // mRequestTime, so only the latest request acts on the screen.
        if (activity.isFinishing() || requestTime != activity.mRequestTime) {
            return;
        }

        // Success needs both the request-level flag and a true module value; a false module falls
        // into the error branch. The clue list is refreshed when no department was submitted, or
        // when the submitted department matches the currently selected area.
        if (result.isSuccess() && result.response.getModule()) {
            activity.toastIfResumed(R.string.add_information_success);

            // 提交的地区为空或与当前选中地区相同时，刷新当前地区
            if (departmentNo == null || departmentNo.equals(App.getInstance().getSelectedArea().departmentNo)) {
                ClueRefreshEvent refreshEvent = new ClueRefreshEvent();
                // The refresh event carries the areaId captured at request time, not the area
                // selected now.
                refreshEvent.themeContentId = areaId;
                EventBus.getDefault().post(refreshEvent);
            }
            // Posted on every success, whatever area was submitted.
            EventBus.getDefault().post(new LabelSelectEvent(-1L, 1));
            // 跳转到主界面广场
            Intent intent = new Intent(activity, MainActivity.class);
            // With CLEAR_TOP, an existing MainActivity on the back stack is brought forward and
            // the activities above it are removed. The "target" extra asks for the square tab.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("target", "tab_square");
            activity.startActivity(intent);
            activity.finish();
        } else {
            activity.toastIfResumed(result.getErrorMessage());
            // Besides the toast, this error code opens LoginActivity. The add-clue screen stays
            // open underneath.
            if ("IOE100-01".equals(result.getErrorCode())) {
                Intent intent = new Intent(activity, LoginActivity.class);
                activity.startActivity(intent);
            }

        }

    }

    @Override
    public void onError(RequestError error) {
        // The base handling runs first, then the request error's message is shown if the activity
        // is resumed.
        super.onError(error);
        activity.toastIfResumed(error.getErrorMessage());
    }
}
