package com.dalnebex.android.share;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.dalnebex.android.AppHost;
import com.dalnebex.android.R;
import com.dalnebex.android.bean.UserInfo;
import com.dalnebex.android.bean.investment.BeanSeminarList;
import com.dalnebex.android.bean.investment.OnlineActivity;
import com.dalnebex.android.bean.topic.BeanTopics;
import com.dalnebex.android.service.GroupService;
import com.dalnebex.android.service.OnlineActivityService;
import com.dalnebex.android.service.ResultCallback;
import com.dalnebex.android.service.ServiceManager;
import com.dalnebex.android.service.TopicService;
import com.dalnebex.android.session.UserSession;
import com.dalnebex.android.ui.base.SearchScrollActivity;
import com.dalnebex.android.ui.topic.Activity_TopicDetail;
import com.dalnebex.stubs.StandIns;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Test helper for the share, report and viewer tests: the items a user shares or reports, made
 * through the app's own service calls (or the operator's admin call for products and articles),
 * the detail screens opened with the intents the app gives, and what the API stand-in logged.
 */
final class ShareFixtures {
    private ShareFixtures() {
    }

    private static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Runs the app until the condition holds, for at most ten seconds of its clock. */
    static void until(BooleanSupplier condition) {
        for (int i = 0; i < 50 && !condition.getAsBoolean(); i++) {
            AppHost.run(200);
        }
    }

    /** Opens the share sheet of a detail screen with its share button. */
    static Dialog sheet(SearchScrollActivity screen) {
        screen.getFirstAction().performClick();
        AppHost.run(200);
        return ShadowDialog.getLatestDialog();
    }

    /** The signed-in user publishes a topic in the first discussion; returns its id. */
    static String publishTopic(String title) throws Exception {
        assertTrue(TopicService.publishTopic(app(), title, "11", "http://www.app-download.example/topic.html", null).isSuccess());
        final List<String> ids = new ArrayList<String>();
        ServiceManager.fetchBizCardTopics(app(), UserSession.getAccountId(app()), 1, 10, new ResultCallback<BeanTopics>() {
            public void onSuccess(BeanTopics result) {
                ids.add(result.getTopics().get(0).getTopic().getTopicId());
            }

            public void onFailure() {
            }
        });
        until(() -> !ids.isEmpty());
        return ids.get(0);
    }

    /** The signed-in user (the host) publishes a seminar; returns its id. */
    static String publishSeminar(UserInfo host, String name) throws Exception {
        OnlineActivity seminar = new OnlineActivity();
        seminar.setOnlineActivityName(name);
        seminar.setOnlineActivityDetail("Where rates go next");
        seminar.setOnlineActivityStartDate("2030-01-01 10:00");
        seminar.setOnlineActivityEndDate("2030-01-01 12:00");
        seminar.setOnlineActivityCanResvCnt(10);
        assertTrue(OnlineActivityService.publishOnlineActivity(app(), seminar, null).isSuccess());
        final List<String> ids = new ArrayList<String>();
        ServiceManager.fetchOnlineActivities(app(), host.getAccountId(), 1, 10, new ResultCallback<BeanSeminarList>() {
            public void onSuccess(BeanSeminarList result) {
                ids.add(result.getOnlineActivities().get(0).getOnlineActivity().getOnlineActivityId());
            }

            public void onFailure() {
            }
        });
        until(() -> !ids.isEmpty());
        return ids.get(0);
    }

    /** The operator publishes a product for a publisher; returns its id. */
    static String product(UserInfo publisher, String name) throws Exception {
        return new JSONObject(StandIns.admin("products", new JSONObject().put("productName", name)
                .put("productType", "007007").put("owner", publisher.getAccountId()).toString())).getString("productId");
    }


    /** The signed-in user creates a circle; returns its id. */
    static String circle(String title) throws Exception {
        assertTrue(GroupService.createPublicGroup(app(), title, "About " + title, "").isSuccess());
        return GroupService.getGroups(app(), "059003").getGroups().get(0).getGroupId();
    }

    /** Opens a topic and plays the WebView's part: the page finishes loading. */
    static Activity_TopicDetail openTopic(String topicId) {
        Intent intent = new Intent(app(), Activity_TopicDetail.class);
        intent.putExtra(".topic_id", topicId);
        Activity_TopicDetail topic = AppHost.launch(Activity_TopicDetail.class, intent);
        WebView page = topic.findViewById(R.id.topic_detail_webview);
        until(() -> shadowOf(page).getLastLoadedUrl() != null);
        topic.webViewClient.onPageFinished(page, shadowOf(page).getLastLoadedUrl());
        AppHost.run(1200);
        return topic;
    }

    /** Opens a detail screen with the intent the app gives it, once it shows the given text. */
    static <T extends SearchScrollActivity> T open(Class<T> screen, String key, String id, String shown) {
        Intent intent = new Intent(app(), screen);
        intent.putExtra(key, id);
        T activity = AppHost.launch(screen, intent);
        until(() -> AppHost.screen(activity).contains(shown));
        return activity;
    }

    /** The text of the app's last toast, or null when none was shown. */
    static String toast() {
        if (ShadowToast.getLatestToast() == null) {
            return null;
        }
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_content)).getText().toString();
    }

    /** What the API stand-in logged for path, limited to the entries whose key has this value. */
    static List<JSONObject> log(String path, String key, String value) throws Exception {
        JSONArray all = new JSONObject(StandIns.admin("log", "{}")).getJSONArray("log");
        List<JSONObject> found = new ArrayList<JSONObject>();
        for (int i = 0; i < all.length(); i++) {
            JSONObject e = all.getJSONObject(i);
            if (path.equals(e.getString("path")) && value.equals(e.optString(key))) {
                found.add(e);
            }
        }
        return found;
    }

    static List<String> values(List<JSONObject> entries, String key) {
        List<String> out = new ArrayList<String>();
        for (JSONObject e : entries) {
            out.add(e.optString(key));
        }
        return out;
    }
}
