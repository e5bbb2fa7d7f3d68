/*
 * Saves the new-message notification switch as 1 or 0 under receiveNewMessageFlag, and shows the
 * message detail options only while the switch is on.
 */
package com.dalnebex.android.ui.my;

import android.view.View;
import android.widget.CompoundButton;

class NewMessageNotifyListener implements CompoundButton.OnCheckedChangeListener {
    final NewsSettingsActivity host;

    NewMessageNotifyListener(NewsSettingsActivity host) {
        this.host = host;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            host.receiveFlagCache = 1;
            host.messageDetailLayout.setVisibility(View.VISIBLE);
        } else {
            host.receiveFlagCache = 0;
            // GONE rather than INVISIBLE, so the detail rows give up their space in the layout
            // when notifications are off.
            host.messageDetailLayout.setVisibility(View.GONE);
        }
        new SaveNewsSettingTask(host, host.receiveMessageBox,
                "setNewMessageNotification", "receiveNewMessageFlag",
                host.receiveFlagCache).execute(new Void[0]);
    }
}
