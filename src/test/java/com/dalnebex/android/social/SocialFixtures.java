package com.dalnebex.android.social;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.dalnebex.android.AppHost;
import com.dalnebex.android.R;
import com.dalnebex.android.TestUsers;
import com.dalnebex.android.bean.UserInfo;
import com.dalnebex.android.bean.investment.BeanSeminarList;
import com.dalnebex.android.bean.investment.OnlineActivity;
import com.dalnebex.android.bean.remind.BeanReminds;
import com.dalnebex.android.bean.remind.Remind;
import com.dalnebex.android.bean.topic.BeanTopics;
import com.dalnebex.android.service.OnlineActivityService;
import com.dalnebex.android.service.ResultCallback;
import com.dalnebex.android.service.GroupService;
import com.dalnebex.android.service.ServiceManager;
import com.dalnebex.android.service.TopicService;
import com.dalnebex.android.session.UserSession;
import com.dalnebex.stubs.StandIns;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Test helper for the social tests: users who sign up and take turns at the device (the app keeps
 * one session), what they make through the app's own service calls, and the rows a list shows.
 */
final class SocialFixtures {
    private static final Map<String, String> PHONES = new HashMap<String, String>();
    private static final Map<String, String> CIRCLES = new HashMap<String, String>();

    private SocialFixtures() {
    }

    static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Signs a new user up and keeps their session; the chat database goes where a device keeps it. */
    static UserInfo user(String name) throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        UserInfo user = TestUsers.signUp(app(), name, "secret1");
        PHONES.put(user.getAccountId(), UserSession.loadLocalUser(app()).getPhoneNo());
        return user;
    }

    /** The phone number a user signed up with. */
    static String phoneOf(UserInfo user) {
        return PHONES.get(user.getAccountId());
    }

    /** The given user takes the device: the app now sends their session. */
    static void as(UserInfo user) {
        UserSession.setUserInfo(app(), user);
    }

    /** Runs the app until the condition holds, for at most ten seconds of its clock. */
    static void until(BooleanSupplier condition) {
        for (int i = 0; i < 50 && !condition.getAsBoolean(); i++) {
            AppHost.run(200);
        }
    }

    /** The signed-in user creates a circle; returns its id. */
    static String circle(String title) throws Exception {
        assertTrue(GroupService.createPublicGroup(app(), title, "About " + title, "").isSuccess());
        return GroupService.getGroups(app(), "059003").getGroups().get(0).getGroupId();
    }

    /** The signed-in user publishes a seminar; returns its id. */
    static String seminar(UserInfo host, String name) throws Exception {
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
                OnlineActivity published = result.getOnlineActivities().get(0).getOnlineActivity();
                ids.add(published.getOnlineActivityId());
                CIRCLES.put(published.getOnlineActivityId(), published.getGroupId());
            }

            public void onFailure() {
            }
        });
        until(() -> !ids.isEmpty());
        return ids.get(0);
    }

    /** The signed-in user publishes a topic in the first discussion; returns its id. */
    static String topic(UserInfo author, String title) throws Exception {
        assertTrue(TopicService.publishTopic(app(), title, "11", "http://www.app-download.example/topic.html", null).isSuccess());
        final List<String> ids = new ArrayList<String>();
        ServiceManager.fetchBizCardTopics(app(), author.getAccountId(), 1, 10, new ResultCallback<BeanTopics>() {
            public void onSuccess(BeanTopics result) {
                ids.add(result.getTopics().get(0).getTopic().getTopicId());
            }

            public void onFailure() {
            }
        });
        until(() -> !ids.isEmpty());
        return ids.get(0);
    }

    /** The discussion circle of a seminar published through seminar(). */
    static String circleOf(String seminarId) {
        return CIRCLES.get(seminarId);
    }

    /** The operator publishes a product; returns its id. */
    static String product(String name) throws Exception {
        return new JSONObject(StandIns.admin("products", new JSONObject().put("productName", name)
                .put("productType", "007007").toString())).getString("productId");
    }


    /** The intent of the screen the app started last, taken off the queue; null if none. */
    static Intent started() {
        Intent last = null;
        for (Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(); i != null;
                i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) {
            last = i;
        }
        return last;
    }

    /** The text of the toast shown last, or "" if none. */
    static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null || toast.getView() == null) {
            return "";
        }
        return ((TextView) toast.getView().findViewById(R.id.toast_content)).getText().toString();
    }

    /** Confirms the app's own dialog shown last (its right button). */
    static void confirm() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue("no dialog shown", dialog != null && dialog.isShowing());
        dialog.findViewById(R.id.alert_right_btn).performClick();
    }

    /** Hands a finished screen's result back to the screen that started it, as the system does. */
    static void returnTo(Activity caller, Activity finished) {
        assertTrue(finished.getClass().getSimpleName() + " did not finish", finished.isFinishing());
        shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(),
                shadowOf(finished).getResultIntent());
    }

    /** a asks b for friendship and b accepts, through the relation calls the card and reminders make. */
    static void friends(UserInfo a, UserInfo b) throws Exception {
        as(a);
        assertTrue(ServiceManager.setRelationshipStatus(app(), b.getAccountId(), "", "", "058003").isSuccess());
        as(b);
        assertTrue(ServiceManager.setRelationshipStatus(app(), a.getAccountId(), "", "", "058004").isSuccess());
    }

    /** How the viewer stands to the other person, as the server tells the viewer's card (017001 friends...). */
    static String relation(UserInfo viewer, UserInfo other) throws Exception {
        UserInfo back = UserSession.getUserInfo(app());
        as(viewer);
        String status = ServiceManager.fetchBizCardInfo(app(), other.getAccountId()).getBaseUserInfo().getRelationStatus();
        as(back);
        return status;
    }

    /** The relationship reminders the server keeps for a user, fetched as the app fetches them. */
    static List<Remind> reminders(UserInfo of) {
        UserInfo back = UserSession.getUserInfo(app());
        as(of);
        final List<List<Remind>> got = new ArrayList<List<Remind>>();
        ServiceManager.fetchRelationshipReminders(app(), "-1", new ResultCallback<BeanReminds>() {
            public void onSuccess(BeanReminds result) {
                got.add(result.getReminders());
            }

            public void onFailure() {
            }
        });
        until(() -> !got.isEmpty());
        as(back);
        assertTrue("no reminders reply", !got.isEmpty());
        return got.get(0);
    }

    /** A user's pull-down on a pull-to-refresh view: press at the top, drag past the touch slop, then a little, then far, release. */
    static void pullDown(View view) {
        long t = SystemClock.uptimeMillis();
        float[] ys = {10, 60, 70, 900};
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, ys[0], 0));
        for (int i = 1; i < ys.length; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, 50, ys[i], 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 50, ys[ys.length - 1], 0));
    }

    /** Every text of a view tree, one per line. */
    static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** The texts of each row the list's adapter gives, headers and footers left out. */
    static List<String> rows(ListView list) {
        List<String> out = new ArrayList<String>();
        ListAdapter adapter = list.getAdapter();
        for (int i = list.getHeaderViewsCount(); adapter != null && i < adapter.getCount() - list.getFooterViewsCount(); i++) {
            out.add(texts(adapter.getView(i, null, list)));
        }
        return out;
    }

    /** Taps the first row showing the text, as a user's tap reaches the list's item listener. */
    static void tapRow(ListView list, String text) {
        ListAdapter adapter = list.getAdapter();
        for (int i = list.getHeaderViewsCount(); i < adapter.getCount() - list.getFooterViewsCount(); i++) {
            View row = adapter.getView(i, null, list);
            if (texts(row).contains(text)) {
                list.performItemClick(row, i, adapter.getItemId(i));
                return;
            }
        }
        fail("no row shows " + text + " in " + rows(list));
    }
}
