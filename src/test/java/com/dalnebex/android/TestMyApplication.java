package com.dalnebex.android;

import android.os.Environment;

import com.android.volley.RequestQueue;
import com.dalnebex.android.chat.ChatDao;
import com.dalnebex.android.chat.ChatGroupManager;
import com.dalnebex.android.chat.DatabaseHelperHolder;
import com.dalnebex.android.chat.GroupRepository;
import com.dalnebex.android.chat.NoticeManager;
import com.dalnebex.android.chat.XmppConnectionManager;
import com.dalnebex.android.network.RequestQueueProvider;
import com.dalnebex.android.session.UserSession;
import com.dalnebex.android.ui.MainActivity;

import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.util.ReflectionHelpers;

/**
 * The app as a new process starts it on a device with its storage mounted. Every test runs with
 * it (robolectric.properties): the app's static caches and chat connection that an earlier test in
 * the same JVM left behind are cleared first.
 */
public class TestMyApplication extends MyApplication {

    @Override
    public void onCreate() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ReflectionHelpers.setStaticField(UserSession.class, "userInfo", null);
        ReflectionHelpers.setStaticField(UserSession.class, "myInfo", null);
        ReflectionHelpers.setStaticField(MainActivity.class, "instance", null);
        XmppConnectionManager chat = ReflectionHelpers.getStaticField(XmppConnectionManager.class, "instance");
        if (chat != null) {
            chat.clearCredentials();
            chat.disconnect();
            ReflectionHelpers.setStaticField(XmppConnectionManager.class, "instance", null);
        }
        // An earlier test's requests would never be answered here: its main looper's messages are gone.
        RequestQueue requests = ReflectionHelpers.getStaticField(RequestQueueProvider.class, "requestQueue");
        if (requests != null) {
            requests.stop();
            ReflectionHelpers.setStaticField(RequestQueueProvider.class, "requestQueue", null);
        }
        MainActivity.menuCounts = null;
        ChatDao.reset();
        NoticeManager.reset();
        ChatGroupManager.clearInstance();
        GroupRepository.reset();
        DatabaseHelperHolder.reset();
        super.onCreate();
    }
}
