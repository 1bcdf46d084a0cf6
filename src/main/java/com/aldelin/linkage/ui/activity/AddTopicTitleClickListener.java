/*
 * Forwards clicks on the view it is attached to straight to the activity's onTitleClick, adding no
 * logic of its own.
 */
package com.aldelin.linkage.ui.activity;

import android.view.View;

class AddTopicTitleClickListener implements View.OnClickListener {
    final AddTopicActivity activity;

    AddTopicTitleClickListener(AddTopicActivity addTopicActivity) {
        this.activity = addTopicActivity;
    }

    @Override
    public void onClick(View v) {
        activity.onTitleClick();
    }
}
