/*
 * Handles the upgrade dialog's dismiss choice. For a version marked must-update, it finishes the
 * settings activity instead of only closing the dialog. Otherwise it just dismisses the dialog.
 */
package com.dalnebex.android.ui.my;

import android.content.DialogInterface;

import com.dalnebex.android.bean.AppVersionList;

class UpdateDialogClickListener implements DialogInterface.OnClickListener {
    private final AppVersionList.AppVersion version;
    final SettingsActivity activity;

    UpdateDialogClickListener(SettingsActivity activity, AppVersionList.AppVersion version) {
        this.activity = activity;
        this.version = version;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (version.isMustUpdate()) {
            activity.finish();
        } else {
            dialog.dismiss();
        }
    }
}
