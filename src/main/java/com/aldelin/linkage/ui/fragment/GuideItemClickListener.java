/*
 * Fetches the tapped service guide by the id of its adapter item and hands the reply to a
 * GuideDetailCallback. Nothing opens until that request succeeds.
 */
package com.aldelin.linkage.ui.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.aldelin.linkage.api.ClueApi;

class GuideItemClickListener implements AdapterView.OnItemClickListener {
    final GuideFragment fragment;

    GuideItemClickListener(GuideFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ClueApi.findServiceGuideById(fragment.getActivity(), fragment.adapter.getItem(position).id.toString(), new GuideDetailCallback(this));
    }
}
