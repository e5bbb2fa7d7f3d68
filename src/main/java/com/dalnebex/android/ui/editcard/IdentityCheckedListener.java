/*
 * Passes the new checked state of the bound button to updateLayoutVisibility on the identity
 * screen, on every toggle in either direction.
 */
package com.dalnebex.android.ui.editcard;

import android.widget.CompoundButton;

class IdentityCheckedListener implements CompoundButton.OnCheckedChangeListener {

    final EditIdentityAuthActivity activity;

    IdentityCheckedListener(final EditIdentityAuthActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        activity.updateLayoutVisibility(isChecked);
    }

}
