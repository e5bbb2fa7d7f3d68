/*
 * Calls ServiceManager.logout in the background, then tears down local login state on the UI
 * thread whatever the reply was. onLogoutComplete clears MainActivity's static menu counts, stops
 * the chat and network-check services, and clears the XMPP credentials, the openfire login flag
 * and the stored user info. It then refreshes the main screen if one exists, restarts MainActivity
 * and finishes the settings screen. requestLogout logs and swallows exceptions and returns null.
 */
package com.dalnebex.android.ui.my;

import android.content.Intent;
import android.os.AsyncTask;

import com.dalnebex.android.R;
import com.dalnebex.android.bean.ServiceCallback;
import com.dalnebex.android.chat.CheckNetworkService;
import com.dalnebex.android.chat.IMChatService;
import com.dalnebex.android.chat.XmppConnectionManager;
import com.dalnebex.android.service.ServiceManager;
import com.dalnebex.android.session.UserSession;
import com.dalnebex.android.ui.MainActivity;
import com.dalnebex.android.view.ToastUtil;
import com.common.lib.util.PreferenceUtils;
import com.common.lib.log.Logger;

class LogoutTask extends AsyncTask<Void, Void, ServiceCallback> {

    final SettingsActivity activity;

    LogoutTask(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onPreExecute() {
        activity.showDialog();
    }

    @Override
    protected ServiceCallback doInBackground(Void... params) {
        return requestLogout();
    }

    @Override
    protected void onPostExecute(ServiceCallback result) {
        // 处理结果：无论结果如何都清除登录信息并返回首页
        onLogoutComplete(result);
    }

    protected ServiceCallback requestLogout() {
        ServiceCallback response = null;

        try {
            response = ServiceManager.logout(activity);
        } catch (Exception e) {
            Logger.error(activity.tag, e.getMessage(), e);
        }
        return response;
    }

    /**
     * result is not read, so the local sign-out runs the same way for success, failure or null.
     */
    protected void onLogoutComplete(ServiceCallback result) {
        activity.dismissDialog();

        // The static map is shared with MainActivity, and it is emptied only when it exists and
        // has entries.
        if(MainActivity.menuCounts != null && MainActivity.menuCounts.size() != 0){
            MainActivity.menuCounts.clear();
        }
        //清除数据
        Intent intent = new Intent(activity, IMChatService.class);
        activity.stopService(intent);

        Intent intent1 = new Intent(activity, CheckNetworkService.class);
        activity.stopService(intent1);

        XmppConnectionManager.getInstance(activity).clearCredentials();
        PreferenceUtils.putBoolean(activity, "is_openfire_log_in", false);
        UserSession.clearUserInfo(activity);
        UserSession.clearMyInfo(activity);
        MainActivity main = MainActivity.getInstance();
        // The null check covers the case where no MainActivity instance is registered. In that
        // case the badge refresh and tab switch are skipped.
        if (main != null) {
            main.refreshBadges();
            main.selectChatTab();
        }
        ToastUtil.showToast(activity, R.string.setting_exit_succ);
        Intent gotoMainPage = new Intent(activity, MainActivity.class);
        activity.startActivityForResult(gotoMainPage, 0);
        activity.finish();
    }
}
