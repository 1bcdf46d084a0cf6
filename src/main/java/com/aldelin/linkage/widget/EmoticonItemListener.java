/*
 * Handles taps on emoticon items by editing the popup's text field, and keeps the toolbar
 * selection in step with page changes.
 */
package com.aldelin.linkage.widget;

import android.text.Editable;
import android.view.KeyEvent;

class EmoticonItemListener implements com.keyboard.view.a.a_2 {
    final EmoticonKeyboardPopup popup;

    EmoticonItemListener(EmoticonKeyboardPopup emoticonKeyboardPopup) {
        this.popup = emoticonKeyboardPopup;
    }

    @Override
    public void onItemClick(com.keyboard.b.a_2 item) {
        if (popup.editText != null) {
            // Focus is forced first so the key event or insertion lands in this field.
            popup.editText.setFocusable(true);
            popup.editText.setFocusableInTouchMode(true);
            popup.editText.requestFocus();
            int selectionStart;
            Editable editableText;
            // A value of 1 from item.a() sends a delete key press, 2 changes nothing, and any
            // other value inserts item.c() as text.
            if (item.a() == 1) {
                popup.editText.onKeyDown(KeyEvent.KEYCODE_DEL, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
            } else if (item.a() != 2) {
                selectionStart = popup.editText.getSelectionStart();
                editableText = popup.editText.getEditableText();
                // A negative selection start means there is no cursor position, so the text is
                // appended at the end.
                if (selectionStart < 0) {
                    editableText.append(item.c());
                } else {
                    editableText.insert(selectionStart, item.c());
                }
            }
        }
    }

    @Override
    public void onItemDisplay(com.keyboard.b.a_2 item) {
    }

    @Override
    public void onPageChangeTo(int i) {
        popup.toolBarView.setToolBtnSelect(i);
    }
}
