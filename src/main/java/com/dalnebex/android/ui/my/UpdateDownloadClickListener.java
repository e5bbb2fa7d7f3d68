/*
 * Opens the version's download link with an ACTION_VIEW intent and dismisses the dialog
 * afterwards. When the link is empty, it falls back to the app's market details page.
 */
package com.dalnebex.android.ui.my;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.dalnebex.android.bean.AppVersionList;
import com.common.lib.log.Logger;
import com.common.lib.util.StringUtils;

class UpdateDownloadClickListener implements DialogInterface.OnClickListener {
    private final AppVersionList.AppVersion version;
    final SettingsActivity activity;

    UpdateDownloadClickListener(SettingsActivity activity, AppVersionList.AppVersion version) {
        this.activity = activity;
        this.version = version;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {
            String downloadUrl = version.getDownloadUrl();
            if (StringUtils.isEmpty(downloadUrl)) {
                downloadUrl = "market://details?id=" + activity.getPackageName();
            }
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(downloadUrl));
            activity.startActivity(intent);
        } catch (Exception e) {
            Logger.error(activity.tag, e.toString());
        } finally {
            // The dialog is dismissed on success and failure alike.
            dialog.dismiss();
        }
    }
}
