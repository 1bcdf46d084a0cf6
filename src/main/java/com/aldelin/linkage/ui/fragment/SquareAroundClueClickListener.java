/*
 * Starts AroundClueActivity when the attached view is clicked, building an explicit intent from
 * the fragment's context and launching it through the fragment itself.
 */
package com.aldelin.linkage.ui.fragment;

import android.content.Intent;
import android.view.View;

import com.aldelin.linkage.ui.activity.AroundClueActivity;

class SquareAroundClueClickListener implements View.OnClickListener {

    final SquareFragment fragment;

    SquareAroundClueClickListener(SquareFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(fragment.getContext(), AroundClueActivity.class);
        fragment.startActivity(intent);
    }
}
