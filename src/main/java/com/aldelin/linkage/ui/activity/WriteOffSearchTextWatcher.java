/*
 * Keeps the search button and clear icon in step with the search box. Non-empty text enables the
 * button in the down colour and shows the icon, and empty text reverses both.
 */
package com.aldelin.linkage.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.aldelin.clue.xianghe.R;
import com.aldelin.mobilelibrary.util.StringUtils;

class WriteOffSearchTextWatcher implements TextWatcher {
    final WriteOffActivity activity;
    /**
     * Holds the sequence handed to beforeTextChanged. afterTextChanged tests this sequence, not
     * the Editable it receives.
     */
    private CharSequence temp;

    WriteOffSearchTextWatcher(WriteOffActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        if (!StringUtils.isEmpty(temp.toString())) {
            activity.btSearch.setEnabled(true);
            activity.btSearch.setTextColor(activity.getResources().getColor(R.color.down));
            activity.ivClose.setVisibility(View.VISIBLE);
        } else {
            activity.btSearch.setEnabled(false);
            activity.btSearch.setTextColor(activity.getResources().getColor(R.color.up));
            activity.ivClose.setVisibility(View.GONE);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        temp = s;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }
}
