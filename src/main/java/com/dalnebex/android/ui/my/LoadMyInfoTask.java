/*
 * Loads the current user's profile in the background and applies it to the profile fragment. A
 * successful result is stored both on the fragment and in the user session; then the views are
 * filled, the menu grid is refreshed and the click listeners are registered. A failure result logs
 * the user out, and other results may show the server's message.
 */
package com.dalnebex.android.ui.my;

import android.os.AsyncTask;

import com.dalnebex.android.R;
import com.dalnebex.android.bean.MyInfo;
import com.dalnebex.android.service.RequestManager;
import com.dalnebex.android.service.ServiceManager;
import com.dalnebex.android.session.UserSession;
import com.dalnebex.android.view.ToastUtil;
import com.common.lib.log.Logger;
import com.common.lib.util.StringUtils;

class LoadMyInfoTask extends AsyncTask<Void, Void, MyInfo> {
    final MyProfileFragment host;

    LoadMyInfoTask(MyProfileFragment host) {
        this.host = host;
    }

    @Override
    protected void onPreExecute() {

    }

    @Override
    protected MyInfo doInBackground(Void... params) {
        MyInfo result = null;
        try {
            // Any exception is logged and turns into a null result, which onPostExecute reports
            // with the generic data-failure toast.
            result = ServiceManager.fetchMineInfo(host.getActivity());
        } catch (Exception e) {
            Logger.error("WheelPickBannerFragment", e.getMessage(), e);
        }
        return result;
    }

    @Override
    protected void onPostExecute(MyInfo result) {
        if (result != null) {
            if (result.isSuccess()) {
                host.myInfo = result;
                if (host.myInfo != null) {
                    UserSession.setMyInfo(host.getActivity(), host.myInfo);
                    host.fillUserInfo();
                    host.menuAdapter.notifyDataSetChanged();
                    host.menuGrid.setAdapter(host.menuAdapter);
                    // This task registers the listeners only after a successful load has filled
                    // myInfo.
                    host.registerListeners();
                }
            } else if (result.isFailure()) {
                RequestManager.logout(host.getActivity());
            } else {
                String resultMsg = result.getMessage();
                // Messages that are empty or contain the save_nick_name_failure text are dropped
                // without a toast.
                if (StringUtils.isNotEmpty(resultMsg)
                        && !resultMsg.contains(host.getString(R.string.save_nick_name_failure))) {
                    ToastUtil.showToast(host.getActivity(), result.getMessage(), "201");
                }
            }
        } else {
            ToastUtil.showToast(host.getActivity(), R.string.general_hhlc_data_failure);
        }
    }
}
