/*
 * Registers a new account for the new flow from the phone number, nickname, password, avatar image
 * id, area code and referrer; no verification code is taken. On success it saves the local user
 * and session info, then opens the financing-preference screen with the activity's registerFrom
 * value attached. The password is sent and stored only as its MD5 hash. It dismisses the progress
 * dialog left open by RegisterNewAvatarUploadTask.
 */
package com.dalnebex.android.ui;

import android.content.Intent;
import android.os.AsyncTask;

import com.common.lib.crypto.Md5Util;
import com.common.lib.log.Logger;
import com.common.lib.util.StringUtils;
import com.dalnebex.android.R;
import com.dalnebex.android.bean.UserInfo;
import com.dalnebex.android.bean.UserLocal;
import com.dalnebex.android.session.UserSession;
import com.dalnebex.android.service.ServiceManager;
import com.dalnebex.android.view.ToastUtil;

/**
 * 注册表单提交任务
 */
class RegisterNewSubmitTask extends AsyncTask<Void, Void, UserInfo> {
    private String phoneNo;
    private String password;
    private String countryCode;
    private String headImgId;
    private String referrer;
    final Activity_RegisterCustomNew activity;
    private String name;
    // never assigned, so the service call receives null here
    private String referrerCode;
    /**
     * Receives activity.defaultAreaCode from RegisterNewAvatarUploadTask.
     */
    private String address;

    public RegisterNewSubmitTask(Activity_RegisterCustomNew activity, String phoneNo, String name, String password,
                                 String headImgId, String address, String countryCode, String referrer) {
        this.activity = activity;
        this.phoneNo = phoneNo;
        this.name = name;
        this.password = password;
        this.headImgId = headImgId;
        this.address = address;
        this.countryCode = countryCode;
        this.referrer = referrer;
    }

    @Override
    protected void onPreExecute() {

    }

    protected UserInfo submitRegister(Void... params) {
        UserInfo userInfo = null;

        try {
            // The second argument sits in the slot where RegisterCustomSubmitTask passes the
            // verification code; here it is referrerCode. Any exception is logged and leaves
            // userInfo null.
            userInfo = ServiceManager.register(activity, phoneNo, referrerCode,
                    name, Md5Util.md5(password), headImgId, address, countryCode,
                    referrer);
        } catch (Exception e) {
            Logger.error(activity.logTag, e.getMessage(), e);
        }

        return userInfo;
    }

    @Override
    protected UserInfo doInBackground(Void... params) {

        return submitRegister(params);
    }

    protected void onRegistered(UserInfo result) {
        // Dismissed first, so the dialog closes whatever the result.
        activity.progressDialog.dismiss();
        if (result != null) {
            if (result.isSuccess()) {
                // The stored password is the same MD5 hash that was sent, and the country name is
                // read from the activity at completion.
                UserLocal userLocal = new UserLocal();
                userLocal.setPhoneNo(phoneNo);
                userLocal.setPassword(Md5Util.md5(password));
                userLocal.setCountryCode(countryCode);
                userLocal.setCountryCodeName(activity.areaCodeDisplay);
                userLocal.setAcountidFlag(false);
                userLocal.setSaved(false);
                UserSession.saveLocalUser(activity, userLocal);
                UserSession.setUserInfo(activity, result);

                Intent localIntent = new Intent(activity,
                        Activity_FinancingPreference.class);
                // Copies the activity's registerFrom value into the intent under the key
                // "registerFrom".
                localIntent.putExtra("registerFrom", activity.registerFrom);
                // Request code 1024 comes back to the activity's onActivityResult.
                activity.startActivityForResult(localIntent, 1024);

            } else {
                String error = result.getMessage();
                // A message that is empty or contains the auth_error string is suppressed.
                if (StringUtils.isNotEmpty(error) && (!error.contains(activity.getString(R.string.auth_error)))) {
                    ToastUtil.showToast(activity, result.getMessage(), "201");
                }
            }
        } else {
            ToastUtil.showToast(activity, R.string.connection_exception);
        }
    }

    @Override
    protected void onPostExecute(UserInfo result) {
        onRegistered(result);
    }
}
