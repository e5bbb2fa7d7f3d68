/*
 * Turns the voice checkbox into 1 or 0 on host.voiceFlagCache, then starts a save task that sends
 * it under voiceFlag through the voice notification method and passes the box along.
 */
package com.dalnebex.android.ui.my;

import android.widget.CompoundButton;

class VoiceNotifyListener implements CompoundButton.OnCheckedChangeListener {
    final NewsSettingsActivity host;

    VoiceNotifyListener(NewsSettingsActivity host) {
        this.host = host;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            host.voiceFlagCache = 1;
        } else {
            host.voiceFlagCache = 0;
        }
        new SaveNewsSettingTask(host, host.voiceBox,
                "setNewMessageVoiceNotification", "voiceFlag", host.voiceFlagCache).execute(new Void[0]);
    }
}
