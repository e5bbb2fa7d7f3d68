package com.dalnebex.android.investment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.dalnebex.android.AppHost;
import com.dalnebex.android.R;
import com.dalnebex.android.TestUsers;
import com.dalnebex.android.bean.UserInfo;
import com.dalnebex.android.bean.UserLocal;
import com.dalnebex.android.bean.investment.BeanSeminarList;
import com.dalnebex.android.bean.investment.OnlineActivity;
import com.dalnebex.android.service.OnlineActivityService;
import com.dalnebex.android.service.ResultCallback;
import com.dalnebex.android.service.ServiceManager;
import com.dalnebex.android.session.UserSession;
import com.dalnebex.stubs.StandIns;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.Base64;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;
import java.util.function.Predicate;

import javax.imageio.ImageIO;

import org.json.JSONObject;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Test helpers of the investment tests: operator content, roles, and the app's own replies. */
final class Investing {
    private Investing() {
    }

    /** Signs up a user, gives the account a role on the server and signs in again, as the app keeps it. */
    static UserInfo signUpAs(Context context, String nickName, String roleCode) throws Exception {
        UserInfo user = TestUsers.signUp(context, nickName, "secret1");
        StandIns.admin("users", new JSONObject().put("accountId", user.getAccountId()).put("roleCode", roleCode)
                .put("isValid", "1").put("isIDVerified", "1").toString());
        UserLocal local = UserSession.loadLocalUser(context);
        UserInfo again = ServiceManager.login(context, local.getPhoneNo(), "+86", "", local.getPassword());
        assertTrue(again.getMessage(), again.isSuccess());
        UserSession.setUserInfo(context, again);
        return again;
    }

    /** An operator product, published by owner (may be empty); returns its id. */
    static String product(String owner, String name, String type, String... more) throws Exception {
        JSONObject p = new JSONObject().put("productName", name).put("productType", type).put("productTypeName", "固定收益")
                .put("productCode", "C" + name.hashCode()).put("productSalesCompany", "示例资产管理").put("productMiniInvestPrice", "100万")
                .put("productInvestPeriod", "24个月").put("productReturnRate", "7.2%").put("productRiskLevel", "R3")
                .put("productDetail", name + "的投资范围").put("salePeriod", "2024-01-01 至 2030-12-31").put("recommended", "1")
                .put("productStatus", "可预约").put("owner", owner).put("publishWord", "欢迎咨询");
        for (int i = 0; i + 1 < more.length; i += 2) p.put(more[i], more[i + 1]);
        JSONObject reply = new JSONObject(StandIns.admin("products", p.toString()));
        assertTrue(reply.toString(), reply.has("productId"));
        return reply.getString("productId");
    }

    /** Uploads a small picture as the operator; returns its image id. */
    static String picture() throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "png", png);
        return new JSONObject(StandIns.admin("images", new JSONObject()
                .put("imgStream", Base64.getEncoder().encodeToString(png.toByteArray())).toString())).getString("imgId");
    }

    /** Uploads four small pictures; returns their image ids as a product's imgIds. */
    static String fourPictures() throws Exception {
        return String.join(",", picture(), picture(), picture(), picture());
    }

    /** Four pictures show as three side by side in the first row and one in the second. */
    static void assertThreeThenOne(ViewGroup first, ViewGroup second) {
        assertEquals(3, first.getChildCount());
        View third = first.getChildAt(2);
        assertTrue(third.isShown() && third.getHeight() > 0 && third.getTop() == first.getChildAt(0).getTop()
                && third.getRight() <= first.getWidth());
        assertEquals(1, second.getChildCount());
    }

    /** Calls one of the app's callback services and runs the looper until it answers. */
    static <T> T await(Consumer<ResultCallback<T>> call) {
        AtomicReference<T> result = new AtomicReference<>();
        AtomicReference<Boolean> failed = new AtomicReference<>(false);
        call.accept(new ResultCallback<T>() {
            @Override
            public void onSuccess(T value) {
                result.set(value);
            }

            @Override
            public void onFailure() {
                failed.set(true);
            }
        });
        for (int i = 0; i < 50 && result.get() == null && !failed.get(); i++) {
            AppHost.run(200);
        }
        assertNotNull("no answer", result.get());
        return result.get();
    }

    /** The list on screen (not on a pager's page aside) holding an item that matches, or null. */
    static ListView shownList(View root, Predicate<Object> item) {
        if (root instanceof ListView && root.isShown() && onCurrentPage(root)) {
            ListView list = (ListView) root;
            for (int i = 0; i < list.getCount(); i++) {
                if (item.test(list.getItemAtPosition(i))) {
                    return list;
                }
            }
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                ListView found = shownList(group.getChildAt(i), item);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** False for a view on a pager's page that is laid out beside the current one. */
    private static boolean onCurrentPage(View view) {
        for (View v = view; v.getParent() instanceof View; v = (View) v.getParent()) {
            if (v.getParent() instanceof ViewPager) {
                ViewPager pager = (ViewPager) v.getParent();
                if (v.getLeft() != pager.getCurrentItem() * (pager.getWidth() + pager.getPageMargin())) {
                    return false;
                }
            }
        }
        return true;
    }

    /** Taps the first row of a shown list whose item matches, as a user does. */
    static void tapRow(Activity activity, Predicate<Object> item) {
        ListView list = shownList(activity.getWindow().getDecorView(), item);
        assertNotNull("no shown list with that item:\n" + AppHost.screen(activity), list);
        for (int i = 0; i < list.getCount(); i++) {
            if (item.test(list.getItemAtPosition(i))) {
                View row = list.getAdapter().getView(i, null, list);
                list.performItemClick(row, i, list.getItemIdAtPosition(i));
                return;
            }
        }
    }

    /** Taps a row of the dialog shown last (the app's action sheets). */
    static void tapDialogRow(int position) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", dialog);
        ListView list = shownList(dialog.getWindow().getDecorView(), o -> true);
        assertNotNull("no list in the dialog", list);
        list.performItemClick(list.getAdapter().getView(position, null, list), position, list.getItemIdAtPosition(position));
    }

    /** The text of the app's last toast (ToastUtil puts it in its own view). */
    static String toastText() {
        Toast toast = ShadowToast.getLatestToast();
        assertNotNull("no toast", toast);
        return ((TextView) toast.getView().findViewById(R.id.toast_content)).getText().toString();
    }

    /** Publishes a seminar through the app's service as the signed-in host, recommended by the operator or not; returns its id. */
    static String seminar(Context context, String name, int seats, boolean recommended) throws Exception {
        OnlineActivity seminar = new OnlineActivity();
        seminar.setOnlineActivityName(name);
        seminar.setOnlineActivityDetail(name + "：嘉宾分享与答疑");
        seminar.setOnlineActivityStartDate("20300601090000");
        seminar.setOnlineActivityEndDate("20300601110000");
        seminar.setOnlineActivityCanResvCnt(seats);
        assertTrue(OnlineActivityService.publishOnlineActivity(context, seminar, "").isSuccess());
        BeanSeminarList mine = await(cb -> OnlineActivityService.getMyPublishedOnlineActivities(context, 1, 10, cb));
        String id = mine.getOnlineActivities().get(0).getOnlineActivity().getOnlineActivityId();
        if (recommended) {
            StandIns.admin("recommend", new JSONObject().put("postId", id).toString());
        }
        return id;
    }

    /** Taps the first shown view that shows the text (a tab title, a menu row). */
    static void tapText(View root, String text) {
        View found = shownText(root, text);
        assertNotNull("nothing shows " + text, found);
        while (!found.isClickable() && found.getParent() instanceof View) {
            found = (View) found.getParent();
        }
        found.performClick();
    }

    private static View shownText(View v, String text) {
        if (!v.isShown()) {
            return null;
        }
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = shownText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps a row of a list shown in any window (the app's popup menus). */
    static void tapWindowRow(Predicate<Object> item) {
        WindowManagerGlobal windows = WindowManagerGlobal.getInstance();
        for (String name : windows.getViewRootNames()) {
            ListView list = shownList(windows.getRootView(name), item);
            if (list != null) {
                for (int i = 0; i < list.getCount(); i++) {
                    if (item.test(list.getItemAtPosition(i))) {
                        list.performItemClick(list.getAdapter().getView(i, null, list), i, list.getItemIdAtPosition(i));
                        return;
                    }
                }
            }
        }
        throw new AssertionError("no window shows that row");
    }

    /** The shown view with the id, where several fragments use the same layout; or null. */
    static View shownById(View v, int id) {
        if (!v.isShown()) {
            return null;
        }
        if (v.getId() == id) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = shownById(((ViewGroup) v).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
