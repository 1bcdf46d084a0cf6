/*
 * On each touch of the list, reports a scroll with zero index and counts plus the fragment's
 * mPosition to mScrollTabHolder, when set; returning false leaves the touch to the list's own
 * handling.
 */
package com.aldelin.linkage.ui.fragment;

import android.view.MotionEvent;
import android.view.View;

class SquareScrollTouchListener implements View.OnTouchListener {

    final SquareScrollBaseFragment fragment;

    SquareScrollTouchListener(SquareScrollBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (fragment.mScrollTabHolder != null)
            fragment.mScrollTabHolder.onScroll(fragment.mListView, 0, 0, 0, fragment.mPosition);
        return false;
    }
}
