/*
 * Builds an action sheet from w_dialog_concern for a clue or a topic; the public constructors set
 * one of them and leave the other null. The concern entry is labelled from the item's current
 * concernState, and either delete or report is shown depending on ownership. A tap closes the
 * sheet and checks login. It then calls the matching ClueApi endpoint with an inner Result
 * callback, which reports back through ConcernListener; report opens ReportActivity instead. The
 * user is read from App once, when the object is built.
 */
package com.aldelin.linkage.dialog;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.aldelin.clue.xianghe.R;
import com.aldelin.linkage.AnalyticsHelper;
import com.aldelin.linkage.App;
import com.aldelin.linkage.api.ClueApi;
import com.aldelin.linkage.api.entity.InformationVo;
import com.aldelin.linkage.api.entity.TopicVo;
import com.aldelin.linkage.api.entity.User;
import com.aldelin.linkage.api.response.BooleanResponse;
import com.aldelin.linkage.api.response.ResponseCallback;
import com.aldelin.linkage.ui.activity.ReportActivity;
import com.aldelin.linkage.util.ToastUtils;
import com.aldelin.mobilelibrary.network.RequestError;
import com.aldelin.mobilelibrary.widget.ActionSheetDialog;
import com.aldelin.mobilelibrary.widget.ActionSheetFactory;

/**
 * Action sheet for a clue or a topic: follow or unfollow it, delete it when it is the user's own,
 * report it otherwise.
 */
public class ConcernDialog implements View.OnClickListener {
    private final Activity activity;
    private final InformationVo clue;
    private final TopicVo topic;
    private final ConcernListener listener;
    private final User user = App.getInstance().getLoginUser();
    /**
     * Optional analytics event id. It is recorded only on a follow or unfollow tap, and only when
     * set.
     */
    private String eventId;
    private ActionSheetDialog dialog;

    public ConcernDialog(Activity activity, InformationVo clue, ConcernListener listener) {
        this(activity, clue, null, listener);
    }

    public ConcernDialog(Activity activity, TopicVo topic, ConcernListener listener) {
        this(activity, null, topic, listener);
    }

    private ConcernDialog(Activity activity, InformationVo clue, TopicVo topic, ConcernListener listener) {
        this.activity = activity;
        this.clue = clue;
        this.topic = topic;
        this.listener = listener;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    private boolean isConcerned() {
        // Only concernState 1 counts as followed; any other value, e.g. 0, shows the follow label
        // and leads to a follow request. With no clue, topic must be set.
        return (clue != null ? clue.concernState : topic.concernState) == 1;
    }

    private boolean isMine() {
        if (clue != null) {
            // String.valueOf lets the publisher id be compared with the user's string id, e.g. 42
            // matches "42".
            return String.valueOf(clue.information.publishUserId).equals(user.getId());
        }
        // Topics are matched by mobile instead. An empty user mobile never counts as the owner,
        // even when the topic's mobile is also empty.
        return !TextUtils.isEmpty(user.getMobile()) && user.getMobile().equals(topic.casualTalk.mobile);
    }

    public void show() {
        View content = LayoutInflater.from(activity).inflate(R.layout.w_dialog_concern, null);
        TextView concern = content.findViewById(R.id.w_concern);
        concern.setText(isConcerned() ? R.string.w_cancel_concern : R.string.w_concern);
        concern.setOnClickListener(this);
        View delete = content.findViewById(R.id.w_delete);
        View report = content.findViewById(R.id.w_report);
        boolean mine = isMine();
        delete.setVisibility(mine ? View.VISIBLE : View.GONE);
        // Delete and report are never both visible.
        report.setVisibility(mine ? View.GONE : View.VISIBLE);
        delete.setOnClickListener(this);
        report.setOnClickListener(this);
        content.findViewById(R.id.w_cancel).setOnClickListener(this);
        dialog = ActionSheetFactory.create(activity, content);
        dialog.show();
    }

    @Override
    public void onClick(View v) {
        // The sheet closes on every tap, before the cancel and login checks.
        dialog.dismiss();
        int id = v.getId();
        // Login is checked only for non-cancel taps; a false result stops the action here.
        if (id == R.id.w_cancel || !user.checkLogin(activity)) {
            return;
        }
        if (id == R.id.w_concern) {
            if (eventId != null) {
                AnalyticsHelper.recordEvent(activity, eventId);
            }
            // State is read at tap time. Result records whether this request follows or unfollows,
            // so the listener learns the new state.
            boolean concerned = isConcerned();
            Result result = new Result(concerned ? Result.UNFOLLOW : Result.FOLLOW);
            // Unfollowing uses the update endpoints and following uses the add endpoints, for
            // clues and topics alike.
            if (clue != null && concerned) {
                ClueApi.updateConcern(activity, clue.information.id, user.getId(), result);
            } else if (clue != null) {
                ClueApi.addConcern(activity, clue.information.id, user.getId(), result);
            } else if (concerned) {
                ClueApi.updateCasualTalkConcern(activity, topic.casualTalk.id, user.getId(), result);
            } else {
                ClueApi.addCasualTalkConcern(activity, topic.casualTalk.id, user.getId(), result);
            }
        } else if (id == R.id.w_delete) {
            if (clue != null) {
                ClueApi.updateInformationDelState(activity, clue.information.id, new Result(Result.DELETE));
            } else {
                ClueApi.updateCasualTalkDelState(activity, topic.casualTalk.id, new Result(Result.DELETE));
            }
        } else if (id == R.id.w_report) {
            if (clue != null) {
                // Report type is 0 for clues and 5 for topics, the same codes ClueDeleteEvent
                // uses.
                ReportActivity.launch(activity, 0, clue, null);
            } else {
                ReportActivity.launch(activity, 5, null, topic);
            }
        }
    }

    /**
     * Inner and non-static, so it can reach activity and listener. There is one instance per
     * request, tagged with its action.
     */
    private class Result extends ResponseCallback<BooleanResponse> {
        static final int FOLLOW = 0;
        static final int UNFOLLOW = 1;
        static final int DELETE = 2;
        final int action;

        Result(int action) {
            this.action = action;
        }

        @Override
        public void onSuccess(BooleanResponse response) {
            // Either a false envelope flag or a false Boolean module counts as failure. The toast
            // text comes from errorInfo and is null when the reply had none.
            if (!response.isSuccess() || !response.response.getModule()) {
                ToastUtils.showToast(activity, response.getErrorMessage());
            } else if (action == DELETE) {
                // Deletion reports type 1, the code ConcernListener documents for a deleted item.
                listener.onOperationDone(1);
            } else {
                // A successful FOLLOW reports true, and UNFOLLOW reports false.
                listener.onConcernChanged(action == FOLLOW);
            }
        }

        @Override
        public void onError(RequestError error) {
            // The base handling runs first, then the error text is shown as a toast.
            super.onError(error);
            ToastUtils.showToast(activity, error.getErrorMessage());
        }
    }
}
