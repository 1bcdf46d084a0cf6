/*
 * Switches the submit button background as the rating bar changes. A rating that truncates to zero
 * gets the divider drawable and any higher rating the theme drawable, so a rating of 0.5 truncates
 * to 0 and counts as none.
 */
package com.aldelin.linkage.ui.fragment;

import android.widget.RatingBar;

import com.aldelin.clue.xianghe.R;

class RatingChangeListener implements RatingBar.OnRatingBarChangeListener {
    final ClueOfficialCommentFragment fragment;

    RatingChangeListener(ClueOfficialCommentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        if ((int) ratingBar.getRating() == 0) {
            fragment.mSubmit.setBackgroundDrawable(fragment.getResources().getDrawable(R.drawable.btn_submit_divider));
        } else {
            fragment.mSubmit.setBackgroundDrawable(fragment.getResources().getDrawable(R.drawable.btn_submit_theme));
        }
    }
}
