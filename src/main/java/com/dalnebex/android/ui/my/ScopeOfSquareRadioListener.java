package com.dalnebex.android.ui.my;

import android.widget.RadioGroup;

class ScopeOfSquareRadioListener implements RadioGroup.OnCheckedChangeListener {

    final PrivacySettingsScopeOfActivity activity;

    ScopeOfSquareRadioListener(PrivacySettingsScopeOfActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // set the flag of first level
        if (checkedId == activity.visibleRangeButton.getId()) {
            // Index 0 holds the square scope and index 1 the friends scope. Any other id leaves
            // the flag unchanged, but the request is still sent.
            activity.visibilityFlags[0] = true;
        } else if (checkedId == activity.hiddenRangeButton.getId()) {
            activity.visibilityFlags[0] = false;
        }
        // set the private settings of first visibility to the server
        new SetScopeOfFirstFlagTask(activity, activity.visibilityFlags[0])
                .execute();
    }

}
