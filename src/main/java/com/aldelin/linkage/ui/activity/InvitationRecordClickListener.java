/*
 * Holds the invite activity to use as both the context and the starter, so the record screen opens
 * on top of it.
 */
package com.aldelin.linkage.ui.activity;

import android.content.Intent;
import android.view.View;

/**
 * Opens the invitation record from the invite screen.
 */
class InvitationRecordClickListener implements View.OnClickListener {
    final InviteFriendsActivity activity;

    InvitationRecordClickListener(InviteFriendsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, InvitationRecordActivity.class));
    }
}
