/*
 * Tests the about page and the feedback screen by driving the real activities and checking their
 * results. The about test opens the about page from the settings screen, compares the version
 * shown with the installed package's version, and checks that the service link starts the web
 * browser on a bundled asset page. The feedback tests type text, submit it, and read the request
 * log that `StandIns.admin` returns to see whether the text reached the server under the user's
 * account. `feedbackFrom` and `toast` are the shared helpers for those checks.
 */
package com.dalnebex.android.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.dalnebex.android.AppHost;
import com.dalnebex.android.R;
import com.dalnebex.android.TestUsers;
import com.dalnebex.android.bean.UserInfo;
import com.dalnebex.android.ui.AboutAppActivity;
import com.dalnebex.android.ui.WebBrowserActivity;
import com.dalnebex.android.ui.my.FeedbackActivity;
import com.dalnebex.android.ui.my.SettingsActivity;
import com.dalnebex.stubs.StandIns;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** J45: the about page with the version, and feedback sent to the server. */
@RunWith(RobolectricTestRunner.class)
public class AboutFeedbackTest {

    /**
     * Runs once before any test in the class, so every test shares what `StandIns.start` sets up.
     */
    @BeforeClass
    public static void standIns() {
        StandIns.start();
    }

    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void aboutPageShowsTheVersionAndOpensTheServiceAgreement() throws Exception {
        // A signed-up user is needed before the settings screen is opened.
        TestUsers.signUp(app, "Reader", "secret1");
        SettingsActivity settings = AppHost.launch(SettingsActivity.class, new Intent(app, SettingsActivity.class));
        settings.findViewById(R.id.about_item).performClick();
        // `AppHost.next` hands back the activity that the click started, so the next assertion
        // checks which screen opened.
        Activity about = AppHost.next();
        assertEquals(AboutAppActivity.class, about.getClass());
        // The expected version comes from the package manager, so the test does not need changing
        // when the version changes.
        String version = app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName;
        assertEquals(version, ((TextView) about.findViewById(R.id.version)).getText().toString());

        about.findViewById(R.id.service).performClick();
        Intent web = shadowOf(about).getNextStartedActivity();
        assertEquals(WebBrowserActivity.class.getName(), web.getComponent().getClassName());
        // The browser screen takes its address from the `.web_url` extra, and the about page
        // points it at a page in the app's assets.
        assertEquals("file:///android_asset/aboutus.html", web.getStringExtra(".web_url"));
    }

    @Test
    public void feedbackReachesTheServer() throws Exception {
        UserInfo me = TestUsers.signUp(app, "Critic", "secret1");
        FeedbackActivity feedback = AppHost.launch(FeedbackActivity.class, new Intent(app, FeedbackActivity.class));
        // Adding the account id makes the text unique, so `feedbackFrom` cannot match an entry
        // left by another run.
        String text = "Please add a dark theme " + me.getAccountId();
        ((EditText) feedback.findViewById(R.id.feedback_content_input)).setText(text);
        // The counter shows the text length through a format string: "Please add a dark theme " is
        // 24 characters, so account id "7" gives 25.
        assertEquals(app.getString(R.string.feedback_count, text.length()),
                ((TextView) feedback.findViewById(R.id.feedback_num_count)).getText().toString());

        feedback.findViewById(R.id.feedback_submit_btn).performClick();
        AppHost.run(3000);

        // The screen closes only after the server reports success, so waiting 3000 ms first is
        // needed.
        assertTrue(feedback.isFinishing());
        assertEquals(app.getString(R.string.feedback_success), toast());
        assertEquals(text, feedbackFrom(me.getAccountId()));
    }

    @Test
    public void emptyFeedbackIsNotSent() throws Exception {
        UserInfo me = TestUsers.signUp(app, "Silent", "secret1");
        FeedbackActivity feedback = AppHost.launch(FeedbackActivity.class, new Intent(app, FeedbackActivity.class));
        EditText input = feedback.findViewById(R.id.feedback_content_input);
        Button submit = feedback.findViewById(R.id.feedback_submit_btn);
        // The submit button follows the input. It is off while the input is empty, on with one
        // character, and off again once the input is cleared.
        assertFalse(submit.isEnabled());
        input.setText("x");
        assertTrue(submit.isEnabled());
        input.setText("");
        assertFalse(submit.isEnabled());

        // The click after clearing must send nothing. The screen stays open and no log entry
        // exists for this account.
        submit.performClick();
        AppHost.run(2000);

        assertFalse(feedback.isFinishing());
        assertNull(feedbackFrom(me.getAccountId()));
    }

    /**
     * Scans the request log for the first `user/setFeedback` entry from the given account and
     * returns its text, or null when there is none.
     */
    private static String feedbackFrom(String accountId) throws Exception {
        JsonArray log = JsonParser.parseString(StandIns.admin("log", "{}")).getAsJsonObject().getAsJsonArray("log");
        for (JsonElement e : log) {
            JsonObject entry = e.getAsJsonObject();
            if ("user/setFeedback".equals(entry.get("path").getAsString()) && accountId.equals(entry.get("accountId").getAsString())) {
                return entry.get("feedback").getAsString();
            }
        }
        return null;
    }

    private static String toast() {
        // Reads the message from the custom view of the latest toast, so a toast must have been
        // shown first.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_content)).getText().toString();
    }
}
