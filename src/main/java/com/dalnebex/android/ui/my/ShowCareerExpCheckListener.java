/*
 * Sends every change of careerBox to the server through UpdatePrivacyFlagTask.
 */
package com.dalnebex.android.ui.my;

import android.widget.CompoundButton;

class ShowCareerExpCheckListener implements CompoundButton.OnCheckedChangeListener {

    final PrivacySettingsActivity activity;

    ShowCareerExpCheckListener(PrivacySettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView,
            boolean isChecked) {
        // The new state goes out as 1 or 0, and the box is passed so the task can restore it if
        // the update is refused.
        new UpdatePrivacyFlagTask(activity, activity.careerBox,
                "setPrivacyShowCareerExpFlag",
                "showCareerExpFlag", isChecked)
                .execute();
    }

}
