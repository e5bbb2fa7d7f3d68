/*
 * Handles an authorization result message. It first re-syncs the binding with the server through
 * AccountSettingsTask and resets weiboText, then shows a message chosen by msg.what.
 */
package com.dalnebex.android.ui.my;

import android.os.Handler;
import android.os.Message;

import com.toolkit.core.message.MessageUtils;

class AuthResultHandler extends Handler {

    final AccountSettingsActivity activity;

    AuthResultHandler(AccountSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        // sync the binding state with the server and refresh the label
        if (activity.platform.isValid()) {
            // A valid platform sends its stored user id and sets one label resource. Otherwise an
            // empty id is sent and the label gets the other resource.
            new AccountSettingsTask(activity, activity.platform.getDb()
                    .getUserId()).execute();
            activity.weiboText.setText(2131035058);
        } else {
            new AccountSettingsTask(activity, "").execute();
            activity.weiboText.setText(2131035059);
        }

        // Codes other than -1 and 1 show no message, but the sync above has still run.
        switch (msg.what) {
            case -1:
                MessageUtils.show("\u6388\u6743\u5931\u8d25");
                break;
            case 1:
                MessageUtils.show("\u6388\u6743\u6210\u529f");
                break;
            default:
                break;
        }
    }

}
