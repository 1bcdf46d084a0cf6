/*
 * Called from WiperSwitch's toggle with the switch that flipped and its new state.
 */
package com.aldelin.linkage.widget;

public interface OnSwitchChangedListener {
    void onSwitchChanged(WiperSwitch wiperSwitch, boolean state);
}
