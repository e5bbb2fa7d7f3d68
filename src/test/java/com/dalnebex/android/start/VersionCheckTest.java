package com.dalnebex.android.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.dalnebex.android.AppHost;
import com.dalnebex.android.R;
import com.dalnebex.android.ui.MainActivity;
import com.dalnebex.android.ui.my.SettingsActivity;
import com.dalnebex.stubs.StandIns;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** J09: a newer version on the server offers an update once; declining a mandatory one closes the app. */
@RunWith(RobolectricTestRunner.class)
public class VersionCheckTest {
    /**
     * Sent alongside the APP entry in every catalog publish writes, at version 1 with an empty URL
     * and content.
     */
    private static final String MENU = "{\"key\": \"MENU\", \"version\": \"1\", \"downloadUrl\": \"\", \"isMustUpdate\": \"0\", \"upgradeContent\": \"\"}";

    @BeforeClass
    public static void standIns() {
        StandIns.start();
    }

    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void seededVersionsBack() throws Exception {
        // Runs after every test, failed ones included, so 2.0 or 2.1 is never left published for
        // the next test.
        publish("1.0", "0");
    }

    @Test
    public void aNewerVersionIsOfferedOnceAndOpensItsDownload() throws Exception {
        publish("2.0", "0");
        MainActivity main = AppHost.launch(MainActivity.class, new Intent(app, MainActivity.class));
        AppHost.run(2000);

        Dialog offer = ShadowDialog.getLatestDialog();
        assertTrue(offer.isShowing());
        // The title is a format string loaded by raw resource id with the version as its argument.
        // The message is the published upgradeContent.
        assertEquals(app.getString(2131034282, "2.0"), text(offer, R.id.tv_user_resume));
        assertEquals("Faster start", text(offer, R.id.tv_once_tip_message));
        offer.findViewById(R.id.btn_once_tip_confirm).performClick();
        // Confirming opens the downloadUrl with ACTION_VIEW and closes the dialog.
        Intent download = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals("http://www.app-download.example/appDownload.html", download.getDataString());
        assertFalse(offer.isShowing());

        // The shown-dialog count must not grow over a second launch, so the same version is
        // offered only once on the main screen.
        int shown = ShadowDialog.getShownDialogs().size();
        AppHost.launch(MainActivity.class, new Intent(app, MainActivity.class));
        AppHost.run(2000);
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void decliningAMandatoryUpdateClosesTheMainScreen() throws Exception {
        // isMustUpdate "1" makes the update mandatory, so cancelling the offer finishes the main
        // screen.
        publish("2.1", "1");
        MainActivity main = AppHost.launch(MainActivity.class, new Intent(app, MainActivity.class));
        AppHost.run(2000);

        Dialog offer = ShadowDialog.getLatestDialog();
        assertEquals(app.getString(2131034282, "2.1"), text(offer, R.id.tv_user_resume));
        offer.findViewById(R.id.btn_once_tip_cancel).performClick();
        assertTrue(main.isFinishing());
    }

    @Test
    public void settingsOffersTheUpdateToDownloadNowOrLater() throws Exception {
        publish("2.0", "0");
        SettingsActivity settings = AppHost.launch(SettingsActivity.class, new Intent(app, SettingsActivity.class));
        // The settings row must be visible, and its version text laid out, before it is clicked.
        assertTrue(settings.findViewById(R.id.container).isShown() && settings.findViewById(R.id.version_text).getHeight() > 0);
        settings.findViewById(R.id.container).performClick();
        AppHost.run(2000);
        Dialog offer = ShadowDialog.getLatestDialog();
        offer.findViewById(R.id.btn_once_tip_confirm).performClick();
        assertEquals("http://www.app-download.example/appDownload.html", shadowOf(settings).getNextStartedActivity().getDataString());
        assertFalse(offer.isShowing());

        // Settings offers the same version again when asked a second time. Cancel only closes the
        // dialog, and the screen stays open because this version is not mandatory.
        settings.findViewById(R.id.container).performClick();
        AppHost.run(2000);
        offer = ShadowDialog.getLatestDialog();
        offer.findViewById(R.id.btn_once_tip_cancel).performClick();
        assertFalse(offer.isShowing());
        assertFalse(settings.isFinishing());
    }

    private static void publish(String version, String must) throws Exception {
        // Builds the catalog JSON by joining strings, with version and must inserted as they are.
        // upgradeContent is empty only for "1.0" and is "Faster start" for any other version.
        StandIns.admin("catalog", "{\"versions\": [{\"key\": \"APP\", \"version\": \"" + version + "\","
                + " \"downloadUrl\": \"http://www.app-download.example/appDownload.html\", \"isMustUpdate\": \"" + must + "\","
                + " \"upgradeContent\": \"" + ("1.0".equals(version) ? "" : "Faster start") + "\"}, " + MENU + "]}");
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }
}
