/*
 * Closes the activity's public popup window when a touch lands outside it, and returns false so
 * the event stays unconsumed and normal touch handling goes on.
 */
package com.aldelin.linkage.ui.activity;

import android.view.MotionEvent;
import android.view.View;

class AddClueTouchListener implements View.OnTouchListener{
    final AddClueActivity activity;

    AddClueTouchListener(AddClueActivity activity){
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if(event.getAction() == MotionEvent.ACTION_OUTSIDE){
            activity.mPublicWindow.dismiss();
        }
        return false;
    }
}
