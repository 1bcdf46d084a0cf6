/*
 * Consumes clicks without acting on them; the fragment it holds is not used.
 */
package com.aldelin.linkage.ui.fragment;

import android.view.View;

class MainNoOpClickListener implements View.OnClickListener {
    final MainFragment fragment;

    MainNoOpClickListener(MainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        //EMPTY.
    }
}
