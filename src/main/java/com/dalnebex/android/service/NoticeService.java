/*
 * Sends the notice and business-opportunity requests. Each method starts from buildBaseParams,
 * adds a pageId and its own fields, and posts to a notice endpoint. Every method except
 * loadBizOpportunities returns the reply parsed from RequestManager.requestJson.
 * loadBizOpportunities posts asynchronously with a BusinessListListener. On an out-of-date session
 * that listener calls this class's refreshSession with a BusinessRetryCallback, whose retry
 * re-enters loadBizOpportunities with the same lastVisitId.
 */
package com.dalnebex.android.service;

import android.content.Context;

import com.common.lib.log.Logger;
import com.dalnebex.android.bean.NoticeList;
import com.dalnebex.android.bean.NoticeResult;
import com.dalnebex.android.bean.ServiceCallback;
import com.dalnebex.android.bean.StringServiceCallback;
import com.dalnebex.android.bean.business.BeanBusiness;
import com.dalnebex.android.network.NetworkCallback;
import com.dalnebex.android.network.NetworkUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class NoticeService extends ServiceManager {
    public static NoticeResult doActionInNotice(Context context,
            String noticeId, String applicant, int approveStatus, String groupId) throws JSONException {
        JSONObject request = buildBaseParams(context);
        request.put("pageId", "C14_001");
        // interfaceVersion is the version name from getAppVersionName. getNoticeList sends it too;
        // the other notice requests do not.
        request.put("interfaceVersion", getAppVersionName(context));
        request.put("noticeId", noticeId);
        request.put("applicant", applicant);
        // approveStatus goes as text, so 1 becomes "1".
        request.put("approveStatus", String.valueOf(approveStatus));
        request.put("groupId", groupId);
        JSONObject result = RequestManager.requestJson(context,
                "http://m.app.example/rest/notice/doActionInNotice", request);
        return NoticeResult.fromJson(result);
    }

    /**
     * Returns before the reply arrives. The outcome reaches callback through BusinessListListener,
     * or right away through onFailure if building or posting throws.
     */
    public static void loadBizOpportunities(Context context, int lastVisitId,
            final ResultCallback<BeanBusiness> callback) {
        try {
            JSONObject request = buildBaseParams(context);
            request.put("pageId", "P5_001");
            // lastVisitId is put as a JSON number here and in clearBizOpportunitiesDelStatus,
            // while getNoticeList and clearNoticeDelStatus take it and send it as a string.
            request.put("lastVisitId", lastVisitId);
            NetworkCallback listener = new BusinessListListener(callback, context, lastVisitId);
            NetworkUtil.postJsonRequest(context, "http://m.app.example/rest/notice/getBizOpportunitiesList",
                    request, listener);
        } catch (Exception e) {
            Logger.error("ServiceManager", e.getMessage());
            // Reporting failure here means the caller hears back even when no request was ever
            // sent.
            callback.onFailure();
        }
    }
    
    public static ServiceCallback clearBizOpportunitiesDelStatus(Context context, int lastVisitId) throws JSONException {
        JSONObject request = buildBaseParams(context);
        request.put("pageId", "P5_001");
        request.put("lastVisitId", lastVisitId);
        JSONObject result = RequestManager.requestJson(context,
                "http://m.app.example/rest/notice/clearBizOpportunitiesDelStatus", request);
        return ServiceCallback.fromJson(result);
    }

    /**
     * updateShowTypeCode and isOpenVerificationPage send the same noticeId and showTypeCode
     * fields. They differ in endpoint and in reply type: this one returns a ServiceCallback, the
     * other a StringServiceCallback read through fromJson_2.
     */
    public static ServiceCallback updateShowTypeCode(Context context, String noticeId, String showTypeCode)
            throws JSONException {
        JSONObject request = buildBaseParams(context);
        request.put("pageId", "C14_001");
        request.put("noticeId", noticeId);
        request.put("showTypeCode", showTypeCode);
        JSONObject result = RequestManager.requestJson(context,
                "http://m.app.example/rest/notice/updateShowTypeCode", request);
        return ServiceCallback.fromJson(result);
    }
    
    public static StringServiceCallback isOpenVerificationPage(Context context, String noticeId,
            String showTypeCode) throws JSONException {
        JSONObject request = buildBaseParams(context);
        request.put("pageId", "C14_001");
        request.put("noticeId", noticeId);
        request.put("showTypeCode", showTypeCode);
        JSONObject result = RequestManager.requestJson(context,
                "http://m.app.example/rest/notice/isOpenVerificationPage", request);
        return StringServiceCallback.fromJson_2(result);
    }

    public static NoticeList getNoticeList(Context context, String lastVisitId)
            throws JSONException {
        JSONObject request = buildBaseParams(context);
        request.put("pageId", "C14_001");
        request.put("lastVisitId", lastVisitId);
        request.put("interfaceVersion", getAppVersionName(context));
        JSONObject result = RequestManager.requestJson(context, "http://m.app.example/rest/notice/getNoticeList",
                request);
        return NoticeList.fromJson(result);
    }
    
    /**
     * setNoticeDelStatus targets one notice by its noticeId, while clearNoticeDelStatus sends a
     * lastVisitId instead.
     */
    public static ServiceCallback setNoticeDelStatus(Context context, String noticeId) throws JSONException {
        JSONObject request = buildBaseParams(context);
        request.put("pageId", "C14_001");
        request.put("noticeId", noticeId);
        JSONObject result = RequestManager.requestJson(context,
                "http://m.app.example/rest/notice/setNoticeDelStatus", request);
        return ServiceCallback.fromJson(result);
    }
    
    public static ServiceCallback clearNoticeDelStatus(Context context, String lastVisitId) throws JSONException {
        JSONObject request = buildBaseParams(context);
        request.put("pageId", "C14_001");
        request.put("lastVisitId", lastVisitId);
        JSONObject result = RequestManager.requestJson(context,
                "http://m.app.example/rest/notice/clearNoticeDelStatus", request);
        return ServiceCallback.fromJson(result);
    }
    
    /**
     * Only productId is added beyond the base fields and pageId; the reply is read with
     * StringServiceCallback.fromJson_2.
     */
    public static StringServiceCallback isFollowProduct(Context context, String productId) throws JSONException {
        JSONObject request = buildBaseParams(context);
        request.put("pageId", "C14_001");
        request.put("productId", productId);
        JSONObject result = RequestManager.requestJson(context,
                "http://m.app.example/rest/notice/isFollowProduct", request);
        return StringServiceCallback.fromJson_2(result);
    }
}
