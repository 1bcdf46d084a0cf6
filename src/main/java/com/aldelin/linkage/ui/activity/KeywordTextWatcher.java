package com.aldelin.linkage.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Watches the place keyword. The search itself runs from the search button, and the confirm
 * button compares the typed text with the picked address, so typing changes nothing else.
 */
class KeywordTextWatcher implements TextWatcher {
    final ChooseLocationActivity activity;

    KeywordTextWatcher(ChooseLocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
