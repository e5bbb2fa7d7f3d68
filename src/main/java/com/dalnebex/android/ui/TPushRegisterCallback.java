/*
 * XG push registration callback that only logs: the error code and message on failure, and the
 * data object, logged as the device token, on success. It changes no preferences.
 */
package com.dalnebex.android.ui;

import com.common.lib.log.Logger;
import com.tencent.android.tpush.XGIOperateCallback;

/**
 * 注册信鸽推送服务的监听器
 *
 */
class TPushRegisterCallback implements XGIOperateCallback {
    final MainActivity mainActivity;

    TPushRegisterCallback(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onFail(Object data, int errCode, String msg) {
        Logger.info("TPush", "注册失败，错误码：" + errCode + ",错误信息：" + msg);
    }

    @Override
    public void onSuccess(Object data, int flag) {
        // data is joined into the string, so its toString text is what gets logged.
        Logger.info("TPush", "注册成功，设备token为：" + data);
    }

}
