/*
 * Sends every change of phoneSearchBox to the server through UpdatePrivacyFlagTask.
 */
package com.dalnebex.android.ui.my;

import android.widget.CompoundButton;

class SearchByPhoneCheckListener implements CompoundButton.OnCheckedChangeListener {

    final PrivacySettingsActivity activity;

    SearchByPhoneCheckListener(PrivacySettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView,
            boolean isChecked) {
        // The box is handed to the task so a refused or missing reply can restore it; isChecked
        // goes out as 1 or 0.
        new UpdatePrivacyFlagTask(activity, activity.phoneSearchBox,
                "setPrivacySearchMeByPhoneNumberFlag",
                "searchMeByPhoneNumberFlag", isChecked)
                .execute();
    }

}
