/*
 * XG push operation callback: it logs failures with their error code and message, and on success
 * logs the device token and sets the .login_to_main preference to false.
 */
package com.dalnebex.android.ui;

import com.common.lib.util.PreferenceUtils;
import com.common.lib.log.Logger;
import com.tencent.android.tpush.XGIOperateCallback;

/**
 * 登录信鸽推送服务的监听器
 * <p>
 */
class TPushLoginCallback implements XGIOperateCallback {
    final MainActivity mainActivity;

    TPushLoginCallback(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onFail(Object data, int errCode, String msg) {
        // A failure leaves the .login_to_main preference unchanged.
        Logger.info("TPush", "注册失败，错误码：" + errCode + ",错误信息：" + msg);
    }

    @Override
    public void onSuccess(Object data, int flag) {
        Logger.info("TPush", "注册成功，设备token为：" + data);
        // 已经在信鸽注册
        PreferenceUtils.setPreference(mainActivity, ".login_to_main", false);
    }
}
