package com.dalnebex.android.start;

import android.os.Environment;

import com.dalnebex.android.chat.ChatDao;
import com.dalnebex.android.chat.ChatGroupManager;
import com.dalnebex.android.chat.DatabaseHelperHolder;
import com.dalnebex.android.chat.GroupRepository;
import com.dalnebex.android.chat.NoticeManager;
import com.dalnebex.android.session.UserSession;
import com.dalnebex.android.ui.MainActivity;

import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** Clears what a new process would not hold: the app's static caches from an earlier test. */
final class Fresh {

    private Fresh() {
    }

    static void process() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ReflectionHelpers.setStaticField(UserSession.class, "userInfo", null);
        ReflectionHelpers.setStaticField(UserSession.class, "myInfo", null);
        ReflectionHelpers.setStaticField(MainActivity.class, "instance", null);
        MainActivity.menuCounts = null;
        ChatDao.reset();
        NoticeManager.reset();
        ChatGroupManager.clearInstance();
        GroupRepository.reset();
        DatabaseHelperHolder.reset();
    }
}
