/*
 * Limits an input field to the characters in the letters_and_numbers string resource and reports
 * the password text variation as its input type.
 */
package com.aldelin.linkage.ui.activity;

import android.text.InputType;
import android.text.method.DigitsKeyListener;

import com.aldelin.clue.xianghe.R;

/**
 * Key listener to accept letters and numbers.
 **/
class LettersAndNumbersKeyListener extends DigitsKeyListener {
    final InviteFriendsActivity activity;

    LettersAndNumbersKeyListener(InviteFriendsActivity activity) {
        this.activity = activity;
    }

    @Override
    protected char[] getAcceptedChars() {
        // The resource is read on every call, so the activity's resources must still be reachable
        // whenever the field filters input.
        return activity.getResources().getString(R.string.letters_and_numbers).toCharArray();
    }

    @Override
    public int getInputType() {
        return InputType.TYPE_TEXT_VARIATION_PASSWORD;
    }
}
