/*
 * Routes clicks on two links of the privacy screen. One opens the visibility-scope screen for a
 * result, passing the current visibilityFlags; the other opens BlacklistActivity.
 */
package com.dalnebex.android.ui.my;

import android.content.Intent;
import android.view.View;

import com.dalnebex.android.R;

class PrivacyClickListener implements View.OnClickListener {

    final PrivacySettingsActivity activity;

    PrivacyClickListener(PrivacySettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.setting_privacy_s_link:
                Intent intent = new Intent(activity,
                        PrivacySettingsScopeOfActivity.class);
                // The scope screen reads visibilityFlags under this key. Its reply returns to the
                // activity's onActivityResult with request code 1869.
                intent.putExtra("MySettingvisibleRangeInSquare",
                        activity.visibilityFlags);
                activity.startActivityForResult(intent,
                        1869);
                break;
            case R.id.privacy_help_link:
                activity.startActivity(new Intent(activity,
                        BlacklistActivity.class));
                break;
            // Views other than the two links are ignored.
            default:
                break;
        }
    }

}
