package com.dalnebex.stubs;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Under Robolectric (which puts Conscrypt first among the security providers), an https host of
 * the app reaches the stand-in through the proxy and trust-store properties alone.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class HttpsUnderRobolectricTest {

    @Before
    public void up() {
        StandIns.start();
    }

    @Test
    public void httpsPostOfTheAppReachesTheStandIn() throws Exception {
        JsonObject reply = ApiStandInTest.post("https://m.finance-app.example/rest/onlineactivity/getPagingOnlineActivities",
                ApiStandInTest.body("accountId", "", "sessionId", ""));
        // a visitor's read: answered without a session
        assertEquals("M000001I", ApiStandInTest.code(reply));
        assertTrue(reply.get("dataList").isJsonArray());
    }
}
