/*
 * Opens SettingActivity when tapped, but only if checkLogin on the fragment's user returns true
 * for the fragment's activity; otherwise nothing is started here.
 */
package com.aldelin.linkage.ui.fragment;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.aldelin.linkage.ui.activity.SettingActivity;

class SettingsClickListener implements OnClickListener {
    final PersonalFragment fragment;

    SettingsClickListener(PersonalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (fragment.user.checkLogin(fragment.getActivity())) {
            fragment.startActivity(new Intent(fragment.getActivity(), SettingActivity.class));
        }
    }
}
