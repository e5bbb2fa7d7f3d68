/*
 * Receives the share outcome messages posted by the share listeners and updates the invite screen
 * on the handler's thread. The what code picks the action: 0 for cancel, 1 for success, 2 for a
 * plain close, and -1 for an error that carries its Throwable in obj.
 */
package com.dalnebex.android.ui.my;

import android.os.Handler;
import android.os.Message;

import cn.sharesdk.wechat.utils.WechatClientNotExistException;
import cn.sharesdk.wechat.utils.WechatTimelineNotSupportedException;

import com.dalnebex.android.R;
import com.dalnebex.android.view.ToastUtil;

class InviteFriendsHandler extends Handler {

    final InviteFriendsActivity activity;

    InviteFriendsHandler(InviteFriendsActivity activity) {
        this.activity = activity;
    }

    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Each handled code below dismisses the dialog that this call shows.
        activity.showDialog();
        switch (msg.what) {
            case 0: // 取消
                activity.dismissDialog();
                break;
            case 1: // success
                activity.dismissDialog();
                ToastUtil.showToast(activity, R.string.operation_success);
                // Success and code 2 both close the screen; only success shows a toast.
                activity.finish();
                break;
            case 2:
                activity.dismissDialog();
                activity.finish();
                break;
            case -1: // error
                activity.dismissDialog();

                // A missing WeChat client and an unsupported timeline get the same message; any
                // other error gets a generic one.
                if(msg.obj instanceof WechatClientNotExistException) {
                    ToastUtil.showToast(activity, activity.getString(R.string.share_nowechat),"201");
                } else if (msg.obj instanceof WechatTimelineNotSupportedException) {
                    ToastUtil.showToast(activity, activity.getString(R.string.share_nowechat),"201");
                } else {
                    ToastUtil.showToast(activity, activity.getString(R.string.share_unkown),"201");
                }

                break;
            default:
                break;
        }

    }
}
