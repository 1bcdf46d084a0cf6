package com.aldelin.linkage.util;

import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.text.Editable;

/**
 * Types the keys of the helper's keyboard into its EditText: a code point is inserted at the
 * cursor, delete removes the character before it, done hands the whole text to onTextInput.
 */
class KeyboardActionHandler implements KeyboardView.OnKeyboardActionListener {
    private final KeyboardHelper helper;

    KeyboardActionHandler(KeyboardHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onKey(int primaryCode, int[] keyCodes) {
        Editable text = helper.editText.getText();
        int start = Math.max(helper.editText.getSelectionStart(), 0);
        if (primaryCode == Keyboard.KEYCODE_DONE) {
            helper.onTextInput(text.toString());
        } else if (primaryCode == Keyboard.KEYCODE_DELETE) {
            if (start > 0) {
                text.delete(start - 1, start);
            }
        } else if (primaryCode > 0) {
            text.insert(start, String.valueOf((char) primaryCode));
        }
    }

    @Override
    public void onPress(int primaryCode) {
    }

    @Override
    public void onRelease(int primaryCode) {
    }

    @Override
    public void onText(CharSequence text) {
        helper.editText.getText().insert(Math.max(helper.editText.getSelectionStart(), 0), text);
    }

    @Override
    public void swipeLeft() {
    }

    @Override
    public void swipeRight() {
    }

    @Override
    public void swipeDown() {
    }

    @Override
    public void swipeUp() {
    }
}
