/*
 * Bridges share SDK callbacks to the invite screen's handler. Cancel, complete and error become
 * messages with what codes 0, 1 and -1, so the screen updates on the handler's thread and not
 * inside the callback.
 */
package com.dalnebex.android.ui.my;

import android.os.Message;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import java.util.HashMap;

class InviteShareActionListener implements PlatformActionListener {

    final InviteFriendsActivity activity;

    InviteShareActionListener(InviteFriendsActivity activity) {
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
        // The Throwable travels in obj so the handler can tell WeChat error types apart.
        msg.obj = t;
        activity.handler.sendMessage(msg);

    }
}
