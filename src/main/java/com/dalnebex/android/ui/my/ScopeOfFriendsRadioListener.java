package com.dalnebex.android.ui.my;

import android.widget.RadioGroup;

class ScopeOfFriendsRadioListener implements RadioGroup.OnCheckedChangeListener {

    final PrivacySettingsScopeOfActivity activity;

    ScopeOfFriendsRadioListener(PrivacySettingsScopeOfActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
      // set the flag of second level
      if (checkedId == activity.secondYesButton.getId()) {
          // The flag is written before the request. On success SetScopeOfSecondFlagTask writes the
          // same value again.
          activity.visibilityFlags[1] = true;
      } else if (checkedId == activity.secondNoButton.getId()) {
          activity.visibilityFlags[1] = false;
      }
      // set the private settings of second visibility to the server
      new SetScopeOfSecondFlagTask(activity, activity.visibilityFlags[1])
              .execute();
    }

}
