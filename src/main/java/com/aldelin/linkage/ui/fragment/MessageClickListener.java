/*
 * Opens the message screen on click, but only when the fragment's user passes the login check with
 * the fragment's activity.
 */
package com.aldelin.linkage.ui.fragment;

import android.content.Intent;
import android.view.View;

import com.aldelin.linkage.ui.activity.MessageActivity;

class MessageClickListener implements View.OnClickListener {
    final MainFragment fragment;

    MessageClickListener(MainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if(fragment.user.checkLogin(fragment.getActivity())) {
            Intent intent = new Intent(fragment.getActivity(), MessageActivity.class);
            fragment.startActivity(intent);
        }
    }
}
