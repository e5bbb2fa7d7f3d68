/*
 * Sends every change of realNameBox to the server through UpdatePrivacyFlagTask.
 */
package com.dalnebex.android.ui.my;

import android.widget.CompoundButton;

class ShowRealNameCheckListener implements CompoundButton.OnCheckedChangeListener {

    final PrivacySettingsActivity activity;

    ShowRealNameCheckListener(PrivacySettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView,
            boolean isChecked) {
        // isChecked is posted as 1 or 0, and the task restores this box when the reply is refused
        // or missing.
        new UpdatePrivacyFlagTask(activity, activity.realNameBox,
                "setPrivacyShowRealNameFlag",
                "showRealNameFlag", isChecked).execute();
    }

}
