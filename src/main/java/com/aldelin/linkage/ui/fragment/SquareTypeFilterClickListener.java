/*
 * Applies a clue-state filter chosen in SquareFragment's type popup. Each option sets the type
 * label text, the visibility and image of the small legend icon, and the numeric mState. Depending
 * on unType, it then reloads data or calls setReplace, and it always dismisses mProgressPopWindow
 * afterwards.
 */
package com.aldelin.linkage.ui.fragment;

import android.view.View;

import com.aldelin.clue.xianghe.R;

class SquareTypeFilterClickListener implements View.OnClickListener {

    final SquareFragment fragment;

    SquareTypeFilterClickListener(SquareFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Ids map to states as follows: tv_all gives -1 with the icon hidden, tv_increased 0,
        // tv_accept 1, tv_manage 3 and tv_lawsuit 2; tv_manage reuses the accept icon.
        if (v.getId() == R.id.tv_all) {
            fragment.mMap.setVisibility(View.GONE);
            fragment.mType.setText(R.string.around_state_all);
            fragment.mState =-1;
        } else if (v.getId() == R.id.tv_increased) {
            fragment.mMap.setVisibility(View.VISIBLE);
            fragment.mMap.setImageResource(R.drawable.increased_small);
            fragment.mType.setText(R.string.clue_state_added);
            fragment.mState = 0;
        } else if (v.getId() == R.id.tv_accept) {
            fragment.mMap.setVisibility(View.VISIBLE);
            fragment.mMap.setImageResource(R.drawable.accept_small);
            fragment.mType.setText(R.string.clue_state_accepted);
            fragment.mState = 1;
        } else if (v.getId() == R.id.tv_manage) {
            fragment.mMap.setVisibility(View.VISIBLE);
            fragment.mMap.setImageResource(R.drawable.accept_small);
            fragment.mType.setText(R.string.clue_state_handled);
            fragment.mState = 3;
        } else if (v.getId() == R.id.tv_lawsuit) {
            fragment.mMap.setVisibility(View.VISIBLE);
            fragment.mMap.setImageResource(R.drawable.lawsuit_small);
            fragment.mType.setText(R.string.clue_state_finish);
            fragment.mState = 2;
        }
        // A click from an unlisted id changes no filter state but still reaches this
        // reload-or-replace step and the dismissal.
        if (fragment.unType) {
            fragment.getData();
        } else {
            fragment.setReplace(fragment.unType);
        }
        fragment.mProgressPopWindow.dismiss();
    }
}
