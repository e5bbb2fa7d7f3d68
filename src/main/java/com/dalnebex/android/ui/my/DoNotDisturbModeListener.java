/*
 * Maps the chosen radio button to a do-not-disturb flag on the host and starts a task to save it
 * on every change.
 */
package com.dalnebex.android.ui.my;

import android.widget.RadioGroup;

import com.dalnebex.android.R;

class DoNotDisturbModeListener implements RadioGroup.OnCheckedChangeListener {
    final NoDisturbingActivity host;

    DoNotDisturbModeListener(NoDisturbingActivity host) {
        this.host = host;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // setting_form_six gives 1, setting_form_eight gives 2 and setting_no_use gives 0; any
        // other id leaves the flag as it was, yet the task below still runs.
        switch (checkedId) {
            case R.id.setting_form_six:
                host.doNotDisturbFlag = 1;
                break;
            case R.id.setting_form_eight:
                host.doNotDisturbFlag = 2;
                break;
            case R.id.setting_no_use:
                host.doNotDisturbFlag = 0;
                break;
            default:
                break;
        }
        new DoNotDisturbTask(host).execute(new Void[0]);
    }
}
