/*
 * Opens the clue detail screen for a tapped row of the around list, but only after the app's
 * logged-in user passes checkLogin against the fragment's activity.
 */
package com.aldelin.linkage.ui.fragment;

import android.view.View;

import com.aldelin.clue.xianghe.R;
import com.aldelin.linkage.App;
import com.aldelin.linkage.api.entity.InformationVo;
import com.aldelin.linkage.ui.activity.ClueDetailActivity;

class AroundRowClickListener implements View.OnClickListener {
    final AroundListFragment fragment;

    AroundRowClickListener(AroundListFragment aroundListFragment)  {
        this.fragment = aroundListFragment;
    }

    @Override
    public void onClick(View v) {
        if( App.getInstance().getLoginUser().checkLogin(fragment.getActivity())){
            // The row index comes from the view tag stored under R.id.position, so the adapter
            // must set that tag on every row it binds; a missing tag fails the Integer unboxing.
            int index = (Integer) v.getTag(R.id.position);
            InformationVo informationVo = (InformationVo) fragment.adapter.getItem(index);
            if (informationVo != null) {
                ClueDetailActivity.launch(fragment.getActivity(), null, String.valueOf(informationVo.information.id), false, false, 0L, 0L);
        }
        }
    }
}
