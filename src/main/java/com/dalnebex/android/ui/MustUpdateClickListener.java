/*
 * Dialog button handler for an update prompt. If the given version is marked as a must-update, the
 * click finishes MainActivity; otherwise it only dismisses the dialog.
 */
package com.dalnebex.android.ui;

import android.content.DialogInterface;

import com.dalnebex.android.bean.AppVersionList;

class MustUpdateClickListener implements DialogInterface.OnClickListener {
    final MainActivity activity;
    private final AppVersionList.AppVersion version;

    MustUpdateClickListener( MainActivity activity, AppVersionList.AppVersion mustUpdateVersion ) {
        this.activity = activity;
        this.version = mustUpdateVersion;
    }

    @Override
    public void onClick( DialogInterface dialog, int which ) {
        if( version.isMustUpdate() ) {
            activity.finish();
        } else {
            dialog.dismiss();
        }
    }

}
