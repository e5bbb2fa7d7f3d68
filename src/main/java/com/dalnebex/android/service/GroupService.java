/*
 * Sends the app's group operations. Each method starts from buildBaseParams, adds a pageId and its
 * own fields, and posts the JSON to a group endpoint. Every method except loadPagingGroups calls
 * RequestManager.requestJson and returns the parsed reply, letting a JSONException from building
 * the request escape to the caller. loadPagingGroups is asynchronous: it posts through NetworkUtil
 * with a GroupListListener. On an out-of-date session that listener goes through refreshSession
 * and a GroupRetryCallback, which calls loadPagingGroups again with the same arguments.
 */
package com.dalnebex.android.service;

import android.content.Context;

import com.common.lib.log.Logger;
import com.dalnebex.android.bean.ChatCallback;
import com.dalnebex.android.bean.ServiceCallback;
import com.dalnebex.android.bean.group.BeanGroupsList;
import com.dalnebex.android.chat.ChatGroupListResponse;
import com.dalnebex.android.network.NetworkCallback;
import com.dalnebex.android.network.NetworkUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GroupService extends ServiceManager {

    /**
     * The personId JSONArray is put whole as the "member" value, unlike removeMember, which sends
     * a single string under the same key.
     */
    public static ChatCallback inviteToGroup(Context context, String groupId, JSONArray personId)
            throws JSONException {
        JSONObject request = buildBaseParams(context);
        request.put("pageId", "C9_013");
        request.put("groupId", groupId);
        request.put("member", personId);
        // Unlike loadPagingGroups, the reply comes back as the return value of requestJson rather
        // than through a callback.
        JSONObject result = RequestManager.requestJson(context,
                "http://m.app.example/rest/group/inviteFriendToGroup", request);
        return ChatCallback.fromJson(result);
    }

    /**
     * Returns at once; the result reaches callback later through GroupListListener. The arguments
     * are copied into the listener because a retry after a session refresh re-enters this method
     * with them.
     */
    public static void loadPagingGroups(Context context, String criteria,
            String originalId, int pageNo, int pageSize, final ResultCallback<BeanGroupsList> callback) {
        try {
            JSONObject request = buildBaseParams(context);
            request.put("pageId", "C9_001");
            request.put("criteria", criteria);
            request.put("originalId", originalId);
            // Paging numbers go as strings: for example, pageNo 3 and pageSize 20 are sent as "3"
            // and "20".
            request.put("pageNo", String.valueOf(pageNo));
            request.put("pageSize", String.valueOf(pageSize));
            // A new listener is created for each call, so each request carries its own retry data.
            NetworkCallback listener = new GroupListListener(callback, context,
                    criteria, originalId, pageNo, pageSize);
            NetworkUtil.postJsonRequest(context, "http://m.app.example/rest/group/getPagingGroups", request,
                    listener);
        } catch (Exception e) {
            // Exceptions from building or posting the request are logged here and not rethrown.
            Logger.error("ServiceManagerGroup", e.getMessage());
        }
    }

    public static ServiceCallback setGroupAnnouncementTop(Context context, String groupId, int top)
            throws JSONException {
        JSONObject request = buildBaseParams(context);
        request.put("pageId", "C9_007");
        request.put("groupId", groupId);
        // top is sent as text (1 becomes "1"); this method does not limit it to any range.
        request.put("isAnnouncementTop", String.valueOf(top));
        JSONObject result = RequestManager.requestJson(context,
                "http://m.app.example/rest/group/setGroupAnnouncementTop", request);
        return ServiceCallback.fromJson(result);
    }

    public static ServiceCallback applyToJoinGroup(Context context, String groupId, String applicant, String reason)
            throws JSONException {
        JSONObject request = buildBaseParams(context);
        request.put("pageId", "C9_016");
        request.put("groupId", groupId);
        request.put("applicant", applicant);
        request.put("reason", reason);
        JSONObject result = RequestManager.requestJson(context,
                "http://m.app.example/rest/group/applyToJoinGroup", request);
        return ServiceCallback.fromJson(result);
    }

    public static ServiceCallback createPublicGroup(Context context, String groupTitle, String groupDescription, String groupAnnouncement)
            throws JSONException {
        JSONObject request = buildBaseParams(context);
        request.put("pageId", "C9_002");
        request.put("groupTitle", groupTitle);
        request.put("groupDescription", groupDescription);
        JSONObject result = RequestManager.requestJson(context,
                "http://m.app.example/rest/group/createPublicGroup", request);
        return ServiceCallback.fromJson(result);
    }

    /**
     * pageId comes from the caller here, as in quitGroup and dismissGroup, rather than being
     * fixed. The reply is read by passing the key "detail" to ChatGroupListResponse.fromJsonKey.
     */
    public static ChatGroupListResponse getGroupInfo(Context context, String pageId, String groupId)
            throws JSONException {
        JSONObject request = buildBaseParams(context);
        request.put("pageId", pageId);
        request.put("groupId", groupId);
        JSONObject result = RequestManager.requestJson(context, "http://m.app.example/rest/group/getGroupInfo", request);
        return ChatGroupListResponse.fromJsonKey(result, "detail");
    }
    public static ServiceCallback modifyGroupAnnouncement(Context context, String groupId, String groupAnnouncement)
            throws JSONException {
        JSONObject request = buildBaseParams(context);
        request.put("pageId", "0001");
        request.put("groupId", groupId);
        request.put("groupAnnouncement", groupAnnouncement);
        JSONObject result = RequestManager.requestJson(context,
                "http://m.app.example/rest/group/modifyGroupAnnouncement", request);
        return ServiceCallback.fromJson(result);
    }
    public static ServiceCallback modifyGroupDescription(Context context, String groupId, String profile)
            throws JSONException {
        JSONObject request = buildBaseParams(context);
        request.put("pageId", "C9_004");
        request.put("groupId", groupId);
        // The profile argument is sent under the key "groupDescription", the same key
        // createPublicGroup uses for its description.
        request.put("groupDescription", profile);
        JSONObject result = RequestManager.requestJson(context,
                "http://m.app.example/rest/group/modifyGroupDescription", request);
        return ServiceCallback.fromJson(result);
    }
    
    /**
     * Sends one member string, while inviteToGroup sends a JSONArray under the same key.
     */
    public static ChatCallback removeMember(Context context, String groupId, String member)
            throws JSONException {
        JSONObject request = buildBaseParams(context);
        request.put("pageId", "C9_012");
        request.put("groupId", groupId);
        request.put("member", member);
        JSONObject result = RequestManager.requestJson(context,
                "http://m.app.example/rest/group/removePersonFromGroup", request);
        return ChatCallback.fromJson(result);
    }
    
    /**
     * Synchronous request with the same pageId as loadPagingGroups but with no paging fields or
     * originalId. It posts to getGroups and reads the reply with fromJson2 rather than
     * fromJsonKey.
     */
    public static ChatGroupListResponse getGroups(Context context, String criteria)
            throws JSONException {
        JSONObject request = buildBaseParams(context);
        request.put("pageId", "C9_001");
        request.put("criteria", criteria);
        JSONObject result = RequestManager.requestJson(context, "http://m.app.example/rest/group/getGroups", request);
        return ChatGroupListResponse.fromJson2(result);
    }

    /**
     * grantAdminAuthority, revokeAdminAuthority, promoteToGuest and degradeFromGuest build the
     * same groupId and member request and differ only in endpoint, so the server tells them apart
     * by path alone.
     */
    public static ChatCallback grantAdminAuthority(Context context, String groupId, String member)
        throws JSONException {
        JSONObject request = buildBaseParams(context);
        request.put("pageId", "C9_012");
        request.put("groupId", groupId);
        request.put("member", member);
        JSONObject result = RequestManager.requestJson(context,
                "http://m.app.example/rest/group/grantAdminAuthority", request);
        return ChatCallback.fromJson(result);
    }
   
    public static ChatCallback revokeAdminAuthority(Context context, String groupId, String member)
        throws JSONException {
        JSONObject request = buildBaseParams(context);
        request.put("pageId", "C9_012");
        request.put("groupId", groupId);
        request.put("member", member);
        JSONObject result = RequestManager.requestJson(context,
                "http://m.app.example/rest/group/revokeAdminAuthority", request);
        return ChatCallback.fromJson(result);
    }

    public static ChatCallback promoteToGuest(Context context, String groupId, String member)
        throws JSONException {
        JSONObject request = buildBaseParams(context);
        request.put("pageId", "C9_012");
        request.put("groupId", groupId);
        request.put("member", member);
        JSONObject result = RequestManager.requestJson(context,
                "http://m.app.example/rest/group/promoteToGuest", request);
        return ChatCallback.fromJson(result);
    }
   
    public static ChatCallback degradeFromGuest(Context context, String groupId, String member)
        throws JSONException {
        JSONObject request = buildBaseParams(context);
        request.put("pageId", "C9_012");
        request.put("groupId", groupId);
        request.put("member", member);
        JSONObject result = RequestManager.requestJson(context,
                "http://m.app.example/rest/group/degradeFromGuest", request);
        return ChatCallback.fromJson(result);
    }

    /**
     * quitGroup and dismissGroup send the same fields and differ only in endpoint; both return a
     * ServiceCallback rather than a ChatCallback.
     */
    public static ServiceCallback quitGroup(Context context, String pageId, String groupId)
            throws JSONException {
        JSONObject request = buildBaseParams(context);
        request.put("pageId", pageId);
        request.put("groupId", groupId);
        JSONObject result = RequestManager.requestJson(context, "http://m.app.example/rest/group/quitGroup", request);
        return ServiceCallback.fromJson(result);
    }
    
    public static ServiceCallback dismissGroup(Context context, String pageId, String groupId)
            throws JSONException {
        JSONObject request = buildBaseParams(context);
        request.put("pageId", pageId);
        request.put("groupId", groupId);
        JSONObject result = RequestManager.requestJson(context, "http://m.app.example/rest/group/dismissGroup", request);
        return ServiceCallback.fromJson(result);
    }
}
