/*
 * Attaches a symbols keyboard, loaded from R.xml.symbols, to the keyboard_view of the given
 * activity and sends its key events to a KeyboardActionHandler built with this helper. Subclasses
 * implement onTextInput, and the activity's layout must already contain keyboard_view when the
 * constructor runs.
 */
package com.aldelin.linkage.util;

import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;

import com.aldelin.clue.xianghe.R;

public abstract class KeyboardHelper {
    private FragmentActivity activity;
    private KeyboardView keyboardView;
    EditText editText;
    private KeyboardView.OnKeyboardActionListener keyListener = new KeyboardActionHandler(this);

    public KeyboardHelper(FragmentActivity activity, EditText editText) {
        this.activity = activity;
        this.editText = editText;
        this.keyboardView = activity.findViewById(R.id.keyboard_view);
        keyboardView.setKeyboard(new Keyboard(activity, R.xml.symbols));
        keyboardView.setOnKeyboardActionListener(keyListener);
    }

    public void showKeyboard() {
        int visibility = keyboardView.getVisibility();
        // An already visible keyboard is left untouched.
        if (visibility == View.GONE || visibility == View.INVISIBLE) {
            keyboardView.setVisibility(View.VISIBLE);
        }
    }

    public abstract void onTextInput(String text);
}
