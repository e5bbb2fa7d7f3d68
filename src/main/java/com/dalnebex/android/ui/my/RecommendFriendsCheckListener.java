/*
 * Sends every change of recommendFriendsBox to the server through UpdatePrivacyFlagTask.
 */
package com.dalnebex.android.ui.my;

import android.widget.CompoundButton;

class RecommendFriendsCheckListener implements CompoundButton.OnCheckedChangeListener {

    final PrivacySettingsActivity activity;

    RecommendFriendsCheckListener(PrivacySettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView,
            boolean isChecked) {
        // isChecked is the new state; the task posts it as 1 or 0 and restores this box if the
        // reply is refused or missing.
        new UpdatePrivacyFlagTask(activity, activity.recommendFriendsBox,
                "setPrivacyRecommendFriendsInContactBookFlag",
                "recommendFriendsInContactBookFlag",
                isChecked).execute();
    }

}
