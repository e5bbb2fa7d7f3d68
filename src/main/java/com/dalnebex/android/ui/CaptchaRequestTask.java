/*
 * Asks the server to send an SMS verification code to a phone number, using the activity's area
 * code, and reports the outcome on the UI thread. Success starts the activity's resend countdown
 * and shows either the captcha the server returned or a generic sent message. A refusal shows the
 * server's message if there is one, and a null result shows a connection error.
 */
package com.dalnebex.android.ui;

import android.os.AsyncTask;

import com.common.lib.log.Logger;
import com.common.lib.util.StringUtils;
import com.dalnebex.android.R;
import com.dalnebex.android.bean.ServiceCallback;
import com.dalnebex.android.service.ServiceManager;
import com.dalnebex.android.view.ToastUtil;

/**
 * 发送验证码
 */
class CaptchaRequestTask extends AsyncTask<Void, Void, ServiceCallback> {
    final Activity_RegisterCustom activity;
    private String phoneNo;

    public CaptchaRequestTask(Activity_RegisterCustom activity, String phoneNo) {
        this.activity = activity;
        this.phoneNo = phoneNo;
    }

    @Override
    protected void onPreExecute() {

    }

    protected ServiceCallback requestCaptcha(Void... params) {
        ServiceCallback callback = null;

        try {
            // The fixed arguments are passed through as they stand. Any exception is logged and
            // leaves callback null, which showCaptchaResult treats as a connection error.
            callback = ServiceManager.sendCaptcha(activity, phoneNo, "C1_005", false, activity.areaCodeNumber);
        } catch (Exception e) {
            Logger.error(activity.logTag, e.getMessage(), e);
        }

        return callback;
    }

    @Override
    protected ServiceCallback doInBackground(Void... params) {

        return requestCaptcha(params);
    }

    protected void showCaptchaResult(ServiceCallback result) {
        if (result != null) {
            if (result.isSuccess()) {
                // The countdown starts before the toast on every success, whichever message
                // follows.
                activity.startCountdown();
                if (StringUtils.isNotEmpty(result.getCaptcha())) {
                    ToastUtil.showToast(activity, result.getCaptcha(), "201");
                } else {
                    ToastUtil.showToast(activity, R.string.request_captcha_success);
                }

            } else {
                // A refusal with an empty message shows nothing at all.
                if (StringUtils.isNotEmpty(result.getMessage())) {
                    ToastUtil.showToast(activity, result.getMessage(), "201");
                }
            }
        } else {
            ToastUtil.showToast(activity, R.string.connection_exception);
        }
    }

    @Override
    protected void onPostExecute(ServiceCallback result) {
        showCaptchaResult(result);
    }

}
