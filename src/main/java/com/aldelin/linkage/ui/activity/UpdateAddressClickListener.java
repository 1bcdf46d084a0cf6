/*
 * Forwards any click on its view straight to UpdateAddressActivity.save, with no checks of its
 * own.
 */
package com.aldelin.linkage.ui.activity;

import android.view.View;

class UpdateAddressClickListener implements View.OnClickListener{
    final UpdateAddressActivity activity;

    UpdateAddressClickListener(UpdateAddressActivity activity){
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        activity.save();
    }
}
