/*
 * Sends every change of hobbiesBox to the server through UpdatePrivacyFlagTask.
 */
package com.dalnebex.android.ui.my;

import android.widget.CompoundButton;

class ShowHobbiesCheckListener implements CompoundButton.OnCheckedChangeListener {

    final PrivacySettingsActivity activity;

    ShowHobbiesCheckListener(PrivacySettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView,
            boolean isChecked) {
        // The new checked state is posted as 1 or 0, and the box is restored when the update is
        // refused or unanswered.
        new UpdatePrivacyFlagTask(activity, activity.hobbiesBox,
                "setPrivacyShowHobbiesFlag",
                "showHobbiesFlag", isChecked).execute();
    }

}
