/*
 * Handles the exit confirmation. It clears the stored image path and image count preferences,
 * cancels the notifications of the activity's notification manager and unregisters from XG push.
 * It then finishes MainActivity and dismisses the dialog.
 */
package com.dalnebex.android.ui;

import android.content.DialogInterface;

import com.common.lib.util.PreferenceUtils;
import com.tencent.android.tpush.XGPushManager;

class ExitAppClickListener implements DialogInterface.OnClickListener {

    final MainActivity activity;

    ExitAppClickListener( MainActivity activity ) {
        this.activity = activity;
    }

    @Override
    public void onClick( DialogInterface dialog, int which ) {
        PreferenceUtils.put( activity, "img_path", null );
        PreferenceUtils.put( activity, "img_number", 0 );
        activity.notificationManager.cancelAll();
        XGPushManager.unregisterPush( activity );
        activity.finish();
        dialog.dismiss();
    }
}
