/*
 * Forwards any click on its view straight to UpdateNickActivity.save, with no checks of its own.
 */
package com.aldelin.linkage.ui.activity;

import android.view.View;

class UpdateNickClickListener implements View.OnClickListener{
    final UpdateNickActivity activity;

    UpdateNickClickListener(UpdateNickActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.save();
    }
}
