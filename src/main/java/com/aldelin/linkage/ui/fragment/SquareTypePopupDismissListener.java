/*
 * Runs when the type popup closes. It hides mTransparentView, puts the down-triangle back on the
 * type label, sets typePopupClosed and dismisses mProgressPopWindow.
 */
package com.aldelin.linkage.ui.fragment;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.PopupWindow;

import com.aldelin.clue.xianghe.R;

class SquareTypePopupDismissListener implements PopupWindow.OnDismissListener {

    final SquareFragment fragment;

    SquareTypePopupDismissListener(SquareFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss() {
        fragment.mTransparentView.setVisibility(View.GONE);
        Drawable drawable = fragment.getResources().getDrawable(R.drawable.triangle_down);
        // setCompoundDrawables draws with the drawable's own bounds, so the bounds are set to its
        // minimum size first; default empty bounds would draw nothing.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                drawable.getMinimumHeight());
        fragment.mType.setCompoundDrawables(null, null, drawable, null);
        fragment.typePopupClosed = true;
        fragment.mProgressPopWindow.dismiss();
    }
}
