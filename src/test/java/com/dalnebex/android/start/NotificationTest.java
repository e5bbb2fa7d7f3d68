/*
 * Tests what happens when the app is opened from a push tap, or from a notification raised while
 * it runs, under Robolectric. startUntilMain launches LauncherActivity as the launcher would and
 * follows the started screens, clicking through the welcome page's web view, until MainActivity
 * appears. serve advances the clock in 200 ms steps and creates and starts each service the app
 * asked for. It keeps one controller per class in the services map, so later starts reach the same
 * instance. After each test, the chat connection singleton is cleared, disconnected, and its
 * static field set to null.
 */
package com.dalnebex.android.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;

import com.dalnebex.android.AppHost;
import com.dalnebex.android.TestUsers;
import com.dalnebex.android.bean.UserInfo;
import com.dalnebex.android.chat.XmppConnectionManager;
import com.dalnebex.android.ui.LauncherActivity;
import com.dalnebex.android.ui.MainActivity;
import com.dalnebex.android.ui.chat.notice.Activity_Notice;
import com.dalnebex.android.ui.investment.products.Activity_ProductDetail;
import com.dalnebex.android.ui.welcome.Activity_Welcome160;
import com.dalnebex.stubs.StandIns;
import com.google.gson.JsonParser;

import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.util.ReflectionHelpers;

/** J10: a tapped push opens its detail after start-up; a local notification opens its list. */
@RunWith(RobolectricTestRunner.class)
public class NotificationTest {

    @BeforeClass
    public static void standIns() {
        StandIns.start();
    }

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Holds one controller per service class name for the life of this test instance, so a
     * repeated start reaches the service already created.
     */
    private final Map<String, ServiceController<? extends Service>> services = new HashMap<>();

    @After
    public void chatLoggedOut() {
        // The singleton is read from its static field instead of through getInstance; null means
        // no test made one.
        XmppConnectionManager chat = ReflectionHelpers.getStaticField(XmppConnectionManager.class, "instance");
        if (chat != null) {
            chat.clearCredentials();
            chat.disconnect();
            // Setting the field to null leaves no connection behind for the next test.
            ReflectionHelpers.setStaticField(XmppConnectionManager.class, "instance", null);
        }
    }

    @Test
    public void aTappedPushOpensItsProductAfterStartUp() throws Exception {
        // The admin call returns JSON, and the new product's productId is read from it.
        String productId = JsonParser.parseString(StandIns.admin("products", "{\"productName\": \"Harbour Bond\"}"))
                .getAsJsonObject().get("productId").getAsString();
        // The app is first started plainly to the main screen; the push tap is a second launch
        // through the launcher.
        startUntilMain(new Intent(Intent.ACTION_MAIN));
        // The push data arrives as a JSON string in the XG_CUSTOM_CONTENT extra, carrying a code
        // and the product id as BIZ_PK.
        Intent tapped = new Intent(Intent.ACTION_MAIN).putExtra("XG_CUSTOM_CONTENT",
                "{\"BIZ_TYPE_CODE\": \"014001\", \"BIZ_PK\": \"" + productId + "\"}");

        startUntilMain(tapped);
        // Once the main screen is reached, the next started activity must be the product detail
        // for that id.
        Intent detail = shadowOf(app).getNextStartedActivity();

        assertEquals(Activity_ProductDetail.class.getName(), detail.getComponent().getClassName());
        assertEquals(productId, detail.getStringExtra(".product_id"));
        Activity product = AppHost.launch(Activity_ProductDetail.class, detail);
        AppHost.run(2000);
        assertTrue(AppHost.screen(product).contains("Harbour Bond"));
    }

    @Test
    public void aNoticeArrivingOverChatRaisesANotificationThatOpensTheNotices() throws Exception {
        UserInfo me = TestUsers.signUp(app, "Reader", "secret1");
        // Main is built with setup, and serve then starts the services it asked for. After 4000 ms
        // the chat connection must be authenticated.
        Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup();
        serve(4000);
        assertTrue(XmppConnectionManager.getInstance(app).getConnection().isAuthenticated());

        // The notice goes to Reader, and another 3000 ms of serving must raise notification 0.
        StandIns.admin("notices", "{\"to\": \"" + me.getAccountId() + "\", \"messageContent\": \"Office closed Friday\"}");
        serve(3000);

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification raised = shadowOf(manager).getNotification(0);
        assertNotNull(raised);
        // The content intent holds two intents, with main first and the notices list second.
        Intent[] opens = shadowOf(raised.contentIntent).getSavedIntents();
        assertEquals(MainActivity.class.getName(), opens[0].getComponent().getClassName());
        assertEquals(Activity_Notice.class.getName(), opens[1].getComponent().getClassName());
        Activity notices = AppHost.launch(Activity_Notice.class, opens[1]);
        serve(3000);
        assertTrue(AppHost.screen(notices), AppHost.screen(notices).contains("Office closed Friday"));
    }

    /** Starts the app from the launcher as the system does and follows it to the main screen. */
    private void startUntilMain(Intent launch) {
        Activity screen = AppHost.launch(LauncherActivity.class, launch.addCategory(Intent.CATEGORY_LAUNCHER));
        // Each pass runs the clock for 3000 ms and takes the next started screen. The welcome page
        // is left by feeding its web view client the home page URL, and a null screen fails the
        // test.
        while (!(screen instanceof MainActivity)) {
            AppHost.run(3000);
            screen = AppHost.next();
            if (screen instanceof Activity_Welcome160) {
                WebView page = screen.findViewById(com.dalnebex.android.R.id.webview);
                shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "app://Action_ShowHomePage");
                screen = AppHost.next();
            }
            assertNotNull(screen);
        }
        // Runs the clock for another 1000 ms once the main screen is reached.
        AppHost.run(1000);
    }

    /** Runs the clock and plays the system's part for the services the app starts: it creates and starts them. */
    private void serve(long millis) {
        // At each 200 ms step, every queued service start is drained, so 3000 ms gives 15 steps.
        // The first start of a class builds and creates its service, and every start calls
        // startCommand with flags 0 and start id 1.
        for (long t = 0; t < millis; t += 200) {
            AppHost.run(200);
            for (Intent start; (start = shadowOf(app).getNextStartedService()) != null;) {
                String name = start.getComponent().getClassName();
                ServiceController<? extends Service> c = services.get(name);
                if (c == null) {
                    c = Robolectric.buildService(serviceClass(name), start).create();
                    services.put(name, c);
                }
                c.withIntent(start).startCommand(0, 1);
            }
        }
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Service> serviceClass(String name) {
        try {
            return (Class<? extends Service>) Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
