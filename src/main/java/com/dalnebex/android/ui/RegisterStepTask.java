/*
 * Checks an SMS verification code for a phone number with the server. On success it moves the
 * activity's pager to item 2, increments currentPage and picks a random avatar. Otherwise it shows
 * the server's message, or a connection error when no result came back.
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
 * 提交手机号码
 */
class RegisterStepTask extends AsyncTask<Void, Void, ServiceCallback> {
    final Activity_RegisterCustomNew activity;
    private String phoneNo;
    private String captcha;

    public RegisterStepTask(Activity_RegisterCustomNew activity, String phoneNo, String captcha) {
        this.activity = activity;
        this.phoneNo = phoneNo;
        this.captcha = captcha;
    }

    @Override
    protected void onPreExecute() {

    }

    protected ServiceCallback verifyCaptcha(Void... params) {
        ServiceCallback result = null;
        try {
            result = ServiceManager.verifyCaptcha(activity, phoneNo, captcha, activity.areaCodeNumber);
        } catch (Exception e) {
            // Exceptions are logged at warn level and yield null, which handleVerify treats as a
            // connection error.
            Logger.warn(activity.logTag, e.getMessage(), e);
        }

        return result;
    }

    @Override
    protected ServiceCallback doInBackground(Void... params) {

        return verifyCaptcha(params);
    }

    protected void handleVerify(ServiceCallback result) {
        if (result != null) {
            if (result.isSuccess()) {
                // currentPage goes up by one from its current value while the pager jumps to the
                // fixed index 2; for example, called with currentPage at 1, both end at 2.
                activity.currentPage++;
                activity.pager.setCurrentItem(2);
                activity.pickRandomAvatar();
            } else {
                // A rejection with an empty message shows no toast.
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
        handleVerify(result);
    }

}
