/*
 * Forwards any click on its view straight to UpdateNameActivity.save, with no checks of its own.
 */
package com.aldelin.linkage.ui.activity;

import android.view.View;

class UpdateNameClickListener implements View.OnClickListener{
    final UpdateNameActivity activity;

    UpdateNameClickListener(UpdateNameActivity activity){
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        activity.save();
    }
}
