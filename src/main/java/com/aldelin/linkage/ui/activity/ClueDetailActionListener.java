/*
 * Reacts to actions from the clue detail dialog. A finished operation, whatever its type value, is
 * handled as a deletion: it toasts, broadcasts a ClueDeleteEvent and finishes the screen. Concern
 * toggles update the clue's concern state and count in place.
 */
package com.aldelin.linkage.ui.activity;

import com.aldelin.clue.xianghe.R;
import com.aldelin.linkage.dialog.ConcernListener;
import com.aldelin.linkage.event.ClueDeleteEvent;
import com.aldelin.linkage.util.ToastUtils;

import org.greenrobot.eventbus.EventBus;

class ClueDetailActionListener implements ConcernListener {
    final ClueDetailActivity activity;

    ClueDetailActionListener(ClueDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOperationDone(int type) {
        ToastUtils.showToast(activity, R.string.delete_success);

        // The event carries type 0 and the clue's information, message and comment ids, and it is
        // posted on the default EventBus before the activity finishes.
        ClueDeleteEvent event = new ClueDeleteEvent();
        event.type = 0;
        event.informationId = activity.informationVo.information.id;
        event.messageId = activity.messageId;
        event.commentId = activity.commentId;
        EventBus.getDefault().post(event);

        activity.finish();
    }

    @Override
    public void onConcernChanged(boolean concern) {
        // Each toggle moves concernNum by one: 5 becomes 6 on concern and goes back to 5 on
        // cancel. The state is set to 1 for concerned and 0 otherwise.
        if (concern) {
            activity.informationVo.concernState = 1;
            activity.informationVo.information.concernNum++;
            ToastUtils.showToast(activity, R.string.concern_success);
        } else {
            activity.informationVo.concernState = 0;
            activity.informationVo.information.concernNum--;
            ToastUtils.showToast(activity, R.string.cancel_concern_success);
        }
    }
}
