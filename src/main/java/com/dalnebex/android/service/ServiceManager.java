/*
 * Static client for the app's JSON REST back end: each public method fills a JSONObject with
 * request fields and posts it to one endpoint. Every body starts from buildCommonParams (client,
 * OS release, device id, app version, timestamp and a token derived from device id and time), and
 * buildBaseParams adds the stored session and account ids for calls made as the logged-in user.
 * Methods that return a bean call RequestManager.requestJson and parse its reply before returning,
 * so the caller waits for the result. Void methods hand the body to NetworkUtil.postJsonRequest
 * with a listener that receives the ResultCallback plus the request arguments. Most methods
 * replace the default pageId with their own.
 */
package com.dalnebex.android.service;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.common.lib.crypto.Md5Util;
import com.common.lib.log.Logger;
import com.common.lib.util.StringUtils;
import com.dalnebex.android.MyApplication;
import com.dalnebex.android.R;
import com.dalnebex.android.bean.ActivityList;
import com.dalnebex.android.bean.AppVersionList;
import com.dalnebex.android.bean.BeanAdvertisingWelcome;
import com.dalnebex.android.bean.BeanAtMeLists;
import com.dalnebex.android.bean.BizCardInfo;
import com.dalnebex.android.bean.ChangePasswordResult;
import com.dalnebex.android.bean.FriendCircleList;
import com.dalnebex.android.bean.FriendList;
import com.dalnebex.android.bean.MyInfo;
import com.dalnebex.android.bean.MySettings;
import com.dalnebex.android.bean.PersonList;
import com.dalnebex.android.bean.ProVerifyImgInfo;
import com.dalnebex.android.bean.RelationShip;
import com.dalnebex.android.bean.ServiceCallback;
import com.dalnebex.android.bean.StringServiceCallback;
import com.dalnebex.android.bean.UserInfo;
import com.dalnebex.android.bean.UserLocal;
import com.dalnebex.android.bean.base.BeanBase;
import com.dalnebex.android.bean.commenter.BeanCommenter;
import com.dalnebex.android.bean.commenter.Comments;
import com.dalnebex.android.bean.group.BeanGroups;
import com.dalnebex.android.bean.home.BeanArticleList;
import com.dalnebex.android.bean.home.BeanArticles;
import com.dalnebex.android.bean.home.BeanImgArticles;
import com.dalnebex.android.bean.investment.BeanProductList;
import com.dalnebex.android.bean.investment.BeanSeminarList;
import com.dalnebex.android.bean.main.BeanMenuCnt;
import com.dalnebex.android.bean.remind.BeanRelationShip;
import com.dalnebex.android.bean.remind.BeanReminds;
import com.dalnebex.android.bean.square.BeanSquare;
import com.dalnebex.android.bean.topic.BeanTopics;
import com.dalnebex.android.chat.ChatGroupListResponse;
import com.dalnebex.android.network.NetworkCallback;
import com.dalnebex.android.network.NetworkUtil;
import com.dalnebex.android.session.UserSession;
import com.dalnebex.android.utils.CommonUtils;
import com.dalnebex.android.view.ToastUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.http.Header;
import org.apache.http.message.BasicHeader;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds no state of its own. Session values come from UserSession and the device id from
 * MyApplication each time a body is built, so every request reflects what is stored at that
 * moment.
 */
public class ServiceManager {

    /**
     * Posts the stored credentials to the session endpoint, and SessionUpdateListener handles the
     * reply with the given RetryCallback. With no local user, the body carries only the common
     * fields and this pageId. If building or posting throws, the catch only logs the message and
     * does not call the callback.
     */
    public static void refreshSession(Context ctx, RetryCallback callback) {
        UserLocal user = UserSession.loadLocalUser(ctx);
        try {
            final JSONObject params = buildCommonParams(ctx);
            params.put("pageId", "C1_007");
            // accountId is read from UserSession rather than from the loaded UserLocal. The
            // password goes out exactly as UserLocal stores it, with no hashing here.
            if (user != null) {
                params.put("accountId", UserSession.getAccountId(ctx));
                params.put("password", user.getPassword());
            }
            NetworkUtil.postJsonRequest(ctx, "https://m.app-host.example/rest/user/getNewSession",
                    params, new SessionUpdateListener(ctx, callback));
        } catch (Exception e) {
            Logger.log("ServiceManager", e.getMessage());
        }
    }

    /**
     * Reads versionName of this app's own package from PackageManager. If the lookup throws, the
     * stack trace is printed and the empty string is returned, so interfaceVersion is then sent
     * empty.
     */
    protected static String getAppVersionName(Context context) {
        String versionName = "";
        try {
            String pkName = context.getPackageName();
            versionName = context.getPackageManager().getPackageInfo(
                    pkName, 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionName;
    }

    /**
     * Builds the fields shared by every request; the pageId set here is a default that most
     * callers overwrite. If any step throws, the partly filled object is dropped and null is
     * returned. Callers that call put on the result straight away then throw NullPointerException,
     * and buildBaseParams turns that into its own null return.
     */
    protected static JSONObject buildCommonParams(Context context) {
        final JSONObject params = new JSONObject();
        try {
            params.put("clientId",  "android");
            // clientVersion carries the Android OS release string, not the app's version; the
            // app's version goes in interfaceVersion below.
            params.put("clientVersion", "" + Build.VERSION.RELEASE);
            final String deviceId = MyApplication.getInstance().getDeviceIdString();
            params.put("deviceId", MyApplication.getInstance().getDeviceIdString());
            params.put("appId", "004002");
            params.put("interfaceVersion", getAppVersionName(context));
            params.put("pageId", "C1_0001");
            // The timestamp and tokenId are derived from this one time string, so the two fields
            // always agree within a request.
            final String time = CommonUtils.formatDateTime(new Date());
            params.put("timestamp", time);
            // token: MD5 of the first 8 chars of the device id joined with the timestamp from index 8 on
            String tokenId = StringUtils.isNotEmpty(deviceId) && deviceId.length() > 8 ?
                Md5Util.md5(deviceId.substring(0, 8) + time.substring(8, time.length())) : "";
            // Example: for the 12-character device id "abcdefghijkl", the first 8 characters
            // "abcdefgh" are joined with the timestamp from index 8 on, and the result is hashed.
            // A device id that is empty or 8 characters or shorter yields an empty tokenId. A
            // timestamp shorter than 8 characters makes substring throw, and the catch then
            // returns null for the whole object.
            params.put("tokenId", tokenId);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return params;
    }

    /**
     * Adds the sessionId and accountId stored by UserSession to the common fields, for endpoints
     * that act as the logged-in user. If buildCommonParams returned null, the first put throws
     * NullPointerException, the catch prints it and null is returned. A later put on that null by
     * a caller then throws outside any JSONException handling.
     */
    protected static JSONObject buildBaseParams(Context context) {
        final JSONObject params = buildCommonParams(context);
        try {
            params.put("sessionId", UserSession.getSessionId(context));
            params.put("accountId", UserSession.getAccountId(context));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return params;
    }

    /**
     * Creates an account from the phone number and profile fields and parses the reply with
     * UserInfo.fromJson, the same parser that login and refreshUserInfo use. No session exists
     * yet, so only the common fields are used. The password is put unhashed as received, unlike
     * resetPasswordByLost and setNewPassword, which hash theirs here.
     */
    public static UserInfo register(Context ctx, String mobilePhone,
                                    String inviteCode,
                                    String nickName, String password,
                                    String headImgId, String gender,
                                    String countryCode, String recommendAccountId)
        throws JSONException {
        final JSONObject params = buildCommonParams(ctx);
        params.put("pageId", "C1_005");
        params.put("phoneNo", mobilePhone);
        params.put("password", password);
        params.put("nickName", nickName);
        params.put("inviteCode", "");
        params.put("recommendAccountId", recommendAccountId);
        params.put("headImgId", headImgId);
        params.put("gender", gender);
        params.put("countryCode", countryCode);
        return (UserInfo) UserInfo.fromJson(RequestManager.requestJson(ctx, "http://m.app-host.example/rest/user/register", params));
    }

    /**
     * Registers with three uploaded image ids in place of profile fields. countryCode falls back
     * to "+86" when it is null or empty. Trace for null: "".equals(null) is false, so the first
     * test is true, the second test is false, and the else branch runs.
     */
    public static UserInfo registerVerified(Context ctx, String phoneNo,
                                            String bizCardImgId, String idCardImgId,
                                            String personalImgId, String password,
                                            String recommendAccountId, String countryCode)
        throws JSONException {
        final JSONObject params = buildCommonParams(ctx);
        params.put("pageId", "P1_006");
        params.put("phoneNo", phoneNo);
        params.put("password", password);
        params.put("bizCardImgId", bizCardImgId);
        params.put("idCardImgId", idCardImgId);
        params.put("personalImgId", personalImgId);
        params.put("inviteCode", "");
        params.put("iosDeviceToken", "");
        params.put("recommendAccountId", recommendAccountId);
        if(!"".equals(countryCode) && countryCode != null) {
            params.put("countryCode", countryCode);
        } else {
            params.put("countryCode", "+86");
        }
        return (UserInfo) UserInfo.fromJson(RequestManager.requestJson(ctx, "http://m.app-host.example/rest/user/rmRegister", params));
    }

    /**
     * Sets a new password with only the common fields, no session. The new password is MD5-hashed
     * before sending. countryCode is sent as given, with none of the "+86" fallback used by the
     * captcha calls.
     */
    public static ServiceCallback resetPasswordByLost(Context ctx, String mobilePhone, String newPwd, String countryCode)
        throws JSONException {
        final JSONObject params = buildCommonParams(ctx);
        params.put("pageId", "C1_009");
        params.put("mobilePhone", mobilePhone);
        params.put("newPassword", Md5Util.md5(newPwd));
        params.put("countryCode", countryCode);
        return ServiceCallback.fromJson(RequestManager.requestJson(ctx, "http://m.app-host.example/rest/user/setNewPasswordByLost", params));
    }

    /**
     * Needs a session: the new number and the captcha travel with the sessionId and accountId from
     * buildBaseParams.
     */
    public static ServiceCallback changePhoneNumber(Context ctx, String newPhoneNO, String captcha) throws JSONException {
        final JSONObject params = buildBaseParams(ctx);
        params.put("pageId", "C2_024");
        params.put("newPhoneNo", newPhoneNO);
        params.put("captcha", captcha);
        return ServiceCallback.fromJson(RequestManager.requestJson(ctx, "http://m.app-host.example/rest/user/changePhoneNum", params));
    }

    /**
     * pageId comes from the caller, so one endpoint serves several screens. isForgetPassword is
     * added only when the flag is true, as the string "1". When the flag is false the key is
     * absent, not "0".
     */
    public static ServiceCallback sendCaptcha(Context ctx, String phoneNO, String pageId, boolean isForgetPass, String countryCode) throws JSONException {
        final JSONObject params = buildBaseParams(ctx);
        params.put("pageId", pageId);
        params.put("phoneNo", phoneNO);

        if (isForgetPass) {
            params.put("isForgetPassword", "1");
        }
        // Null or empty countryCode becomes "+86", by the same two-part test traced in
        // registerVerified.
        if(!"".equals(countryCode) && countryCode != null) {
            params.put("countryCode", countryCode);
        } else {
            params.put("countryCode", "+86");
        }
        return ServiceCallback.fromJson(RequestManager.requestJson(ctx, "http://m.app-host.example/rest/common/sendCaptcha", params));
    }

    /**
     * Checks a captcha for a phone number, with the same "+86" fallback as sendCaptcha. Its pageId
     * is fixed, unlike sendCaptcha's.
     */
    public static ServiceCallback verifyCaptcha(Context ctx, String phoneNO, String captcha, String countryCode) throws JSONException {
        final JSONObject params = buildBaseParams(ctx);
        params.put("pageId", "C1_008");
        params.put("phoneNo", phoneNO);
        params.put("captcha", captcha);
        if(!"".equals(countryCode) && countryCode != null) {
            params.put("countryCode", countryCode);
        } else {
            params.put("countryCode", "+86");
        }
        return ServiceCallback.fromJson(RequestManager.requestJson(ctx, "http://m.app-host.example/rest/common/verifyCaptcha", params));
    }

    /**
     * Both passwords are MD5-hashed here, so callers pass plain text. A value the caller has
     * already hashed would be hashed a second time.
     */
    public static ServiceCallback setNewPassword(Context ctx, String oldPwd, String newPwd) throws JSONException {
        final JSONObject params = buildBaseParams(ctx);
        params.put("pageId", "C2_026");
        params.put("oldPassword", Md5Util.md5(oldPwd));
        params.put("newPassword", Md5Util.md5(newPwd));
        return ServiceCallback.fromJson(RequestManager.requestJson(ctx, "http://m.app-host.example/rest/user/setNewPassword", params));
    }

    /**
     * Reloads the current user's profile with session fields only. The reply goes through the same
     * UserInfo.fromJson as login and register.
     */
    public static UserInfo refreshUserInfo(Context ctx) throws JSONException {
        final JSONObject params = buildBaseParams(ctx);
        params.put("pageId", "0001");
        return (UserInfo) UserInfo.fromJson(RequestManager.requestJson(ctx, "http://m.app-host.example/rest/user/refresh", params));
    }

    /**
     * Fetches the verification images for the session user and parses them with
     * ProVerifyImgInfo.fromJsonInfo.
     */
    public static ProVerifyImgInfo fetchVerifyImgs(Context ctx) throws JSONException {
        final JSONObject params = buildBaseParams(ctx);
        params.put("pageId", "P1_006");
        return ProVerifyImgInfo.fromJsonInfo(RequestManager.requestJson(ctx, "http://m.app-host.example/rest/user/getVerifyImgs", params));
    }

    /**
     * Sends the same three image-id fields as registerVerified, but under the logged-in session
     * instead of a phone number and password.
     */
    public static ServiceCallback reUploadVerifyImgs(Context ctx, String bizCardImgId, String idCardImgId, String personalImgId) throws JSONException {
        final JSONObject params = buildBaseParams(ctx);
        params.put("pageId", "P1_006");
        params.put("bizCardImgId", bizCardImgId);
        params.put("idCardImgId", idCardImgId);
        params.put("personalImgId", personalImgId);
        return ServiceCallback.fromJson(RequestManager.requestJson(ctx, "http://m.app-host.example/rest/user/reUploadVerifyImgs", params));
    }

    /**
     * Sends phone number, country code, account id and password as passed, with no hashing and no
     * country-code fallback. No session fields are added because none exists before login. This
     * method and refreshSession are the only calls here that use https.
     */
    public static UserInfo login(Context ctx, String phoneNo, String countryCode, String accountId, String password) throws JSONException {
        final JSONObject params = buildCommonParams(ctx);
        params.put("pageId", "C1_007");
        params.put("phoneNo", phoneNo);
        params.put("countryCode", countryCode);
        params.put("accountId", accountId);
        params.put("password", password);
        return (UserInfo) UserInfo.fromJson(RequestManager.requestJson(ctx, "https://m.app-host.example/rest/user/login", params));
    }

    /**
     * Ends the session on the server side; it carries only the session fields and its pageId.
     */
    public static ServiceCallback logout(Context ctx) throws JSONException {
        final JSONObject params = buildBaseParams(ctx);
        params.put("pageId", "C2_019");
        return ServiceCallback.fromJson(RequestManager.requestJson(ctx, "http://m.app-host.example/rest/user/logout", params));
    }

    /**
     * Generic single-field setter: event is appended to the user path to choose the endpoint, and
     * key names the one field. The int is sent as a string, so key "flag" with val 1 adds "flag":
     * "1".
     */
    public static ServiceCallback postUserAction(Context ctx, String pageId, String event, String key, int val) throws JSONException {
        final JSONObject params = buildBaseParams(ctx);
        params.put("pageId", pageId);
        params.put(key,val + "");
        return ServiceCallback.fromJson(RequestManager.requestJson(ctx, "http://m.app-host.example/rest/user/" + event, params));
    }

    /**
     * pageId comes from the caller; the reply is parsed by MySettings.fromJson_2.
     */
    public static MySettings fetchMySettings(Context ctx, String pageId) throws JSONException {
        final JSONObject params = buildBaseParams(ctx);
        params.put("pageId", pageId);
        return MySettings.fromJson_2(RequestManager.requestJson(ctx, "http://m.app-host.example/rest/user/getMySettings", params));
    }

    /**
     * Adds an institution preference by name and returns a StringServiceCallback.
     * deleteInstitutionPreference below removes one by id under the same pageId.
     */
    public static StringServiceCallback setInstitutionPreference(Context ctx, String institution) throws JSONException {
        final JSONObject params = buildBaseParams(ctx);
        params.put("pageId", "C2_007");
        params.put("institutionName", institution);
        return StringServiceCallback.fromJson_2(RequestManager.requestJson(ctx, "http://m.app-host.example/rest/user/setInstitutionPreferenceInfo", params));
    }

    /**
     * The argument is sent under institutionId even though setInstitutionPreference sends a name
     * under institutionName.
     */
    public static ServiceCallback deleteInstitutionPreference(Context ctx, String institution) throws JSONException {
        final JSONObject params = buildBaseParams(ctx);
        params.put("pageId", "C2_007");
        params.put("institutionId", institution);
        return ServiceCallback.fromJson(RequestManager.requestJson(ctx, "http://m.app-host.example/rest/user/deleteInstitutionPreferenceInfo", params));
    }

    /**
     * Both arrays are put unchanged; nothing here checks that they have equal lengths.
     * setRiskPreferenceByRM sends the same two fields and pageId to a different endpoint.
     */
    public static ServiceCallback setRiskPreference(Context ctx, JSONArray questionId, JSONArray questionOptionIndex) throws JSONException {
        final JSONObject params = buildBaseParams(ctx);
        params.put("pageId", "C2_005");
        params.put("questionId", questionId);
        params.put("questionAnswer", questionOptionIndex);
        return ServiceCallback.fromJson(RequestManager.requestJson(ctx, "http://m.app-host.example/rest/user/setRMPreferenceInfo", params));
    }

    /**
     * Both lists arrive as JSON array text and are parsed here. "[1,2]" becomes a two-element
     * array. Text that is not a JSON array, such as "1,2", makes the JSONArray constructor throw
     * JSONException before any request is made.
     */
    static public ServiceCallback setQualifiedInvestorsInfo(Context ctx, String questionId, String questionAnswer) throws JSONException {
        final JSONObject params = buildBaseParams(ctx);
        params.put("pageId", "C2_006");
        JSONArray jsonQuestionId = new JSONArray(questionId);
        JSONArray jsonQuestionAnswer = new JSONArray(questionAnswer);
        params.put("questionId", jsonQuestionId);
        params.put("questionAnswer", jsonQuestionAnswer);
        return ServiceCallback.fromJson(RequestManager.requestJson(ctx, "http://m.app-host.example/rest/user/setQualifiedPrivateInvestorsInfo", params));
    }

    /**
     * The array is sent under productCode, not under the parameter's name.
     */
    public static ServiceCallback setProductPreference(Context ctx, JSONArray productType) throws JSONException {
        final JSONObject params = buildBaseParams(ctx);
        params.put("pageId", "C2_034");
        params.put("productCode", productType);
        return ServiceCallback.fromJson(RequestManager.requestJson(ctx, "http://m.app-host.example/rest/user/setProductPreferenceInfo", params));
    }

    /**
     * investPeriod is forwarded as an opaque string with no validation.
     */
    public static ServiceCallback setInvestPeriod(Context ctx, String investPeriod) throws JSONException {
        final JSONObject params = buildBaseParams(ctx);
        params.put("pageId", "C2_033");
        params.put("investPeriod", investPeriod);
        return ServiceCallback.fromJson(RequestManager.requestJson(ctx, "http://m.app-host.example/rest/user/setInvestPeriod", params));
    }

    /**
     * Parses activity as JSON array text, the same way as setQualifiedInvestorsInfo, and sends it
     * under activityCode. Malformed text throws JSONException before sending.
     */
    public static ServiceCallback setActivityPreference(Context ctx, String activity) throws JSONException {
        final JSONObject params = buildBaseParams(ctx);
        params.put("pageId", "C2_004");
        JSONArray jsonActivity = new JSONArray(activity);
        params.put("activityCode", jsonActivity);
        return ServiceCallback.fromJson(RequestManager.requestJson(ctx, "http://m.app-host.example/rest/user/setActivityPreferenceInfo", params));
    }

    /**
     * The catalog array is sent unchanged under investedProductCatalogCode.
     */
    public static ServiceCallback setInvestedProductCatalog(Context ctx, JSONArray catalogInfo) throws JSONException {
        final JSONObject params = buildBaseParams(ctx);
        params.put("pageId", "C2_036");
        params.put("investedProductCatalogCode", catalogInfo);
        return ServiceCallback.fromJson(RequestManager.requestJson(ctx, "http://m.app-host.example/rest/user/setInvestedProductCatalogInfo", params));
    }

    /**
     * The int flag is sent as a string, so 0 becomes "0". No range check is made, and any int
     * passes through.
     */
    public static ServiceCallback setPrivacyContactListEnabled(Context ctx, int enabled) throws JSONException {
        final JSONObject params = buildBaseParams(ctx);
        params.put("pageId", "C2_015");
        params.put("contactListEnableFlag", enabled + "");
        return ServiceCallback.fromJson(RequestManager.requestJson(ctx, "http://m.app-host.example/rest/user/setPrivacyContactListEnableFlag", params));
    }

    /**
     * Same fields and pageId as setRiskPreference; only the endpoint differs.
     */
    public static ServiceCallback setRiskPreferenceByRM(Context ctx, JSONArray questionId, JSONArray questionAnswer) throws JSONException {
        final JSONObject params = buildBaseParams(ctx);
        params.put("pageId", "C2_005");
        params.put("questionId", questionId);
        params.put("questionAnswer", questionAnswer);
        return ServiceCallback.fromJson(RequestManager.requestJson(ctx, "http://m.app-host.example/rest/user/setRMPreferenceInfoByRM", params));
    }

    /**
     * Both the flag string and the pageId come from the caller.
     */
    public static ServiceCallback setExtendRelationship(Context ctx, String flag, String pageId) throws JSONException {
        final JSONObject params = buildBaseParams(ctx);
        params.put("pageId", pageId);
        params.put("extendRelationshipFlag", flag);
        return ServiceCallback.fromJson(RequestManager.requestJson(ctx, "http://m.app-host.example/rest/user/setExtendRelationship", params));
    }

    /**
     * Asynchronous, with no session fields and no pageId override, so the default pageId from
     * buildCommonParams is sent. The caller's NetworkCallback is passed straight through with no
     * wrapping listener.
     */
    public static void fetchDiscussions(Context ctx, NetworkCallback callback) {
        final JSONObject params = buildCommonParams(ctx);
        NetworkUtil.postJsonRequest(ctx, "http://m.app-host.example/rest/topic/getDiscussions", params, callback);
    }

    /**
     * Same shape as fetchDiscussions: common fields only, default pageId, and the caller's
     * NetworkCallback used directly.
     */
    public static void fetchForums(Context ctx, NetworkCallback callback) {
        final JSONObject params = buildCommonParams(ctx);
        NetworkUtil.postJsonRequest(ctx, "http://m.app-host.example/rest/topic/getForums", params, callback);
    }

    /**
     * Pages the square feed with session fields; page number and size go out as strings, so page 2
     * is sent as "2". SquareResponseListener gets the callback and every request argument. A
     * failure while building or posting is logged and reported through onFailure instead of being
     * thrown.
     */
    public static void fetchSquareList(Context ctx, int pageNo, int pageSize, String originalId,
                                       ResultCallback<BeanSquare> callback) {
        try {
            final JSONObject params = buildBaseParams(ctx);
            params.put("pageId", "C4_001");
            params.put("originalId", originalId);
            params.put("pageSize", pageSize + "");
            params.put("pageNo", pageNo + "");
            NetworkUtil.postJsonRequest(ctx, "http://m.app-host.example/rest/topic/getPagingSquareList", params,
                new SquareResponseListener(callback, ctx, pageNo, pageSize, originalId));
        } catch (Exception ex) {
            Logger.log("ServiceManager", ex.getMessage());
            callback.onFailure();
        }
    }

    /**
     * Unlike fetchSquareList, pageSize and pageNo are sent as JSON numbers and no session fields
     * are included. originalId and tagTime pass through as given. JSONObject.put with a null value
     * removes the key instead of storing null, so a null tagTime simply leaves the field out.
     */
    public static void fetchTopicsByDiscussion(Context ctx, String originalId, int pageSize, String discussionId, int pageNo,
                                               String tagTime, final ResultCallback<BeanArticleList> callback) {
       try {
           final JSONObject params = buildCommonParams(ctx);
           params.put("pageId", "C15_001");
           params.put("originalId", originalId);
           params.put("tagTime", tagTime);
           params.put("pageSize", pageSize);
           params.put("discussionId", discussionId);
           params.put("pageNo", pageNo);
           NetworkUtil.postJsonRequest(ctx, "http://m.app-host.example/rest/topic/getPagingTopicsByDiscussion", params, new ArticleListCallback(callback, ctx, originalId, pageSize, discussionId, pageNo, tagTime));
       } catch(Exception ex) {
           callback.onFailure();
       }
    }

    /**
     * Same fields and pageId as fetchTopicsByDiscussion, with forumId in place of discussionId, a
     * different endpoint and ArticleListSecondCallback as the listener.
     */
    public static void fetchArticlesByForum(Context ctx, String originalId, int pageSize, String forumId, int pageNo,
                                               String tagTime, final ResultCallback<BeanArticleList> callback) {
        try {
            final JSONObject params = buildCommonParams(ctx);
            params.put("pageId", "C15_001");
            params.put("originalId", originalId);
            params.put("tagTime", tagTime);
            params.put("pageSize", pageSize);
            params.put("forumId", forumId);
            params.put("pageNo", pageNo);
            NetworkUtil.postJsonRequest(ctx, "http://m.app-host.example/rest/topic/getPagingArticlesByForum", params, new ArticleListSecondCallback(callback, ctx, originalId, pageSize, forumId, pageNo, tagTime));
        } catch(Exception ex) {
            callback.onFailure();
        }
    }

    /**
     * lastId is sent as originalId, homeTime as tagTime and cnt as pageSize, which are the field
     * names of the two topic calls above. No session fields are sent, so the home page request
     * does not depend on being logged in.
     */
    public static void fetchHomePage(Context ctx, String lastId, int cnt, int pageNo, String homeTime, final ResultCallback<BeanImgArticles> callback) {
        try {
            final JSONObject params = buildCommonParams(ctx);
            params.put("pageId", "C15_001");
            params.put("originalId", lastId);
            params.put("tagTime", homeTime);
            params.put("pageSize", cnt);
            params.put("pageNo", pageNo);
            NetworkUtil.postJsonRequest(ctx, "http://m.app-host.example/rest/topic/getHomePage", params, new ImgArticlesCallback(callback, ctx, lastId, cnt, pageNo, homeTime));
        } catch (Exception ex) {
            callback.onFailure();
        }
    }

    /**
     * id goes under postTypeCode, mode under type, and idArray under topicIds. The pageId put
     * comes last, but order does not matter because put replaces the default by key. Build or post
     * failures are logged and then reported through onFailure.
     */
    public static void commentTopic(Context ctx, String id, String content, String mode,
                                    JSONArray idArray, final ResultCallback<BeanCommenter> callback) {
        try {
            final JSONObject params = buildBaseParams(ctx);
            params.put("postTypeCode", id);
            params.put("commentContent", content);
            params.put("type", mode);
            params.put("topicIds", idArray);
            params.put("pageId", "C10_002");
            NetworkUtil.postJsonRequest(ctx, "http://m.app-host.example/rest/topic/commentTopic", params, new CommenterCallback(callback, ctx, id, content, mode, idArray));
        } catch (Exception ex) {
            Logger.log("ServiceManager", ex.getMessage());
            callback.onFailure();
        }
    }

    /**
     * attrCode is JSON array text parsed here, so malformed text throws JSONException before the
     * request. The endorsed account is sent as visitedAccountId.
     */
    public static ServiceCallback endorseUser(Context ctx, String id, String attrCode)
        throws JSONException {
        final JSONObject params = buildBaseParams(ctx);
        params.put("attrCode", new JSONArray(attrCode));
        params.put("visitedAccountId", id);
        params.put("pageId", "C3_002");
        return ServiceCallback.fromJson(RequestManager.requestJson(ctx, "http://m.app-host.example/rest/user/endorse", params));
    }

    /**
     * Loads the business card of another account, given by id, and parses it with
     * BizCardInfo.fromJson_2.
     */
    public static BizCardInfo fetchBizCardInfo(Context ctx, String id) throws JSONException {
        final JSONObject params = buildBaseParams(ctx);
        params.put("pageId", "C3_002");
        params.put("visitedAccountId", id);
        return BizCardInfo.fromJson_2(RequestManager.requestJson(ctx, "http://m.app-host.example/rest/user/getBizCardInfoByOthers", params));
    }

    /**
     * Loads the session user's own card; it sends no visitedAccountId, only the session fields.
     */
    public static BizCardInfo fetchBizCardInfoForEdit(Context ctx) throws JSONException {
        final JSONObject params = buildBaseParams(ctx);
        params.put("pageId", "C3_002");
        return BizCardInfo.fromJson_2(RequestManager.requestJson(ctx, "http://m.app-host.example/rest/user/getBizCardInfoForEdit", params));
    }

    /**
     * The search criteria string is forwarded as is, and the reply is parsed into the same
     * BizCardInfo type as a card lookup.
     */
    public static BizCardInfo searchUserInfo(Context ctx, String criteria) throws JSONException {
        final JSONObject params = buildBaseParams(ctx);
        params.put("pageId", "C2_013");
        params.put("criteria", criteria);
        return BizCardInfo.fromJson_2(RequestManager.requestJson(ctx, "http://m.app-host.example/rest/user/searchUserInfo", params));
    }

    /**
     * Sends pageNo and length as strings under pageNo and pageSize, and forwards idArray. It
     * parses the reply as a FriendCircleList, while fetchBizCardFriends posts to the same endpoint
     * with pageNum and parses a FriendList.
     */
    public static FriendCircleList fetchBizCardFriendCircle(final Context ctx,
                                                            final String visitedAccountId,
                                                            final int pageNo,
                                                            final int length,
                                                            final String originalId,
                                                            final JSONArray idArray)
        throws JSONException {
        final JSONObject params = buildBaseParams(ctx);
        params.put("pageId", "C3_002");
        params.put("pageNo", pageNo + "");
        params.put("pageSize", length + "");
        params.put("visitedAccountId", visitedAccountId);
        params.put("originalId", originalId);
        params.put("idArray", idArray);
        return FriendCircleList.fromJson_2(RequestManager.requestJson(ctx, "http://m.app-host.example/rest/user/getBizCardPagingFriends", params));
    }

    /**
     * visitedAccountId is the user's own account id. pageId is put twice; JSONObject.put replaces
     * by key, so the body carries the second value, C3_002.
     */
    public static FriendList fetchBizCardFriendsSelf(Context ctx) throws JSONException {
        final JSONObject params = buildBaseParams(ctx);
        params.put("pageId", "C7_001");
        params.put("visitedAccountId", UserSession.getAccountId(ctx));
        params.put("pageId", "C3_002");
        return (FriendList) FriendList.fromJson(RequestManager.requestJson(ctx, "http://m.app-host.example/rest/user/getBizCardFriends", params));
    }

    /**
     * Pages another account's friends; pageNum and pageSize are sent as strings.
     */
    public static FriendList fetchBizCardFriends(Context ctx, String visitedAccountId, int pageNum, int length) throws JSONException {
        final JSONObject params = buildBaseParams(ctx);
        params.put("pageId", "C3_002");
        params.put("pageNum", pageNum + "");
        params.put("pageSize", length + "");
        params.put("visitedAccountId", visitedAccountId);
        return (FriendList) FriendList.fromJson(RequestManager.requestJson(ctx, "http://m.app-host.example/rest/user/getBizCardPagingFriends", params));
    }

    /**
     * Same fields as fetchBizCardFriends, posted to the common-friends endpoint.
     */
    public static FriendList fetchCommonFriends(Context ctx, String visitedAccountId, int pageNum, int length) throws JSONException {
        final JSONObject params = buildBaseParams(ctx);
        params.put("pageId", "C3_002");
        params.put("pageNum", pageNum + "");
        params.put("pageSize", length + "");
        params.put("visitedAccountId", visitedAccountId);
        return (FriendList) FriendList.fromJson(RequestManager.requestJson(ctx, "http://m.app-host.example/rest/user/getBizCardPagingCommonFriends", params));
    }

    /**
     * type chooses the endpoint: "0" or any other value, including null, uses the friends path;
     * "1" the following-and-followers path; "2" the followings path; "3" the followers path. The
     * literal is the receiver of equals, so a null type cannot throw. visitedAccountId is always
     * the session user, and the pageId put twice ends as C3_002.
     */
    public static FriendCircleList fetchFriendCircleByType(Context ctx, String type, String id, int pageNum, int length, JSONArray idArray)
        throws JSONException {
        final JSONObject params = buildBaseParams(ctx);
        params.put("pageId", "C7_001");
        params.put("visitedAccountId", UserSession.getAccountId(ctx));
        params.put("pageId", "C3_002");
        params.put("originalId", id);
        params.put("pageSize", pageNum);
        params.put("pageNo", length);
        params.put("idArray", idArray);
        String action = "http://m.app-host.example/rest/user/getBizCardPagingFriends";
        if ("0".equals(type)) {
            action = "http://m.app-host.example/rest/user/getBizCardPagingFriends";
        } else if ("1".equals(type)) {
            action = "http://m.app-host.example/rest/user/getBizCardPagingFollowingAndFollowers";
        } else if ("2".equals(type)) {
            action = "http://m.app-host.example/rest/user/getBizCardPagingFollowings";
        } else if ("3".equals(type)) {
            action = "http://m.app-host.example/rest/user/getBizCardPagingFollowers";
        }
        return FriendCircleList.fromJson_2(RequestManager.requestJson(ctx, action, params));
    }

    /**
     * Uses the same type-to-endpoint mapping as fetchFriendCircleByType, but on the non-paging
     * endpoints, and parses a FriendList.
     */
    public static FriendList fetchBizCardFriendsByType(Context ctx, String type) throws JSONException {
        final JSONObject params = buildBaseParams(ctx);
        params.put("pageId", "C7_001");
        params.put("visitedAccountId", UserSession.getAccountId(ctx));
        params.put("pageId", "C3_002");
        String action = "http://m.app-host.example/rest/user/getBizCardFriends";
        if ("0".equals(type)) {
            action = "http://m.app-host.example/rest/user/getBizCardFriends";
        } else if ("1".equals(type)) {
            action = "http://m.app-host.example/rest/user/getBizCardFollowingAndFollowers";
        } else if ("2".equals(type)) {
            action = "http://m.app-host.example/rest/user/getBizCardFollowings";
        } else if ("3".equals(type)) {
            action = "http://m.app-host.example/rest/user/getBizCardFollowers";
        }
        return (FriendList) FriendList.fromJson(RequestManager.requestJson(ctx, action, params));
    }

    /**
     * The accountId argument replaces the session accountId that buildBaseParams put, because put
     * overwrites by key. The body therefore names this account, while the sessionId still belongs
     * to the logged-in user.
     */
    public static PersonList fetchFriendsInGroup(Context ctx, String accountId, String groupId, int pageNum, int pageSize) throws JSONException {
        final JSONObject params = buildBaseParams(ctx);
        params.put("pageId", "C3_002");
        params.put("pageNum", pageNum + "");
        params.put("pageSize", pageSize + "");
        params.put("groupId", groupId);
        params.put("accountId", accountId);
        return PersonList.fromJsonPersons(RequestManager.requestJson(ctx, "http://m.app-host.example/rest/group/getPagingFriendsInGroup", params));
    }

    /**
     * As in fetchFriendsInGroup, the accountId argument overwrites the session accountId in the
     * body.
     */
    public static PersonList fetchFollowingsInGroup(Context ctx, String accountId, String groupId, int pageNum, int pageSize) throws JSONException {
        final JSONObject params = buildBaseParams(ctx);
        params.put("pageId", "C3_002");
        params.put("pageNum", pageNum + "");
        params.put("pageSize", pageSize + "");
        params.put("groupId", groupId);
        params.put("accountId", accountId);
        return PersonList.fromJsonPersons(RequestManager.requestJson(ctx, "http://m.app-host.example/rest/group/getPagingFollowingsInGroup", params));
    }

    /**
     * Same field layout and accountId overwrite as the two group calls above.
     */
    public static PersonList fetchGuestsInGroup(Context ctx, String accountId, String groupId, int pageNum, int pageSize) throws JSONException {
        final JSONObject params = buildBaseParams(ctx);
        params.put("pageId", "C3_002");
        params.put("pageNum", pageNum + "");
        params.put("pageSize", pageSize + "");
        params.put("groupId", groupId);
        params.put("accountId", accountId);
        return PersonList.fromJsonPersons(RequestManager.requestJson(ctx, "http://m.app-host.example/rest/group/getPagingGuestsInGroup", params));
    }

    /**
     * Passes "blacklist" as the second argument of FriendList.fromJson. fetchRecommendedFriends
     * and fetchEndorsementUsers use the same overload with their own names.
     */
    public static FriendList fetchBlacklist(Context ctx) throws JSONException {
        final JSONObject params = buildBaseParams(ctx);
        params.put("pageId", "C2_030");
        return FriendList.fromJson(RequestManager.requestJson(ctx, "http://m.app-host.example/rest/user/getBlacklists", params), "blacklist");
    }

    /**
     * phones is one string sent under phoneNo. The raw reply JSONObject is returned without
     * parsing into a bean. Any throwable is rethrown unchanged through sneakyThrow.
     */
    public static JSONObject fetchLatestStatusByPhone(Context ctx, String phones) throws JSONException {
        try {
            final JSONObject params = buildBaseParams(ctx);
            params.put("pageId", "C2_015");
            params.put("phoneNo", phones);
            List<Header> headers = new ArrayList<Header>();
            headers.add(new BasicHeader("Content-Type", "application/json"));
            Header[] headerArray = new Header[headers.size()];
            headers.toArray(headerArray);
            return RequestManager.requestJson(ctx, "http://m.app-host.example/rest/user/getLastestStatusByPhone", params);
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Pages the recommended relationships with pageNum and pageSize as strings, and reads them via
     * the "recommendUsers" argument.
     */
    public static FriendList fetchRecommendedFriends(Context ctx, int pageNum, int pageSize) throws JSONException {
        final JSONObject params = buildBaseParams(ctx);
        params.put("pageId", "C4_001");
        params.put("pageNum", pageNum + "");
        params.put("pageSize", pageSize + "");
        return FriendList.fromJson(RequestManager.requestJson(ctx, "http://m.app-host.example/rest/user/getPagingSystemRecommendRelationship", params), "recommendUsers");
    }

    /**
     * Declares no checked exception, yet through sneakyThrow a JSONException from put or
     * requestJson still reaches the caller unchanged. A caller that catches only RuntimeException
     * will not see it. The raw reply is returned unparsed.
     */
    public static JSONObject fetchContactStatuses(Context ctx, JSONArray phones) {
        try {
            final JSONObject params = buildBaseParams(ctx);
            params.put("pageId", "C2_015");
            params.put("contactList", phones);
            List<Header> headers = new ArrayList<Header>();
            headers.add(new BasicHeader("Content-Type", "application/json"));
            Header[] headerArray = new Header[headers.size()];
            headers.toArray(headerArray);
            return RequestManager.requestJson(ctx, "http://m.app-host.example/rest/user/getStatusByMatchingContactAddr", params);
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Session-only request whose reply is parsed by ChatGroupListResponse.fromJson2.
     */
    public static ChatGroupListResponse fetchGroupContactAddr(Context ctx) throws JSONException {
        final JSONObject params = buildBaseParams(ctx);
        params.put("pageId", "C7_001");
        return ChatGroupListResponse.fromJson2(RequestManager.requestJson(ctx, "http://m.app-host.example/rest/relationship/getGroupContactAddr", params));
    }

    /**
     * Blocking form: the reply is parsed into RelationShip and returned. updateRelationshipStatus
     * below sends identical fields to the same endpoint asynchronously.
     */
    public static RelationShip setRelationshipStatus(Context ctx, String recommendAccountId, String noticeId, String relationStatus, String relationActionType)
        throws JSONException {
        final JSONObject params = buildBaseParams(ctx);
        params.put("pageId", "C3_017");
        params.put("visitedAccountId", recommendAccountId);
        params.put("noticeId", noticeId);
        params.put("relationStatus", relationStatus);
        params.put("relationActionType", relationActionType);
        return RelationShip.fromJson_2(RequestManager.requestJson(ctx, "http://m.app-host.example/rest/relationship/setRelationshipStatus", params));
    }

    /**
     * Asynchronous twin of setRelationshipStatus; RelationShipResponseListener receives the
     * callback and all four arguments. A build or post failure calls onFailure.
     */
    public static void updateRelationshipStatus(Context ctx, String id, String noticeId, String status, String mode,
                                                ResultCallback<BeanRelationShip> callback) {
        try {
            final JSONObject params = buildBaseParams(ctx);
            params.put("pageId", "C3_017");
            params.put("visitedAccountId", id);
            params.put("noticeId", noticeId);
            params.put("relationStatus", status);
            params.put("relationActionType", mode);
            NetworkUtil.postJsonRequest(ctx, "http://m.app-host.example/rest/relationship/setRelationshipStatus", params, new RelationShipResponseListener(callback, ctx, id, noticeId, status, mode));
        } catch (Exception ex) {
            callback.onFailure();
        }

    }

    /**
     * lastId is sent as lastVisitId; RemindsResponseListener receives the callback and lastId.
     */
    public static void fetchRelationshipReminders(Context ctx, String lastId, final ResultCallback<BeanReminds> callback) {
        try {
            final JSONObject params = buildBaseParams(ctx);
            params.put("pageId", "C6_001");
            params.put("lastVisitId", lastId);
            NetworkUtil.postJsonRequest(ctx, "http://m.app-host.example/rest/relationship/getRelationshipReminders", params, new RemindsResponseListener(callback, ctx, lastId));
        } catch (Exception ex) {
            callback.onFailure();
        }
    }

    /**
     * Uses the same lastVisitId field as fetchRelationshipReminders. The reply reaches the
     * callback typed as BeanBase.
     */
    public static void clearRelationshipReminders(Context ctx, String id, final ResultCallback<BeanBase> callback) {
        try {
            final JSONObject params = buildBaseParams(ctx);
            params.put("pageId", "C3_017");
            params.put("lastVisitId", id);
            NetworkUtil.postJsonRequest(ctx, "http://m.app-host.example/rest/relationship/clearRelationshipReminders", params, new SeminarListPageListener(callback, ctx, id));
        } catch (Exception ex) {
            callback.onFailure();
        }
    }

    /**
     * Session-only request whose reply is parsed by MyInfo.fromJson_2.
     */
    public static MyInfo fetchMineInfo(Context ctx) throws JSONException {
        final JSONObject params = buildBaseParams(ctx);
        params.put("pageId", "C3_002");
        return MyInfo.fromJson_2(RequestManager.requestJson(ctx, "http://m.app-host.example/rest/user/getMineInfo", params));
    }

    /**
     * mode chooses the target field for id1: 0 accuseAccountId, 1 productId, 2 activityId, 3 and 6
     * topicId, 4 onlineActivityId, 5 groupId. Modes 3 and 6 differ only in endpoint. Mode 0 sends
     * no accuseTypeCode, so id2 is ignored there. For any mode outside 0–6 nothing is added and
     * action stays null when passed to requestJson.
     */
    public static ServiceCallback accuseContent(Context ctx, String id1, String id2, String id3, int mode) throws JSONException {
        final JSONObject params = buildBaseParams(ctx);
        String action = null;
        if(mode == 0) {
            params.put("pageId", "C2_018");
            params.put("accuseAccountId", id1);
            params.put("accuseContent", id3);
            action = "http://m.app-host.example/rest/user/accuseBizCard";
        } else if(mode == 1) {
            params.put("pageId", "C5_002");
            params.put("productId", id1);
            params.put("accuseTypeCode", id2);
            params.put("accuseContent", id3);
            action = "http://m.app-host.example/rest/product/accuseProduct";
        } else if(mode == 2) {
            params.put("pageId", "C11_002");
            params.put("activityId", id1);
            params.put("accuseTypeCode", id2);
            params.put("accuseContent", id3);
            action = "http://m.app-host.example/rest/activity/accuseActivity";
        } else if(mode == 3) {
            params.put("pageId", "C10_002");
            params.put("topicId", id1);
            params.put("accuseTypeCode", id2);
            params.put("accuseContent", id3);
            action = "http://m.app-host.example/rest/topic/accuseTopic";
        } else if(mode == 4) {
            params.put("pageId", "C12_002");
            params.put("onlineActivityId", id1);
            params.put("accuseTypeCode", id2);
            params.put("accuseContent", id3);
            action = "http://m.app-host.example/rest/onlineactivity/accuseOnlineActivity";
        } else if(mode == 5) {
            params.put("pageId", "C12_002");
            params.put("groupId", id1);
            params.put("accuseTypeCode", id2);
            params.put("accuseContent", id3);
            action = "http://m.app-host.example/rest/group/accuseGroup";
        } else if(mode == 6) {
            params.put("pageId", "C10_002");
            params.put("topicId", id1);
            params.put("accuseTypeCode", id2);
            params.put("accuseContent", id3);
            action = "http://m.app-host.example/rest/topic/accuseArticle";
        }
        return ServiceCallback.fromJson(RequestManager.requestJson(ctx, action, params));
    }

    /**
     * Pages another account's online activities with string page fields. SeminarPageListener
     * receives the callback and every argument.
     */
    public static void fetchOnlineActivities(Context ctx, String id, int pageNum, int pageSize,
                                             ResultCallback<BeanSeminarList> callback) {
        try {
            final JSONObject params = buildBaseParams(ctx);
            params.put("pageId", "C3_002");
            params.put("pageNum", pageNum + "");
            params.put("pageSize", pageSize + "");
            params.put("visitedAccountId", id);
            NetworkUtil.postJsonRequest(ctx, "http://m.app-host.example/rest/onlineactivity/getBizCardPagingOnlineActivities", params, new SeminarPageListener(callback, ctx, id, pageNum, pageSize));
        } catch (Exception ex) {
            callback.onFailure();
        }
    }

    /**
     * Same field layout as fetchOnlineActivities, on the products endpoint, with
     * ProductListPageListener.
     */
    public static void fetchBizCardProducts(Context ctx, String id, int pageNum, int pageSize,
                                            ResultCallback<BeanProductList> callback) {
        try {
            final JSONObject params = buildBaseParams(ctx);
            params.put("pageId", "C3_002");
            params.put("pageNum", pageNum + "");
            params.put("pageSize", pageSize + "");
            params.put("visitedAccountId", id);
            NetworkUtil.postJsonRequest(ctx, "http://m.app-host.example/rest/product/getBizCardPagingProducts", params, new ProductListPageListener(callback, ctx, id, pageNum, pageSize));
        } catch (Exception ex) {
            callback.onFailure();
        }
    }

    /**
     * Same field layout as fetchOnlineActivities, on the topics endpoint, with TopicsPageListener.
     */
    public static void fetchBizCardTopics(Context ctx, String id, int pageNum, int pageSize, ResultCallback<BeanTopics> callback) {
        try {
            final JSONObject params = buildBaseParams(ctx);
            params.put("pageId", "C3_002");
            params.put("pageNum", pageNum + "");
            params.put("pageSize", pageSize + "");
            params.put("visitedAccountId", id);
            NetworkUtil.postJsonRequest(ctx, "http://m.app-host.example/rest/topic/getBizCardPagingTopics", params, new TopicsPageListener(callback, ctx, id, pageNum, pageSize));
        } catch (Exception ex) {
            callback.onFailure();
        }
    }

    /**
     * Blocking counterpart of the paged card lookups above; it returns the parsed ActivityList
     * directly.
     */
    public static ActivityList fetchBizCardActivities(Context ctx, String id, int pageNum, int length) throws JSONException {
        final JSONObject params = buildBaseParams(ctx);
        params.put("pageId", "C3_002");
        params.put("pageNum", pageNum + "");
        params.put("pageSize", length + "");
        params.put("visitedAccountId", id);
        return ActivityList.fromJson_2(RequestManager.requestJson(ctx, "http://m.app-host.example/rest/activity/getBizCardPagingActivities", params));
    }

    /**
     * The feedback text is forwarded as is under the session fields.
     */
    public static ServiceCallback submitFeedback(Context ctx, String feedback) throws JSONException {
        final JSONObject params = buildBaseParams(ctx);
        params.put("pageId", "C2_018");
        params.put("feedback", feedback);
        return ServiceCallback.fromJson(RequestManager.requestJson(ctx, "http://m.app-host.example/rest/user/setFeedback", params));
    }

    /**
     * Sends the screen width and height from CommonUtils as JSON numbers, with no session fields.
     * The reply is converted by BeanAdvertisingWelcome.jsonToBean.
     */
    public static BeanAdvertisingWelcome fetchWelcomeAd(Context ctx) throws JSONException {
        final JSONObject params = buildCommonParams(ctx);
        params.put("pageId", "C1_001");
        params.put("appWidth", CommonUtils.getScreenWidth(ctx));
        params.put("appHeight", CommonUtils.getScreenHeight(ctx));
        return BeanAdvertisingWelcome.jsonToBean(RequestManager.requestJson(ctx, "http://m.app-host.example/rest/common/getWaitImg", params));
    }

    /**
     * Common fields only, so the version list can be fetched before login.
     */
    public static AppVersionList fetchVersionList(Context ctx) throws JSONException {
        final JSONObject params = buildCommonParams(ctx);
        params.put("pageId", "C15_001");
        return AppVersionList.fromJson(RequestManager.requestJson(ctx, "http://m.app-host.example/rest/common/getVersionList", params));
    }

    /**
     * The password is MD5-hashed here, and pageId comes from the caller. The reply is parsed into
     * a ChangePasswordResult.
     */
    public static ChangePasswordResult verifyPassword(Context ctx, String password, String pageId)
        throws JSONException {
        final JSONObject params = buildBaseParams(ctx);
        params.put("pageId", pageId);
        params.put("password", Md5Util.md5(password));
        return ChangePasswordResult.fromJson_2(RequestManager.requestJson(ctx, "http://m.app-host.example/rest/user/verifyPassword", params));
    }

    /**
     * Common fields only; the install id, market code and install type are forwarded as given.
     */
    public static ServiceCallback saveInstallLog(Context ctx, String clientInstallId, String marketCode, String installType)
        throws JSONException {
        final JSONObject params = buildCommonParams(ctx);
        params.put("pageId", "C3_002");
        params.put("clientInstallId", clientInstallId);
        params.put("marketCode", marketCode);
        params.put("installType", installType);
        return ServiceCallback.fromJson(RequestManager.requestJson(ctx, "http://m.app-host.example/rest/common/saveAndroidInstallLog", params));
    }

    /**
     * lastId and a numeric pageSize select the page of comments for topicId. Build or post
     * failures are logged and then reported through onFailure.
     */
    public static void fetchTopicComments(Context ctx, String id, String lastId, int pageSize,
                                          final ResultCallback<Comments> callback) {
        try {
            final JSONObject params = buildBaseParams(ctx);
            params.put("pageId", "C10_002");
            params.put("topicId", id);
            params.put("lastId", lastId);
            params.put("pageSize", pageSize);
            NetworkUtil.postJsonRequest(ctx, "http://m.app-host.example/rest/topic/sortDescPagingTopicComments", params, new CommentsPageCallback(callback, ctx, id, lastId, pageSize));
        } catch (Exception ex) {
            Logger.log("ServiceManager", ex.getMessage());
            callback.onFailure();
        }
    }

    /**
     * No pageId override, so the default is sent. The full reply is logged at error level before
     * parsing; if requestJson returned null, toString would throw NullPointerException here.
     */
    public static BeanAtMeLists fetchAtMeList(Context ctx, String lastId, int pageSize) throws JSONException {
        final JSONObject params = buildBaseParams(ctx);
        params.put("lastVisitId", lastId);
        params.put("pageSize", pageSize);
        JSONObject json = RequestManager.requestJson(ctx, "http://m.app-host.example/rest/topic/getAtMeList", params);
        Log.e("ServiceManager", json.toString());
        return BeanAtMeLists.fromJson(json, "atMeList");
    }

    /**
     * Same fields as fetchAtMeList, without the logging. It passes "mySendCommentList" as the
     * second argument of BeanAtMeLists.fromJson.
     */
    public static BeanAtMeLists fetchMyCommentList(Context ctx, String lastId, int pageSize) throws JSONException {
        final JSONObject params = buildBaseParams(ctx);
        params.put("lastVisitId", lastId);
        params.put("pageSize", pageSize);
        return BeanAtMeLists.fromJson(RequestManager.requestJson(ctx, "http://m.app-host.example/rest/topic/getMyCommentList", params), "mySendCommentList");
    }

    /**
     * Reports a share of bizId of the given type through the given channel. The reply is parsed
     * into a StringServiceCallback.
     */
    public static StringServiceCallback shareContent(Context ctx, String bizId, String type, String channel) throws JSONException {
        final JSONObject params = buildBaseParams(ctx);
        params.put("pageId", "C10_002");
        params.put("bizId", bizId);
        params.put("bizType", type);
        params.put("channel", channel);
        return StringServiceCallback.fromJson_2(RequestManager.requestJson(ctx, "http://m.app-host.example/rest/common/share", params));
    }

    /**
     * type chooses pageId, id field and endpoint: "014006" sends topicId, "014002" activityId,
     * "014003" onlineActivityId, "014001" productId, "014007" recommendedAccountId, "014005"
     * groupId, "014009" topicId on the article path. An unmatched type adds nothing and leaves
     * action null when passed to requestJson.
     */
    public static ServiceCallback shareToSquare(Context ctx, String id, String type) throws JSONException {
        final JSONObject params = buildBaseParams(ctx);
        String action = null;
        if("014006".equals(type)) {
            params.put("pageId", "C10_002");
            params.put("topicId", id);
            action = "http://m.app-host.example/rest/topic/shareTopicToSquare";
        }  else if("014002".equals(type)) {
            params.put("pageId", "C11_002");
            params.put("activityId", id);
            action = "http://m.app-host.example/rest/activity/shareActivityToSquare";
        } else if("014003".equals(type)) {
            params.put("pageId", "C12_002");
            params.put("onlineActivityId", id);
            action = "http://m.app-host.example/rest/onlineactivity/shareOnlineActivityToSquare";
        } else if("014001".equals(type)) {
            params.put("pageId", "C5_002");
            params.put("productId", id);
            action = "http://m.app-host.example/rest/product/shareProductToSquare";
        } else if("014007".equals(type)) {
            params.put("pageId", "C2_018");
            params.put("recommendedAccountId", id);
            action = "http://m.app-host.example/rest/user/recommendBizCard";
        } else if("014005".equals(type)) {
            params.put("pageId", "C9_008");
            params.put("groupId", id);
            action = "http://m.app-host.example/rest/group/shareGroupToSquare";
        } else if("014009".equals(type)) {
            params.put("pageId", "C9_008");
            params.put("topicId", id);
            action = "http://m.app-host.example/rest/topic/shareArticleToSquare";
        }
        return ServiceCallback.fromJson(RequestManager.requestJson(ctx, action, params));
    }

    /**
     * id goes under postTypeCode and commentIds under postIds. There is no pageId override.
     */
    public static StringServiceCallback replyAtMeComment(Context ctx, String id, String comment, JSONArray commentIds) throws JSONException {
        final JSONObject params = buildBaseParams(ctx);
        params.put("postTypeCode", id);
        params.put("commentContent", comment);
        params.put("postIds", commentIds);
        return StringServiceCallback.fromJson_2(RequestManager.requestJson(ctx, "http://m.app-host.example/rest/topic/replyAtMeComment", params));
    }

    /**
     * The main cursor, the visibility code and the three notification cursors are forwarded as
     * given. The accountId argument is not put in the body, where the session accountId from
     * buildBaseParams is sent; it only reaches MenuCountCallback.
     */
    public static void fetchMenuCount(Context ctx, String accountId, String cursor, String code,
                                      String bizChanceNotiCursor, String relationshipNotiCursor,
                                      String generalNotiCursor, ResultCallback<BeanMenuCnt> callback) {
        try {
            final JSONObject params = buildBaseParams(ctx);
            params.put("cursor", cursor);
            params.put("pageId", "0001");
            params.put("visibleScopeTpCd", code);
            params.put("bizChanceNotiCursor", bizChanceNotiCursor);
            params.put("relationshipNotiCursor", relationshipNotiCursor);
            params.put("generalNotiCursor", generalNotiCursor);
            NetworkUtil.postJsonRequest(ctx, "http://m.app-host.example/rest/menu/getMenuCnt", params, new MenuCountCallback(callback, ctx, accountId, cursor, code, bizChanceNotiCursor, relationshipNotiCursor, generalNotiCursor));
        } catch (Exception ex) {
            Logger.log("ServiceManager", ex.getMessage());
            callback.onFailure();
        }
    }

    /**
     * Pages endorsers of an account with string page fields, reading them via the
     * "endorsementUsers" argument.
     */
    public static FriendList fetchEndorsementUsers(Context context, String visitedAccountId, int pageNum, int pageSize) throws JSONException {
        final JSONObject params = buildBaseParams(context);
        params.put("pageId", "C3_002");
        params.put("pageNum", pageNum + "");
        params.put("pageSize", pageSize + "");
        params.put("visitedAccountId", visitedAccountId);
        return FriendList.fromJson(RequestManager.requestJson(context, "http://m.app-host.example/rest/user/getPagingEndorsementUsers", params), "endorsementUsers");
    }

    /**
     * A failed bean logs the user out through RequestManager and shows nothing. Otherwise a
     * non-empty message is shown as a toast, unless it contains the localized
     * address_book_unverified text. The toast gets code "200" when isSuccess is true and "201"
     * otherwise.
     */
    protected static <T> void showResultMessage(Context context, BeanBase bean) {
        if(bean.isFailure()) {
            RequestManager.logout(context);
        } else {
            String msg = bean.getMessage();
            if(StringUtils.isNotEmpty(msg)) {
                if(!msg.contains(context.getString(R.string.address_book_unverified))) {
                    if (bean.isSuccess()) {
                        ToastUtil.showToast(context, bean.getMessage(), "200");
                    } else {
                        ToastUtil.showToast(context, bean.getMessage(), "201");
                    }
                }
            }
        }
    }

    /**
     * Pages another account's groups with string page fields; GroupsResponseListener receives the
     * callback and all arguments.
     */
    public static void fetchGroups(Context context, String accountId, int pageNo, int pageSize, final ResultCallback<BeanGroups> callback) {
        try {
            final JSONObject params = buildBaseParams(context);
            params.put("pageId", "C3_002");
            params.put("visitedAccountId", accountId);
            params.put("pageNum", pageNo + "");
            params.put("pageSize", pageSize + "");
            NetworkUtil.postJsonRequest(context, "http://m.app-host.example/rest/group/getBizCardPagingGroups", params, new GroupsResponseListener(callback, context, accountId, pageNo, pageSize));
        } catch (Exception ex) {
            callback.onFailure();
        }
    }

    /**
     * Four methods post the same fields to getMyPublishments and differ only in listener, which
     * fixes the bean type the callback receives. Here the page fields are JSON numbers, not
     * strings.
     */
    public static void fetchMyProductPublishments(Context context, String postType, int pageNo, int pageSize, ResultCallback<BeanProductList> callback) {
        try {
            final JSONObject params = buildBaseParams(context);
            params.put("pageId", "C1_0001");
            params.put("postTypeCode", postType);
            params.put("pageNum", pageNo);
            params.put("pageSize", pageSize);
            NetworkUtil.postJsonRequest(context, "http://m.app-host.example/rest/user/getMyPublishments", params, new ProductPublishmentsCallback(callback, context, postType, pageNo, pageSize));
        } catch (Exception ex) {
            callback.onFailure();
        }
    }

    /**
     * Same fields as fetchMyProductPublishments, on the reservations endpoint, with
     * ProductPageCallback.
     */
    public static void fetchMyProductReservations(Context context, String postType, int pageNo, int pageSize, ResultCallback<BeanProductList> callback) {
        try {
            final JSONObject params = buildBaseParams(context);
            params.put("pageId", "C1_0001");
            params.put("postTypeCode", postType);
            params.put("pageNum", pageNo);
            params.put("pageSize", pageSize);
            NetworkUtil.postJsonRequest(context, "http://m.app-host.example/rest/user/getMyReservations", params, new ProductPageCallback(callback, context, postType, pageNo, pageSize));
        } catch (Exception ex) {
            callback.onFailure();
        }
    }

    /**
     * Publishments call whose SeminarListCallback delivers a BeanSeminarList.
     */
    public static void fetchMySeminarPublishments(Context context, String postType, int pageNo, int pageSize, ResultCallback<BeanSeminarList> callback) {
        try {
            final JSONObject params = buildBaseParams(context);
            params.put("pageId", "C1_0001");
            params.put("postTypeCode", postType);
            params.put("pageNum", pageNo);
            params.put("pageSize", pageSize);
            NetworkUtil.postJsonRequest(context, "http://m.app-host.example/rest/user/getMyPublishments", params, new SeminarListCallback(callback, context, postType, pageNo, pageSize));
        } catch (Exception ex) {
            callback.onFailure();
        }
    }

    /**
     * Publishments call whose GroupsCallback delivers BeanGroups.
     */
    public static void fetchMyGroupPublishments(Context context, String postType, int pageNo, int pageSize, ResultCallback<BeanGroups> callback) {
        try {
            final JSONObject params = buildBaseParams(context);
            params.put("pageId", "C1_0001");
            params.put("postTypeCode", postType);
            params.put("pageNum", pageNo);
            params.put("pageSize", pageSize);
            NetworkUtil.postJsonRequest(context, "http://m.app-host.example/rest/user/getMyPublishments", params, new GroupsCallback(callback, context, postType, pageNo, pageSize));
        } catch (Exception ex) {
            callback.onFailure();
        }
    }

    /**
     * Reservations call whose SeminarPageCallback delivers a BeanSeminarList.
     */
    public static void fetchMySeminarReservations(Context context, String postType, int pageNo, int pageSize, ResultCallback<BeanSeminarList> callback) {
        try {
            final JSONObject params = buildBaseParams(context);
            params.put("pageId", "C1_0001");
            params.put("postTypeCode", postType);
            params.put("pageNum", pageNo);
            params.put("pageSize", pageSize);
            NetworkUtil.postJsonRequest(context, "http://m.app-host.example/rest/user/getMyReservations", params, new SeminarPageCallback(callback, context, postType, pageNo, pageSize));
        } catch (Exception ex) {
            callback.onFailure();
        }
    }

    /**
     * Publishments call whose TopicsCallback delivers BeanTopics; pageSize is put before pageNum,
     * which has no effect on the body.
     */
    public static void fetchMyPublishments(Context context, String postType, int pageNo, int pageSize, ResultCallback<BeanTopics> callback) {
        try {
            final JSONObject params = buildBaseParams(context);
            params.put("pageId", "C1_0001");
            params.put("postTypeCode", postType);
            params.put("pageSize", pageSize);
            params.put("pageNum", pageNo);
            NetworkUtil.postJsonRequest(context, "http://m.app-host.example/rest/user/getMyPublishments", params, new TopicsCallback(callback, context, postType, pageNo, pageSize));
        } catch (Exception ex) {
            callback.onFailure();
        }
    }

    /**
     * The address is sent under eMailAddr with no format check here.
     */
    public static ServiceCallback saveEmail(Context context, String email) throws JSONException {
        final JSONObject params = buildBaseParams(context);
        params.put("pageId", "C2_025");
        params.put("eMailAddr", email);
        return ServiceCallback.fromJson(RequestManager.requestJson(context, "http://m.app-host.example/rest/user/saveEmail", params));
    }

    /**
     * type is sent as the pageId, and id as the visibleRangeInSquare value.
     */
    public static ServiceCallback setVisibleRangeInSquare(Context context, String id, String type) throws JSONException {
        final JSONObject params = buildBaseParams(context);
        params.put("pageId", type);
        params.put("visibleRangeInSquare", id);
        return ServiceCallback.fromJson(RequestManager.requestJson(context, "http://m.app-host.example/rest/user/setVisibleRangeInSquare", params));
    }

    /**
     * The int code is sent as a string under statusInBlacklist, for the account given.
     */
    public static ServiceCallback setStatusInBlacklist(Context context, String account, int code) throws JSONException {
        final JSONObject params = buildBaseParams(context);
        params.put("pageId", "C2_030");
        params.put("visitedAccountId", account);
        params.put("statusInBlacklist", code + "");
        return ServiceCallback.fromJson(RequestManager.requestJson(context, "http://m.app-host.example/rest/user/setStatusInBlacklist", params));
    }

    /**
     * No pageId override, so the default from buildCommonParams is sent. The four favorites
     * methods post the same fields and differ only in listener and callback bean type.
     */
    public static void fetchMyFavoriteArticles(Context context, String postType, int pageNo, int pageSize, ResultCallback<BeanArticles> callback) {
        try {
            final JSONObject params = buildBaseParams(context);
            params.put("postTypeCode", postType);
            params.put("pageNum", pageNo);
            params.put("pageSize", pageSize);
            NetworkUtil.postJsonRequest(context, "http://m.app-host.example/rest/user/getMyFavorites", params, new ArticlesResponseListener(callback, context, postType, pageNo, pageSize));
        } catch (Exception ex) {
            callback.onFailure();
        }
    }

    /**
     * Favorites call whose SeminarListResponseListener delivers a BeanSeminarList.
     */
    public static void fetchMyFavoriteSeminars(Context context, String postType, int pageNo, int pageSize, ResultCallback<BeanSeminarList> callback) {
        try {
            final JSONObject params = buildBaseParams(context);
            params.put("postTypeCode", postType);
            params.put("pageNum", pageNo);
            params.put("pageSize", pageSize);
            NetworkUtil.postJsonRequest(context, "http://m.app-host.example/rest/user/getMyFavorites", params, new SeminarListResponseListener(callback, context, postType, pageNo, pageSize));
        } catch (Exception ex) {
            callback.onFailure();
        }
    }

    /**
     * Favorites call whose ProductListResponseListener delivers a BeanProductList.
     */
    public static void fetchMyFavoriteProducts(Context context, String postType, int pageNo, int pageSize, ResultCallback<BeanProductList> callback) {
        try {
            final JSONObject params = buildBaseParams(context);
            params.put("postTypeCode", postType);
            params.put("pageNum", pageNo);
            params.put("pageSize", pageSize);
            NetworkUtil.postJsonRequest(context, "http://m.app-host.example/rest/user/getMyFavorites", params, new ProductListResponseListener(callback, context, postType, pageNo, pageSize));
        } catch (Exception ex) {
            callback.onFailure();
        }
    }

    /**
     * Favorites call whose TopicsResponseListener delivers BeanTopics.
     */
    public static void fetchMyFavoriteTopics(Context context, String postType, int pageNo, int pageSize, ResultCallback<BeanTopics> callback) {
        try {
            final JSONObject params = buildBaseParams(context);
            params.put("postTypeCode", postType);
            params.put("pageNum", pageNo);
            params.put("pageSize", pageSize);
            NetworkUtil.postJsonRequest(context, "http://m.app-host.example/rest/user/getMyFavorites", params, new TopicsResponseListener(callback, context, postType, pageNo, pageSize));
        } catch (Exception ex) {
            callback.onFailure();
        }
    }

    // rethrows any throwable, checked ones included, without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so it never throws ClassCastException, and the
        // original throwable propagates unchanged. The RuntimeException return type lets callers
        // write throw sneakyThrow(t), so the compiler treats the catch block as ending there.
        throw (T) thrown;
    }
}
