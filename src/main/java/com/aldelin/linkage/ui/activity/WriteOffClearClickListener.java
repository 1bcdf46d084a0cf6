/*
 * Clears the exchange-code search box and returns the search button to its idle state. The button
 * becomes disabled and not focusable, is shown in the up colour, and the clear icon is hidden.
 */
package com.aldelin.linkage.ui.activity;

import android.view.View;

import com.aldelin.clue.xianghe.R;

class WriteOffClearClickListener implements View.OnClickListener {
    final WriteOffActivity activity;

    WriteOffClearClickListener(WriteOffActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.searchInput.setText("");
        activity.btSearch.setFocusable(false);
        activity.btSearch.setEnabled(false);
        activity.btSearch.setTextColor(activity.getResources().getColor(R.color.up));
        activity.ivClose.setVisibility(View.GONE);
    }
}
