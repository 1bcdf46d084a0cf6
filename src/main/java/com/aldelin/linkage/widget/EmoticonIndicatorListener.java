/*
 * Forwards each page-view indicator event to the popup's indicator view with the same arguments;
 * method b is the one that sets the indicator count.
 */
package com.aldelin.linkage.widget;

class EmoticonIndicatorListener implements com.keyboard.view.g {
    final EmoticonKeyboardPopup popup;

    EmoticonIndicatorListener(EmoticonKeyboardPopup emoticonKeyboardPopup) {
        this.popup = emoticonKeyboardPopup;
    }

    @Override
    public void a(int i) {
        popup.indicatorView.a(i);
    }

    @Override
    public void a(int i, int i2) {
        popup.indicatorView.a(i, i2);
    }

    @Override
    public void b(int i) {
        popup.indicatorView.setIndicatorCount(i);
    }

    @Override
    public void c(int i) {
        popup.indicatorView.b(i);
    }
}
