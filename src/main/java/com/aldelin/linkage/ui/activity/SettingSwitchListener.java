/*
 * Turns the settings toggle into a message-switch value, 0 when on and 1 when off, and passes it
 * to SettingActivity.onMessageSwit.
 */
package com.aldelin.linkage.ui.activity;

import com.aldelin.linkage.widget.OnSwitchChangedListener;
import com.aldelin.linkage.widget.WiperSwitch;

class SettingSwitchListener implements OnSwitchChangedListener {

    final SettingActivity activity;

    SettingSwitchListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSwitchChanged(WiperSwitch wiperSwitch, boolean state) {
        // 打开时为0（开启推送），关闭时为1
        int messageSwitch = state ? 0 : 1;
        // A request goes out only when the new value differs from the stored one. A setChecked
        // that matches the stored value therefore sends nothing.
        if (messageSwitch != activity.user.getMessageSwit()) {
            activity.onMessageSwit(messageSwitch);
        }
    }
}
