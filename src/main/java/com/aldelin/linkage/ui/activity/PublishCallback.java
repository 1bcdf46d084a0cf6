/*
 * Handles the server's answer to publishing a topic. A reply counts only if the activity is still
 * open and its request stamp still matches; otherwise it is dropped, so replies that arrive after
 * the dialog was cancelled are ignored. Success notifies other screens through EventBus, returns
 * to the main screen and closes this activity. Failure shows the server's message.
 */
package com.aldelin.linkage.ui.activity;

import android.content.Intent;

import com.aldelin.clue.xianghe.R;
import com.aldelin.linkage.api.response.BooleanResponse;
import com.aldelin.linkage.api.response.ResponseCallback;
import com.aldelin.linkage.event.LabelSelectEvent;
import com.aldelin.linkage.event.ThemeChangedEvent;
import com.aldelin.mobilelibrary.network.RequestError;

import org.greenrobot.eventbus.EventBus;

class PublishCallback extends ResponseCallback<BooleanResponse> {
    final AddTopicActivity activity;
    final long requestTime;
    final long topicId;

    PublishCallback(AddTopicActivity addTopicActivity, long requestTime, long topicId) {
        this.activity = addTopicActivity;
        this.requestTime = requestTime;
        this.topicId = topicId;
    }

    @Override
    public void onSuccess(BooleanResponse booleanResponse) {
        if (!activity.isFinishing() && requestTime == activity.mRequestTime){
            // Both the response's success flag and its boolean module must be true. A successful
            // call whose module is false takes the failure branch.
            if(booleanResponse.isSuccess() && booleanResponse.response.getModule().booleanValue()) {
                activity.toastIfResumed(R.string.add_information_success);
                ThemeChangedEvent event = new ThemeChangedEvent();
                event.themeId = topicId;
                EventBus.getDefault().post(event);
                // 0xffffffffffffffffL is the long value -1.
                EventBus.getDefault().post(new LabelSelectEvent(0xffffffffffffffffL, 2));

                Intent intent = new Intent(activity, MainActivity.class);
                // CLEAR_TOP brings an existing MainActivity to the front and removes the
                // activities above it, this one included, before finish() runs.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("target", "tab_square");
                activity.startActivity(intent);
                activity.finish();
            } else {
                activity.toastIfResumed(booleanResponse.getErrorMessage());
                // On this particular error code the login screen is opened in addition to the
                // toast.
                if("IOE100-01".equals(booleanResponse.getErrorCode())) {
                    activity.startActivity(new Intent(activity, LoginActivity.class));
                }
            }
        }
    }

    @Override
    public void onError(RequestError requestError) {
        super.onError(requestError);
        activity.toastIfResumed(requestError.getErrorMessage());
    }
}
