/*
 * Tests end to end that turning sound off on the new-message switches changes how a chat message
 * alerts. Two users sign up and become friends, which yields their shared chat group. Bob turns
 * sound off, Ann sends a text message, and then Bob's app runs and raises the notification.
 * `become` swaps which user's session is on the device, so calls must follow the order the test
 * uses. `runWithServices` advances the clock and creates, starts and destroys the app's services
 * as their start and stop requests appear, because the chat code runs in those services.
 */
package com.dalnebex.android.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.widget.CheckBox;

import com.dalnebex.android.AppHost;
import com.dalnebex.android.R;
import com.dalnebex.android.TestUsers;
import com.dalnebex.android.bean.RelationShip;
import com.dalnebex.android.bean.UserInfo;
import com.dalnebex.android.bean.UserLocal;
import com.dalnebex.android.service.ChatGroupApi;
import com.dalnebex.android.service.ServiceManager;
import com.dalnebex.android.session.UserSession;
import com.dalnebex.android.ui.MainActivity;
import com.dalnebex.android.ui.my.NewsSettingsActivity;
import com.dalnebex.stubs.StandIns;

import java.util.HashMap;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowApplication;

/** J42: the chat code applies the new-message switches when a message arrives. */
@RunWith(RobolectricTestRunner.class)
public class NewMessageAlertTest {

    @BeforeClass
    public static void standIns() {
        // Runs once before any test in this class.
        StandIns.start();
    }

    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * Holds one controller per service class. A repeated start reuses the created service, and a
     * stop destroys it and removes its entry.
     */
    private final Map<Class<?>, ServiceController<? extends Service>> services = new HashMap<>();


    @Test
    public void aMessageArrivesWithoutSoundOnceSoundIsOff() throws Exception {
        UserInfo ann = TestUsers.signUp(app, "Ann", "secret1");
        // Each login is captured right after its sign-up, before the next sign-up replaces the
        // local user.
        UserLocal annLogin = UserSession.loadLocalUser(app);
        UserInfo bob = TestUsers.signUp(app, "Bob", "secret1");
        UserLocal bobLogin = UserSession.loadLocalUser(app);
        become(ann, annLogin);
        assertTrue(ServiceManager.setRelationshipStatus(app, bob.getAccountId(), "", "", "058003").isSuccess());
        become(bob, bobLogin);
        // Bob's reply to Ann's request returns the relationship, and its group id names their
        // chat.
        RelationShip friends = ServiceManager.setRelationshipStatus(app, ann.getAccountId(), "", "", "058004");
        String groupId = friends.getGroupId();

        // Built while Bob's session is in place, so the switch changes Bob's settings.
        ActivityController<NewsSettingsActivity> settings = Robolectric.buildActivity(NewsSettingsActivity.class,
                new Intent(app, NewsSettingsActivity.class)).setup();
        AppHost.run(2000);
        ((CheckBox) settings.get().findViewById(R.id.enable_voice)).performClick();
        AppHost.run(2000);
        // The settings screen is torn down before the session is switched to Ann.
        settings.pause().stop().destroy();

        become(ann, annLogin);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, new Intent()).setup();
        // Ann's main screen starts the chat services, which must be running before she sends.
        runWithServices(3000);
        ChatGroupApi.sendTextMessage(app, groupId, "hello Bob");
        main.pause().stop().destroy();
        // Closing Ann's app and running again lets the services stop and be destroyed before the
        // user changes.
        runWithServices(1000);

        become(bob, bobLogin);
        Robolectric.buildActivity(MainActivity.class, new Intent()).setup();
        // Bob's app runs longer, so his services can receive the message and raise the alert.
        runWithServices(5000);

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification is posted under the group id read as an integer, so this lookup needs a
        // numeric group id.
        Notification alert = shadowOf(manager).getNotification(Integer.parseInt(groupId));
        assertNotNull(alert);
        // Masking the defaults checks the bits one at a time: sound must be cleared while
        // vibration stays set.
        assertEquals(0, alert.defaults & Notification.DEFAULT_SOUND);
        assertEquals(Notification.DEFAULT_VIBRATE, alert.defaults & Notification.DEFAULT_VIBRATE);
    }

    /** Puts this user's session in place, as a login on this device leaves it. */
    private void become(UserInfo user, UserLocal login) {
        // Both the saved login and the user info are replaced, so later server calls and chat code
        // act as this user.
        UserSession.saveLocalUser(app, login);
        UserSession.setUserInfo(app, user);
    }

    /** Runs the app's clock, creating and destroying the services the app starts and stops, as Android does. */
    private void runWithServices(long millis) throws Exception {
        ShadowApplication shadow = shadowOf(RuntimeEnvironment.getApplication());
        // The clock runs in 200 ms steps, rounding up: 1000 ms gives 5 steps, and 1100 ms gives 6
        // steps, or 1200 ms.
        for (long t = 0; t < millis; t += 200) {
            AppHost.run(200);
            // Stops are handled before starts in each step. A service stopped and started again in
            // one step is destroyed first and then created fresh.
            for (Intent stop; (stop = shadow.getNextStoppedService()) != null;) {
                ServiceController<? extends Service> c = services.remove(Class.forName(stop.getComponent().getClassName()));
                if (c != null) {
                    c.destroy();
                }
            }
            for (Intent start; (start = shadow.getNextStartedService()) != null;) {
                @SuppressWarnings("unchecked")
                Class<? extends Service> cls = (Class<? extends Service>) Class.forName(start.getComponent().getClassName());
                ServiceController<? extends Service> c = services.get(cls);
                if (c == null) {
                    // A service is created only on its first start. Every start request then
                    // delivers its intent through `startCommand`, always with start id 1.
                    c = Robolectric.buildService(cls, start).create();
                    services.put(cls, c);
                }
                c.withIntent(start).startCommand(0, 1);
            }
        }
    }
}
