/*
 * Turns a toolbar item click into selecting the matching page in the popup's page view.
 */
package com.aldelin.linkage.widget;

class EmoticonToolBarListener implements com.keyboard.view.j {
    final EmoticonKeyboardPopup popup;

    EmoticonToolBarListener(EmoticonKeyboardPopup emoticonKeyboardPopup) {
        this.popup = emoticonKeyboardPopup;
    }

    @Override
    public void a(int i) {
        popup.pageView.setPageSelect(i);
    }
}
