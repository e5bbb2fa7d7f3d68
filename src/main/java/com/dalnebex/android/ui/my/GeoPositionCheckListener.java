/*
 * Sends every check change of geoPositionBox to the server through UpdatePrivacyFlagTask, passing
 * the box so the task can restore it when the update is refused or gets no reply.
 */
package com.dalnebex.android.ui.my;

import android.widget.CompoundButton;

class GeoPositionCheckListener implements CompoundButton.OnCheckedChangeListener {

    final PrivacySettingsActivity activity;

    GeoPositionCheckListener(PrivacySettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView,
            boolean isChecked) {
        new UpdatePrivacyFlagTask(activity, activity.geoPositionBox,
                "setPrivacyOpenGeographicalPositionFlag",
                "openGeographicalPositionFlag", isChecked)
                .execute();
    }

}
