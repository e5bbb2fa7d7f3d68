/*
 * Opens the update download when the user confirms an update prompt. The version's download URL is
 * opened with ACTION_VIEW; if that URL is empty, the app's market page built from its package name
 * is opened instead. A failure to start the activity is logged, and the finally block closes the
 * dialog on every path.
 */
package com.dalnebex.android.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.common.lib.log.Logger;
import com.common.lib.util.StringUtils;
import com.dalnebex.android.bean.AppVersionList;

class UpdateDownloadClickListener implements DialogInterface.OnClickListener {

    final MainActivity activity;
    private final AppVersionList.AppVersion version;

    UpdateDownloadClickListener( MainActivity activity, AppVersionList.AppVersion appVersion ) {
        this.activity = activity;
        this.version = appVersion;
    }

    @Override
    public void onClick( DialogInterface dialog, int which ) {
        try {
            String downloadUrl = version.getDownloadUrl();

            if( StringUtils.isEmpty( downloadUrl ) ) {
                 downloadUrl = "market://details?id=" + activity.getPackageName();
            }

            Intent intent = new Intent( Intent.ACTION_VIEW, Uri.parse( downloadUrl ) );
            activity.startActivity( intent );
        } catch( Exception e ) {
            Logger.log( "MainActivity", e.toString() );
        } finally {
            dialog.dismiss();
        }
    }

}
