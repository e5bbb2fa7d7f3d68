/*
 * Refreshes the user's info in the background and, on success, saves it to the user session; a
 * failure result logs the user out.
 */
package com.dalnebex.android.ui.my;

import android.os.AsyncTask;

import com.dalnebex.android.bean.UserInfo;
import com.dalnebex.android.service.RequestManager;
import com.dalnebex.android.service.ServiceManager;
import com.dalnebex.android.session.UserSession;
import com.common.lib.log.Logger;

class LoadUserInfoTask extends AsyncTask<Void, Void, UserInfo> {
    final MyProfileFragment host;

    public LoadUserInfoTask(MyProfileFragment host) {
        this.host = host;
    }

    @Override
    protected void onPreExecute() {
        // empty method body.
    }

    @Override
    protected UserInfo doInBackground(Void... params) {
        UserInfo userInfo = null;
        try {
            userInfo = ServiceManager.refreshUserInfo(host.getActivity());
        } catch (Exception e) {
            Logger.error("WheelPickBannerFragment", e.getMessage(), e);
        }

        return userInfo;
    }

    @Override
    protected void onPostExecute(UserInfo result) {
        // A null result, or one that is neither success nor failure, is ignored silently with no
        // toast.
        if (result != null) {
            if (result.isSuccess()) {
                UserSession.setUserInfo(host.getActivity(), result);
            } else if (result.isFailure()) {
                RequestManager.logout(host.getActivity());
            }
        }
    }

}
