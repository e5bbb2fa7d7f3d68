package com.dalnebex.android.chat;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.TextView;
import android.widget.Toast;

import com.dalnebex.android.AppHost;
import com.dalnebex.android.R;
import com.dalnebex.android.TestUsers;
import com.dalnebex.android.bean.RelationShip;
import com.dalnebex.android.bean.UserInfo;
import com.dalnebex.android.bean.UserLocal;
import com.dalnebex.android.service.ServiceManager;
import com.dalnebex.android.session.UserSession;
import com.dalnebex.android.ui.MainActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

/**
 * Test helper for the chat tests: users who take turns on this one device (the session and the
 * chat login are the app's statics), and the system's part for the app's services: each service
 * the app starts or stops is created, started or destroyed, as Android does.
 */
final class ChatUsers {
    static final String PASSWORD = "secret1";

    /** A signed-up user: the session the app kept for them and their saved login. */
    static final class User {
        final UserInfo info;
        final UserLocal local;

        User(UserInfo info, UserLocal local) {
            this.info = info;
            this.local = local;
        }

        String id() {
            return info.getAccountId();
        }
    }

    private static final Map<Class<?>, ServiceController<? extends Service>> SERVICES = new HashMap<>();

    private ChatUsers() {
    }

    /** A fresh process holds no services yet (TestMyApplication clears the app's statics and chat login). */
    static void freshProcess() throws Exception {
        SERVICES.clear();
    }

    static User signUp(String nickName) throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        UserInfo info = TestUsers.signUp(ctx, nickName, PASSWORD);
        return new User(info, UserSession.loadLocalUser(ctx));
    }

    /** Puts this user's session in place, as a login on this device leaves it. */
    static void become(User user) {
        Context ctx = RuntimeEnvironment.getApplication();
        UserSession.saveLocalUser(ctx, user.local);
        UserSession.setUserInfo(ctx, user.info);
    }

    /** a asks b to be friends and b accepts; returns their one-to-one chat group. Leaves b in session. */
    static String befriend(User a, User b) throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        become(a);
        assertTrue(ServiceManager.setRelationshipStatus(ctx, b.id(), "", "", "058003").isSuccess());
        become(b);
        RelationShip accepted = ServiceManager.setRelationshipStatus(ctx, a.id(), "", "", "058004");
        assertTrue(accepted.getMessage(), accepted.isSuccess());
        return accepted.getGroupId();
    }

    /** The app started for this user: the main screen, which logs in to chat; the clock runs until it has. */
    static ActivityController<MainActivity> open(User user) {
        become(user);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, new Intent()).setup();
        waitFor(() -> running(IMChatService.class));
        run(500);
        return main;
    }

    /** Runs the app's clock until the condition holds (at most 20 s of it). */
    static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            run(200);
        }
        assertTrue("waited in vain", condition.getAsBoolean());
    }

    /** The user leaves the app: the main screen closes, which stops chat. */
    static void close(ActivityController<MainActivity> main) {
        main.pause().stop().destroy();
        run(1000);
    }

    /** Clicks the shown view (in any window: screens, dialogs, pop-ups) whose text is exactly this. */
    static void click(String text) {
        showing(text).performClick();
    }

    /** The shown view (in any window, the top one first) whose text is exactly this. */
    static View showing(String text) {
        List<View> roots = WindowManagerGlobal.getInstance().getWindowViews();
        for (int i = roots.size() - 1; i >= 0; i--) {
            View found = find(roots.get(i), text);
            if (found != null) {
                return found;
            }
        }
        throw new AssertionError("nothing shows " + text);
    }

    /** The text of the app's toast shown last (its own view). */
    static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : ((TextView) toast.getView().findViewById(R.id.toast_content)).getText().toString();
    }

    /** Long-presses the shown view (in any window) whose text is exactly this. */
    static void longClick(String text) {
        List<View> roots = WindowManagerGlobal.getInstance().getWindowViews();
        for (int i = roots.size() - 1; i >= 0; i--) {
            View found = find(roots.get(i), text);
            if (found != null) {
                found.performLongClick();
                return;
            }
        }
        throw new AssertionError("nothing shows " + text);
    }

    /** The shown view with this id on the screen (fragments that are hidden keep theirs). */
    static View shown(android.app.Activity activity, int id) {
        return shown(activity.getWindow().getDecorView(), id);
    }

    private static View shown(View view, int id) {
        if (!view.isShown()) {
            return null;
        }
        if (view.getId() == id) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = shown(((ViewGroup) view).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static View find(View view, String text) {
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Runs the app's clock, creating and destroying the services the app starts and stops meanwhile. */
    static void run(long millis) {
        for (long t = 0; t < millis; t += 200) {
            AppHost.run(200);
            serve();
        }
    }

    static boolean running(Class<? extends Service> cls) {
        return SERVICES.containsKey(cls);
    }

    private static void serve() {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        for (Intent stop; (stop = app.getNextStoppedService()) != null;) {
            ServiceController<? extends Service> c = SERVICES.remove(serviceClass(stop));
            if (c != null) {
                c.destroy();
            }
        }
        for (Intent start; (start = app.getNextStartedService()) != null;) {
            Class<? extends Service> cls = serviceClass(start);
            ServiceController<? extends Service> c = SERVICES.get(cls);
            if (c == null) {
                c = Robolectric.buildService(cls, start).create();
                SERVICES.put(cls, c);
            }
            c.withIntent(start).startCommand(0, 1);
        }
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Service> serviceClass(Intent intent) {
        try {
            return (Class<? extends Service>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
