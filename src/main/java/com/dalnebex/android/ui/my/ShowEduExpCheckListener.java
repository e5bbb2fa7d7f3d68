/*
 * Sends every change of eduBox to the server through UpdatePrivacyFlagTask.
 */
package com.dalnebex.android.ui.my;

import android.widget.CompoundButton;

class ShowEduExpCheckListener implements CompoundButton.OnCheckedChangeListener {

    final PrivacySettingsActivity activity;

    ShowEduExpCheckListener(PrivacySettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView,
            boolean isChecked) {
        // isChecked is posted as 1 or 0; the box comes back to its prior state if the reply is
        // refused or missing.
        new UpdatePrivacyFlagTask(activity, activity.eduBox,
                "setPrivacyShowEduExpFlag",
                "showEduExpFlag", isChecked).execute();
    }

}
