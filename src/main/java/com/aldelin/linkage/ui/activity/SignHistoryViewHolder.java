/*
 * Caches the time and address text views of one sign-history row for reuse by SignHistoryAdapter.
 */
package com.aldelin.linkage.ui.activity;

import android.widget.TextView;

class SignHistoryViewHolder {
    final UserSignInActivity activity;
    public TextView signTimeView;
    public TextView addressView;

    SignHistoryViewHolder(UserSignInActivity activity) {
        this.activity = activity;
    }
}
