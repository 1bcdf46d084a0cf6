/*
 * On a tap in the safety guide list, requests that guide's full record by id through ClueApi. It
 * leaves opening the detail screen to SafeDetailCallback, which reaches the fragment back through
 * this listener.
 */
package com.aldelin.linkage.ui.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.aldelin.linkage.api.ClueApi;
import com.aldelin.linkage.api.entity.ServiceGuide;

class SafeItemClickListener implements AdapterView.OnItemClickListener {
    final SafeFragment fragment;

    SafeItemClickListener(SafeFragment safeFragment) {
        this.fragment = safeFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ServiceGuide guide = (ServiceGuide) fragment.adapter.getItem(position);
        ClueApi.getSafetyKnowledgeById(fragment.getActivity(), guide.id.toString(),
                new SafeDetailCallback(this));
    }
}
