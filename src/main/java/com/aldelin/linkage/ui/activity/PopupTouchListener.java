/*
 * Closes the activity's popup window when a touch lands outside it. It returns false so the touch
 * is not consumed and normal handling continues.
 */
package com.aldelin.linkage.ui.activity;

import android.view.MotionEvent;
import android.view.View;

class PopupTouchListener implements View.OnTouchListener {
    final AddTopicActivity activity;

    PopupTouchListener(AddTopicActivity addTopicActivity) {
        this.activity = addTopicActivity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if(event.getAction() == MotionEvent.ACTION_OUTSIDE) {
            activity.mPublicWindow.dismiss();
        }
        return false;
    }
}
