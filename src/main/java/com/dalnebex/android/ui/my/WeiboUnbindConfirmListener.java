/*
 * Confirm button of the Weibo unbind dialog. It sets the share SDK to remove cookies on
 * authorization, removes the stored platform account, shows the no-account status on the settings
 * screen and closes the dialog.
 */
package com.dalnebex.android.ui.my;

import android.content.DialogInterface;

import cn.sharesdk.framework.ShareSDK;

import com.dalnebex.android.R;

class WeiboUnbindConfirmListener implements DialogInterface.OnClickListener {

    final AccountSettingsClickListener owner;

    WeiboUnbindConfirmListener(AccountSettingsClickListener owner) {
        this.owner = owner;
    }

    public void onClick(DialogInterface dialog, int which) {
        ShareSDK.removeCookieOnAuthorize(true);
        owner.activity.platform.removeAccount();
        owner.activity.weiboText.setText(R.string.settings_account_status_none);
        dialog.dismiss();
    }
}
