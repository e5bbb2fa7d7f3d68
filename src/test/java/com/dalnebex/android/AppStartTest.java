package com.dalnebex.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.dalnebex.android.ui.LauncherActivity;
import com.dalnebex.android.ui.MainActivity;
import com.dalnebex.android.ui.welcome.Activity_AdvertisingWelcome;
import com.dalnebex.android.ui.welcome.Activity_Welcome160;
import com.dalnebex.android.ui.welcome.GuideActivity;
import com.dalnebex.stubs.StandIns;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's start, as the README runs it: LauncherActivity with the stand-ins up, the host doing
 * only its part, printing each screen reached with its visible text (J01).
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @BeforeClass
    public static void standIns() {
        StandIns.start();
    }

    private final Application app = RuntimeEnvironment.getApplication();
    private ImageView advert;

    @Test
    public void startsFromTheLauncher() throws Exception {
        int logs = installLogs().size();

        List<Class<?>> screens = start();

        assertEquals(List.of(LauncherActivity.class, Activity_Welcome160.class), screens);
        List<JsonElement> posted = installLogs();
        assertEquals(logs + 1, posted.size());
        assertEquals("0", posted.get(posted.size() - 1).getAsJsonObject().get("installType").getAsString());
        assertEquals(1, shortcutRequests());
    }

    @Test
    public void aLaterStartShowsTheFetchedAdvertThenTheMainScreen() throws Exception {
        String imgUrl = JsonParser.parseString(StandIns.admin("images", "{\"imgStream\": \"" + jpeg() + "\"}"))
                .getAsJsonObject().get("imgUrl").getAsString();
        StandIns.admin("catalog", "{\"waitImg\": {\"imgUrl\": \"" + imgUrl + "\"}}");
        try {
            start();
            int logs = installLogs().size();

            List<Class<?>> screens = start();

            assertEquals(List.of(LauncherActivity.class, Activity_AdvertisingWelcome.class, MainActivity.class, GuideActivity.class), screens);
            assertEquals(-1, shadowOf(advert.getDrawable()).getCreatedFromResId());
            View screen = advert.getRootView().findViewById(android.R.id.content);
            assertTrue(advert.getHeight() > 0);
            assertEquals(List.of(screen.getWidth(), screen.getHeight()), List.of(advert.getWidth(), advert.getHeight()));
            assertEquals(logs, installLogs().size());
            assertEquals(1, shortcutRequests());
        } finally {
            StandIns.admin("catalog", "{\"waitImg\": {}}");
        }
    }

    private static String jpeg() throws Exception {
        BufferedImage image = new BufferedImage(64, 96, BufferedImage.TYPE_INT_RGB);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "jpg", out);
        return Base64.getEncoder().encodeToString(out.toByteArray());
    }

    @Test
    public void anUpgradeShowsTheTourAgainAndLogsTheInstall() throws Exception {
        start();
        int logs = installLogs().size();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = 2;

        List<Class<?>> screens = start();

        assertEquals(List.of(LauncherActivity.class, Activity_Welcome160.class), screens);
        List<JsonElement> posted = installLogs();
        assertEquals(logs + 1, posted.size());
        assertEquals("1", posted.get(posted.size() - 1).getAsJsonObject().get("installType").getAsString());
    }

    /** Launches the app and follows each activity it starts, printing every screen. */
    private List<Class<?>> start() {
        Activity screen = AppHost.launch(LauncherActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
        List<Class<?>> screens = new ArrayList<>();
        for (int i = 0; screen != null && i < 10; i++) {
            System.out.println(AppHost.screen(screen));
            screens.add(screen.getClass());
            if (screen instanceof Activity_AdvertisingWelcome) {
                advert = screen.findViewById(R.id.avertising_image);
            }
            AppHost.run(5000);
            screen = AppHost.next();
        }
        return screens;
    }

    private int shortcutRequests() {
        int n = 0;
        for (Intent sent : shadowOf(app).getBroadcastIntents()) {
            if ("com.android.launcher.action.INSTALL_SHORTCUT".equals(sent.getAction())) {
                n++;
            }
        }
        return n;
    }

    private static List<JsonElement> installLogs() throws Exception {
        List<JsonElement> found = new ArrayList<>();
        for (JsonElement e : JsonParser.parseString(StandIns.admin("log", "{}")).getAsJsonObject().getAsJsonArray("log")) {
            if (e.getAsJsonObject().get("path").getAsString().endsWith("saveAndroidInstallLog")) {
                found.add(e);
            }
        }
        return found;
    }
}
