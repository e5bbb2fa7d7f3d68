/*
 * Wraps the activity endpoints of the app server as static calls that wait for the reply. Each
 * method starts from buildBaseParams(pContext), adds its own fields plus pageId "C11_002", posts
 * through RequestManager.requestJson, and hands the JSON reply to a static parser on the return
 * type: ServiceCallback.fromJson for writes, a fromJson_2 variant for reads. No fields are kept,
 * so the calls share no state and need no order among themselves.
 */
package com.dalnebex.android.service;

import android.content.Context;

import com.common.lib.util.StringUtils;
import com.dalnebex.android.bean.ActivityDetail;
import com.dalnebex.android.bean.ActivityList;
import com.dalnebex.android.bean.CommentList;
import com.dalnebex.android.bean.ServiceCallback;
import com.dalnebex.android.bean.TaolunFriendList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Adds only static methods to ServiceManager, whose buildBaseParams gives every request the same
 * base fields before the per-call ones.
 */
public class ActivityApi extends ServiceManager {
	
    /**
     * The third argument is sent under "activityComment". businessTypeImgId, when non-empty, must
     * be the text of a JSON array because new JSONArray parses it, and a malformed value throws
     * JSONException before any request goes out.
     */
    public static ServiceCallback publishActivity(Context pContext, ActivityDetail activityDetail, String activityBigImgId,
    		String businessTypeImgId) throws JSONException {
        JSONObject params = buildBaseParams(pContext);
        params.put("activityName", activityDetail.getActivityName());
        params.put("activityType", activityDetail.getActivityTypeCode());
        params.put("activityHoldComapany", activityDetail.getActivityHoldComapany());
        params.put("activityDateFrom", activityDetail.getActivityDateFromCode());
        params.put("activityDateTo", activityDetail.getActivityDateToCode());
        params.put("activityCity", activityDetail.getActivityCityCode());
        params.put("activityAddr", activityDetail.getActivityAddr());
        params.put("activityIntro", activityDetail.getActivityIntro());
        params.put("activityCanResvCnt", activityDetail.getActivityCanResvCnt());
        params.put("activityComment", activityBigImgId);
        // A null or empty businessTypeImgId leaves the key out rather than sending an empty array.
        if(StringUtils.isNotEmpty(businessTypeImgId))
        	params.put("activityBigImgId", new JSONArray(businessTypeImgId));
        params.put("pageId", "C11_002");
        String url = "http://m.app-server.example/rest/activity/publishActivity";
        JSONObject input = RequestManager.requestJson(pContext, url, params);
        return ServiceCallback.fromJson(input);
    }
    
    /**
     * Paging values are sent as strings, e.g. pageNum 2 and pageSize 20 become "2" and "20".
     */
    public static ActivityList getMyPublishedActivities(Context pContext, int pageNum, int pageSize) throws JSONException {
        JSONObject params = buildBaseParams(pContext);
        params.put("pageId", "C11_002");
        params.put("pageNum", String.valueOf(pageNum));
        params.put("pageSize", String.valueOf(pageSize));
        String url = "http://m.app-server.example/rest/activity/getMyPublishedPagingActivities";
        JSONObject input = RequestManager.requestJson(pContext, url, params);
        return ActivityList.fromJson_2(input);
    }
    
    /**
     * Sends only a subset of the detail: id, dates, address, intro, bookable count and the two
     * image arguments; name, type, activityHoldComapany and city are not resent.
     */
    public static ServiceCallback modifyActivity(Context pContext, ActivityDetail activityDetail, String activityBigImgId,
    		String businessTypeImgId) throws JSONException {
        JSONObject params = buildBaseParams(pContext);
        params.put("activityId", activityDetail.getActivityId());
        params.put("activityDateFrom", activityDetail.getActivityDateFromCode());
        params.put("activityDateTo", activityDetail.getActivityDateToCode());
        params.put("activityAddr", activityDetail.getActivityAddr());
        params.put("activityIntro", activityDetail.getActivityIntro());
        params.put("activityCanResvCnt", activityDetail.getActivityCanResvCnt());
        params.put("activityComment", activityBigImgId);
        if(StringUtils.isNotEmpty(businessTypeImgId)) {
        	params.put("activityBigImgId", new JSONArray(businessTypeImgId));
        }
        params.put("pageId", "C11_002");
        String url = "http://m.app-server.example/rest/activity/modifyActivity";
        JSONObject input = RequestManager.requestJson(pContext, url, params);
        return ServiceCallback.fromJson(input);
    }
    
    /**
     * imagId, when non-empty, must be JSON array text and goes out as "atAccountId"; bkImg is sent
     * as its decimal string under "isSharedToSquare", e.g. 1 becomes "1".
     */
    public static ServiceCallback commentActivity(Context pContext, String activityId, String commentText, String imagId, int bkImg) throws JSONException{
        JSONObject params = buildBaseParams(pContext);
        if(StringUtils.isNotEmpty(imagId)) {
        	params.put("atAccountId", new JSONArray(imagId));
        }
        params.put("isSharedToSquare", String.valueOf(bkImg));
        params.put("commentContent", commentText);
        params.put("activityId", activityId);
        params.put("pageId", "C11_002");
        String url = "http://m.app-server.example/rest/activity/commentActivity";
        JSONObject input = RequestManager.requestJson(pContext, url, params);
        return ServiceCallback.fromJson(input);
    }
    
    public static CommentList getActivityCommentsAsc(Context pContext, String activityId, int pageNum, int pageSize) throws JSONException{
        JSONObject params = buildBaseParams(pContext);
        params.put("pageId", "C11_002");
        params.put("activityId", activityId);
        params.put("pageNum", String.valueOf(pageNum));
        params.put("pageSize", String.valueOf(pageSize));
        String url = "http://m.app-server.example/rest/activity/sortAscPagingActivityComments";
        JSONObject input = RequestManager.requestJson(pContext, url, params);
        return CommentList.fromJson_2(input);
    }
    
    /**
     * Same request as getActivityCommentsAsc except for the sortDesc endpoint path; both parse
     * with CommentList.fromJson_2, so a change to one should be mirrored in the other.
     */
    public static CommentList getActivityCommentsDesc(Context pContext, String activityId, int pageNum, int pageSize) throws JSONException{
        JSONObject params = buildBaseParams(pContext);
        params.put("pageId", "C11_002");
        params.put("activityId", activityId);
        params.put("pageNum", String.valueOf(pageNum));
        params.put("pageSize", String.valueOf(pageSize));
        String url = "http://m.app-server.example/rest/activity/sortDescPagingActivityComments";
        JSONObject input = RequestManager.requestJson(pContext, url, params);
        return CommentList.fromJson_2(input);
    }
    
    /**
     * Unlike modifyActivity, the bookable count arrives here already as a String and is put as-is.
     */
    public static ServiceCallback modifyActivityByFollower(Context pContext, String activityId, String activityComment, String activityCanResvCnt) throws JSONException {
        JSONObject params = buildBaseParams(pContext);
        params.put("pageId", "C11_002");
        params.put("activityId", activityId);
        params.put("activityComment", activityComment);
        params.put("activityCanResvCnt", activityCanResvCnt);
        String url = "http://m.app-server.example/rest/activity/modifyActivityByFollower";
        JSONObject input = RequestManager.requestJson(pContext, url, params);
        return ServiceCallback.fromJson(input);
    }
    
    public static TaolunFriendList getAtUsers(Context pContext, String activityId) throws JSONException{
        JSONObject params = buildBaseParams(pContext);
        params.put("pageId", "C11_002");
        params.put("activityId", activityId);
        String url = "http://m.app-server.example/rest/activity/getAtUsers";
        JSONObject input = RequestManager.requestJson(pContext, url, params);
        return TaolunFriendList.fromJson_2(input);
    }
    
    /**
     * The returned ActivityDetail is built from the confirmActivityInfo reply, not from any detail
     * object passed to publish or modify.
     */
    public static ActivityDetail getActivityDetail(Context pContext, String activityId) throws JSONException{
    	JSONObject params = buildBaseParams(pContext);
        params.put("pageId", "C11_002");
        params.put("activityId", activityId);
        String url = "http://m.app-server.example/rest/activity/confirmActivityInfo";
        JSONObject input = RequestManager.requestJson(pContext, url, params);
        return ActivityDetail.fromJson_2(input);
    }
}
