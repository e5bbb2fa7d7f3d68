/*
 * Dialog button handler that switches MainActivity to its chat tab and opens UserLoginActivity for
 * a result with request code 0, so the outcome comes back to MainActivity.
 */
package com.dalnebex.android.ui;

import android.content.DialogInterface;
import android.content.Intent;

class LoginClickListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

    LoginClickListener( MainActivity activity ) {
        this.activity = activity;
    }

    @Override
    public void onClick( DialogInterface dialog, int which ) {
        activity.selectChatTab();
        Intent loginIntent = new Intent(activity, UserLoginActivity.class);
        activity.startActivityForResult( loginIntent, 0 );
        dialog.dismiss();
    }

}
