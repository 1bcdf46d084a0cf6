/*
 * Saves the two addresses typed into SetUrlActivity's name and nameCenter fields, trimmed, through
 * ClueApi.saveServerAddress.
 */
package com.aldelin.linkage.ui.activity;

import android.view.View;

import com.aldelin.linkage.api.ClueApi;

class SetUrlClickListener implements View.OnClickListener{

    final SetUrlActivity activity;

    SetUrlClickListener(SetUrlActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The method returns early only when both fields return null text.
        if (activity.name.getText() == null && activity.nameCenter.getText() == null){
            return;
        }
        ClueApi.saveServerAddress(activity.name.getText().toString().trim(),activity.nameCenter.getText().toString().trim());
    }
}
