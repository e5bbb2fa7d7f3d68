/*
 * Sends every change of firstGradeBox to the server through UpdatePrivacyFlagTask.
 */
package com.dalnebex.android.ui.my;

import android.widget.CompoundButton;

class ShowFirstGradeCheckListener implements CompoundButton.OnCheckedChangeListener {

    final PrivacySettingsActivity activity;

    ShowFirstGradeCheckListener(PrivacySettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView,
            boolean isChecked) {
        // The task receives the box so a refused or missing reply can restore it, and it posts
        // isChecked as 1 or 0.
        new UpdatePrivacyFlagTask(activity, activity.firstGradeBox,
                "setPrivacyShowFirstGradeFlag",
                "showFirstGradeFlag", isChecked)
                .execute();
    }

}
