package com.dalnebex.android.share;

import static com.dalnebex.android.share.ShareFixtures.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.dalnebex.android.AppHost;
import com.dalnebex.android.R;
import com.dalnebex.android.TestUsers;
import com.dalnebex.android.ui.AboutAppActivity;
import com.dalnebex.android.ui.ShowPictureActivity;
import com.dalnebex.android.ui.WebBrowserActivity;
import com.dalnebex.android.ui.topic.Activity_TopicDetail;
import com.dalnebex.stubs.StandIns;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.Base64;
import java.util.List;

import javax.imageio.ImageIO;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ViewerTest {
    private final Context app = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void standIns() {
        StandIns.start();
    }

    @Before
    public void externalStorage() {
        // Storage is mounted before each test; the saved picture is expected under the public
        // Pictures directory.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    @Test
    public void picturesOnATopicPageOpenInThePagerAndTheShownOneIsSavedToTheGallery() throws Exception {
        TestUsers.signUp(app, "Ann", "secret1");
        String topicId = publishTopic("Charts");
        // Two uploaded images give the pager two real URLs to load.
        String first = picture(Color.RED);
        String second = picture(Color.BLUE);
        TestUsers.signUp(app, "Bob", "secret1");
        Activity_TopicDetail topic = openTopic(topicId);

        // The SHOW_IMG URL carries the index to show, then the URLs, comma separated; index 1
        // opens on the second picture, so the pager is at item 1 and the counter, counting from
        // one, reads 2 / 2.
        topic.webViewClient.shouldOverrideUrlLoading(topic.findViewById(R.id.topic_detail_webview),
                "app://SHOW_IMG||1," + first + "," + second);
        Activity viewer = AppHost.next();
        assertEquals(ShowPictureActivity.class, viewer.getClass());
        ViewPager pager = viewer.findViewById(R.id.view_pager_picture);
        assertEquals(1, pager.getCurrentItem());
        assertEquals("2 / 2", viewer.<TextView>findViewById(R.id.count_line).getText().toString());
        // Saving is tried only once the pictures are in, so the wait is for every built page's
        // progress bar to be gone.
        until(() -> picturesLoaded(pager));

        // Saves the picture on show; success is the toast plus a media-scanner broadcast naming
        // the written file.
        viewer.findViewById(R.id.bt_right).performClick();
        until(() -> toast() != null);
        assertEquals("Downloaded", toast());
        List<Intent> broadcasts = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        // The last broadcast sent is taken to be the scan for this save.
        Intent scan = broadcasts.get(broadcasts.size() - 1);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        File saved = new File(scan.getData().getPath());
        assertTrue(saved.length() > 0);
        assertEquals(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), saved.getParentFile());

        // Paging back to item 0 updates the counter to 1 / 2 with no wait.
        pager.setCurrentItem(0);
        assertEquals("1 / 2", viewer.<TextView>findViewById(R.id.count_line).getText().toString());
    }

    @Test
    public void aLinkOnATopicPageOpensInTheInAppBrowser() throws Exception {
        TestUsers.signUp(app, "Ann", "secret1");
        Activity_TopicDetail topic = openTopic(publishTopic("Further reading"));

        topic.webViewClient.shouldOverrideUrlLoading(topic.findViewById(R.id.topic_detail_webview),
                "app://SHOW_LINK||www.example.org/rates");
        WebBrowserActivity browser = (WebBrowserActivity) AppHost.next();
        WebView page = browser.findViewById(R.id.webView);
        TextView title = browser.findViewById(R.id.titleText);
        View progress = browser.findViewById(R.id.progress);
        assertEquals("http://www.example.org/rates", shadowOf(page).getLastLoadedUrl());
        // The title bar reads Browser until the page reports a title of its own.
        assertEquals("Browser", title.getText().toString());

        // The page's life is played through the WebView's own clients: progress shows on start,
        // the received title replaces Browser, and progress hides on finish.
        shadowOf(page).getWebViewClient().onPageStarted(page, "http://www.example.org/rates", null);
        assertEquals(View.VISIBLE, progress.getVisibility());
        shadowOf(page).getWebChromeClient().onReceivedTitle(page, "Rates outlook");
        shadowOf(page).getWebViewClient().onPageFinished(page, "http://www.example.org/rates");
        assertEquals(View.GONE, progress.getVisibility());
        assertEquals("Rates outlook", title.getText().toString());

        // openLink hands the same URL to an outside app with ACTION_VIEW; closeButton finishes the
        // browser.
        browser.findViewById(R.id.openLink).performClick();
        Intent outside = shadowOf(browser).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, outside.getAction());
        assertEquals("http://www.example.org/rates", outside.getDataString());
        browser.findViewById(R.id.closeButton).performClick();
        assertTrue(browser.isFinishing());
    }

    @Test
    public void theServiceAgreementOpensFromAboutInTheBrowser() throws Exception {
        TestUsers.signUp(app, "Ann", "secret1");
        AboutAppActivity about = AppHost.launch(AboutAppActivity.class, new Intent(app, AboutAppActivity.class));

        about.findViewById(R.id.service).performClick();
        WebBrowserActivity browser = (WebBrowserActivity) AppHost.next();

        // The title is compared as the app shows it; the page is a bundled asset, whose presence
        // the open call proves, since AssetManager.open throws when the file is missing.
        assertEquals("服务协议", browser.<TextView>findViewById(R.id.titleText).getText().toString());
        WebView page = browser.findViewById(R.id.webView);
        assertEquals("file:///android_asset/aboutus.html", shadowOf(page).getLastLoadedUrl());
        assertNotNull(app.getAssets().open("aboutus.html"));
    }

    /** Uploads a small picture to the API stand-in as the operator; returns its URL. */
    private static String picture(Color color) throws Exception {
        // A 64 by 48 RGB image is encoded as PNG, put base64 into the imgStream field of a JSON
        // body and posted to the images admin call; the reply's imgUrl is what the topic page
        // links to.
        BufferedImage image = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
        image.getGraphics().setColor(color);
        image.getGraphics().fillRect(0, 0, 64, 48);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        String reply = StandIns.admin("images", new JSONObject()
                .put("imgStream", Base64.getEncoder().encodeToString(png.toByteArray())).toString());
        return new JSONObject(reply).getString("imgUrl");
    }

    private static boolean picturesLoaded(ViewPager pager) {
        // With no pages built yet nothing counts as loaded; after that, every child page's
        // progress bar must be GONE.
        if (pager.getChildCount() == 0) {
            return false;
        }
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).findViewById(R.id.showpic_item_progressbar).getVisibility() != View.GONE) {
                return false;
            }
        }
        return true;
    }
}
