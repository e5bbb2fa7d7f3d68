/*
 * Turns the vibration checkbox into 1 or 0 on host.vibrationFlagCache, then starts a save task
 * that sends it under vibrationFlag and passes the checkbox so a failed save can act on it.
 */
package com.dalnebex.android.ui.my;

import android.widget.CompoundButton;

class VibrationNotifyListener implements CompoundButton.OnCheckedChangeListener {
    final NewsSettingsActivity host;

    VibrationNotifyListener(NewsSettingsActivity host) {
        this.host = host;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            host.vibrationFlagCache = 1;
        } else {
            host.vibrationFlagCache = 0;
        }
        new SaveNewsSettingTask(host, host.vibrationBox,
                "setNewMessageVibrationNotification",
                "vibrationFlag", host.vibrationFlagCache).execute(new Void[0]);
    }
}
