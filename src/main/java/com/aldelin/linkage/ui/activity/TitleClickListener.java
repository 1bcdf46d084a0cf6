/*
 * Forwards title clicks to the add-clue activity's onTitleClick.
 */
package com.aldelin.linkage.ui.activity;

import android.view.View;

class TitleClickListener implements View.OnClickListener {
    final AddClueActivity activity;

    TitleClickListener(AddClueActivity activity) {this.activity = activity;}

    @Override
    public void onClick(View v) {
        activity.onTitleClick();
    }
}
