/*
 * Forwards share SDK results to the invite screen's handler as messages. Cancel becomes what 0,
 * complete becomes what 1 with the result map, and error becomes what -1, so all screen updates
 * happen on the handler's thread.
 */
package com.dalnebex.android.ui.my;

import android.os.Message;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import java.util.HashMap;

class InviteShareResultListener implements PlatformActionListener {

    final InviteFriendsActivity activity;

    InviteShareResultListener(InviteFriendsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(Platform plat, int action) {
        activity.handler.sendEmptyMessage(0);
    }

    @Override
    public void onComplete(Platform plat, int action,
                           HashMap<String, Object> res) {
        Message msg = new Message();
        msg.what = 1;
        msg.obj = res;
        activity.handler.sendMessage(msg);

    }

    @Override
    public void onError(Platform plat, int action, Throwable t) {
        t.printStackTrace();
        Message msg = new Message();
        msg.what = -1;
        // obj carries the Throwable so the handler can choose the message by exception type.
        msg.obj = t;
        activity.handler.sendMessage(msg);

    }
}
