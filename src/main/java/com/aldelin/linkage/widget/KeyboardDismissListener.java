/*
 * Dismiss listener installed on the emoticon popup; its callback is empty, so dismissal triggers
 * no extra work.
 */
package com.aldelin.linkage.widget;

import android.widget.PopupWindow;

class KeyboardDismissListener implements PopupWindow.OnDismissListener {
    final EmoticonKeyboardPopup popup;

    KeyboardDismissListener(EmoticonKeyboardPopup emoticonKeyboardPopup) {
        this.popup = emoticonKeyboardPopup;
    }

    @Override
    public void onDismiss() {
    }
}
