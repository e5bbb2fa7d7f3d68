/*
 * Fetches the server's version list in the background. On success it does two things on the UI
 * thread: it prompts for an update when the installed version name is older than the server's, and
 * it keeps the stored menu version in step with the server's. A failure response logs the user
 * out. A null result from a failed fetch, or any other unsuccessful response, is ignored.
 */
package com.dalnebex.android.ui;

import android.os.AsyncTask;

import com.common.lib.log.Logger;
import com.common.lib.util.PreferenceUtils;
import com.common.lib.util.StringUtils;
import com.dalnebex.android.utils.CommonUtils;
import com.dalnebex.android.bean.AppVersionList;
import com.dalnebex.android.service.RequestManager;
import com.dalnebex.android.service.ServiceManager;

class VersionCheckTask extends AsyncTask<Void, Void, AppVersionList> {

    final MainActivity activity;

    VersionCheckTask( MainActivity activity ) {
        this.activity = activity;
    }

    @Override
    protected void onPreExecute() {
    }

    @Override
    protected AppVersionList doInBackground( Void... params ) {
        AppVersionList version = null;

        try {
            version = ServiceManager.fetchVersionList( activity );
        } catch( Exception e ) {
            Logger.log( "MainActivity", e.getMessage(), e );
        }

        return version;
    }

    @Override
    protected void onPostExecute( AppVersionList result ) {
        AppVersionList version = result;

        if( version != null ) {
            if( version.isSuccess() ) {
                try {
                    // The installed name comes from PackageManager for this package; if this
                    // lookup throws, the catch below also skips the menu version step.
                    String versionName = activity.getPackageManager().getPackageInfo( activity.getPackageName(), 0 ).versionName;
                    String netWorkVersion = version.getAppVersion();
                    AppVersionList.AppVersion appVersion = version.getYingyongVersion();
                    // Versions are compared part by part, numerically where possible; the prompt
                    // appears only when the installed name is older than the server's.
                    if( CommonUtils.compareVersions( versionName, netWorkVersion ) < 0 ) {
                        activity.showVersionUpdate( appVersion );
                    }

                    // The menu version preference is written when nothing is stored yet, even if
                    // the server value is empty. It is also written when the server sends a
                    // different non-empty value; an empty server value never overwrites a stored
                    // one. For example, stored "3" and server "4" writes "4".
                    String menuVersion = PreferenceUtils.getString( activity, "local_menu_version" );
                    String newMenuVersion = version.getMenuVersion();

                    if( StringUtils.isNotEmpty( menuVersion ) ) {
                        if( StringUtils.isNotEmpty( newMenuVersion ) && !newMenuVersion.equals( menuVersion ) ) {
                            PreferenceUtils.put( activity, "local_menu_version", newMenuVersion );
                        }
                    } else {
                        PreferenceUtils.put( activity, "local_menu_version", newMenuVersion );
                    }
                } catch( Exception e ) {
                    e.printStackTrace();
                }
            } else {
                if( version.isFailure() ) {
                    RequestManager.logout( activity );
                }
            }
        }
    }
}
