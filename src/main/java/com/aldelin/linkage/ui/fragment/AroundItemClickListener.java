/*
 * Opens the clue detail screen for a tapped item in the nearby list, but only after the logged-in
 * user's login check passes. The item is read from the fragment's adapter at the clicked position,
 * and its information id is passed as a string.
 */
package com.aldelin.linkage.ui.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.aldelin.linkage.App;
import com.aldelin.linkage.api.entity.InformationVo;
import com.aldelin.linkage.ui.activity.ClueDetailActivity;

class AroundItemClickListener implements AdapterView.OnItemClickListener {
    final AroundListFragment fragment;

    AroundItemClickListener(AroundListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (App.getInstance().getLoginUser().checkLogin(fragment.getActivity())) {
            InformationVo entity = fragment.adapter.getItems().get(position);
            // A null row at that position opens nothing.
            if (entity != null) {
                ClueDetailActivity.launch(
                        fragment.getActivity(),
                        null,
                        String.valueOf(entity.information.id),
                        false,
                        false,
                        0,
                        0);
            }
        }
    }
}
