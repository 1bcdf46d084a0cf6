/*
 * Sets the app-wide area to the AreaSpecialEntity stored as the tapped view's tag, through
 * App.setArea with false, then closes SelectAreaActivity.
 */
package com.aldelin.linkage.ui.activity;

import android.view.View;

import com.aldelin.linkage.App;
import com.aldelin.linkage.api.entity.AreaSpecialEntity;

class SelectAreaClickListener implements View.OnClickListener {

    final SelectAreaActivity activity;

    SelectAreaClickListener(SelectAreaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        App.getInstance().setArea((AreaSpecialEntity) v.getTag(), false);
        activity.finish();
    }
}
