/*
 * Runs a connection check on each start command and reschedules itself through AlarmManager ten
 * seconds later, so checks repeat while the service lives. Each check reads network availability
 * and the XMPP connection state. It records one of three status strings under
 * openfire_log_in_status and broadcasts the same string as an intent action. When the connection
 * is down it starts LoginTask2 with the stored account; when the network is gone it stops
 * IMChatService and clears the connection credentials. The volatile checking flag keeps a new
 * check from being queued while one is under way.
 */
package com.dalnebex.android.chat;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.common.lib.log.Logger;
import com.common.lib.util.PreferenceUtils;
import com.common.lib.util.StringUtils;
import com.dalnebex.android.MyApplication;
import com.dalnebex.android.bean.UserLocal;
import com.dalnebex.android.session.UserSession;

public class CheckNetworkService extends Service {

    NotificationManager notificationManager;

    final String tag = getClass().getSimpleName();

    volatile boolean checking = false;

    /**
     * Static so that onDestroy can cancel the alarm that an earlier start command registered.
     */
    private static AlarmManager alarmManager = null;

    /**
     * The alarm is set on every call, even while a check is running, for 10000 ms after now: a
     * start at time t brings the next start at t plus ten seconds. RTC_WAKEUP fires even while the
     * device sleeps.
     */
    private void scheduleNextCheck() {
        if (!checking) {
            checking = true;
            MyApplication.getExecutor().execute(new NetworkCheckTask(this));
        }
        long timeToRefresh = System.currentTimeMillis() + 10000;

        // Restart this service after 10 seconds to check again
        Intent i = new Intent(this, CheckNetworkService.class);
        // Request code 0 and the same explicit intent make this PendingIntent match the one built
        // in onDestroy, so cancel removes this alarm.
        PendingIntent pIntent = PendingIntent.getService(this, 0, i, 0);

        alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        alarmManager.set(AlarmManager.RTC_WAKEUP, timeToRefresh, pIntent);
    }

    final void checkNetwork() {
        checking = true;
        try {
            if (MyApplication.getInstance().isNetworkAvailable()) {
                if (PreferenceUtils.getFlag(this, "is_openfire_log_in")
                        && XmppConnectionManager.getInstance(this).getConnection() != null
                        && XmppConnectionManager.getInstance(this).getConnection().isConnected()
                        && XmppConnectionManager.getInstance(this).getConnection().isAuthenticated()) {
                    Logger.debug(tag, "已连接");
                    // The status is kept in preferences for later readers and broadcast at once
                    // for receivers that are registered now.
                    PreferenceUtils.putString(CheckNetworkService.this, "openfire_log_in_status", "com.dalnebex.android004002chat_status_normal");
                    Intent broadIntent = new Intent("com.dalnebex.android004002chat_status_normal");
                    sendBroadcast(broadIntent);
                    checking = false;
                } else {
                    Logger.debug(tag, "重新登录");
                    PreferenceUtils.putString(CheckNetworkService.this, "openfire_log_in_status", "com.dalnebex.android004002chat_status_try_login");
                    Intent broadIntent = new Intent("com.dalnebex.android004002chat_status_try_login");
                    sendBroadcast(broadIntent);
                    UserLocal userLocal = UserSession.loadLocalUser(getApplicationContext());
                    if (userLocal != null && UserSession.isLoggedIn(this) && StringUtils.isNotEmpty(UserSession.getAccountId(this))) {
                        // This branch leaves checking true, so scheduleNextCheck queues no further
                        // check until something else clears the flag.
                        new LoginTask2(this, UserSession.getAccountId(this), userLocal.getPassword()).execute();
                    } else {
                        checking = false;
                    }
                }
            } else {
                Logger.debug(tag, "没有可用网络");

                // Only a previously logged-in state stops the chat service and clears credentials.
                // The flag is then forced to false in either case.
                if (PreferenceUtils.getBoolean(this, "is_openfire_log_in", false)) {
                    stopService(new Intent(this, IMChatService.class));
                    XmppConnectionManager.getInstance(this).clearCredentials();
                }
                PreferenceUtils.putBoolean(CheckNetworkService.this, "is_openfire_log_in", false);
                PreferenceUtils.putString(CheckNetworkService.this, "openfire_log_in_status", "com.dalnebex.android004002chat_status_network_null");
                Intent broadIntent = new Intent("com.dalnebex.android004002chat_status_network_null");
                sendBroadcast(broadIntent);
                checking = false;
            }
        } catch (final Exception e) {
            // Any exception clears checking, so the next alarm can start a fresh check.
            Logger.error(tag, e.toString(), e);
            checking = false;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != alarmManager) {
            Intent i = new Intent(this, CheckNetworkService.class);
            PendingIntent pIntent = PendingIntent.getService(this, 0, i, 0);
            alarmManager.cancel(pIntent);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Logger.debug(tag, "检查网络");
        scheduleNextCheck();
        // START_STICKY asks the system to recreate the service after it is killed, which runs
        // scheduleNextCheck again and restarts the cycle.
        return Service.START_STICKY;
    }
}
