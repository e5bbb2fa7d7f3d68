/*
 * Sends the online-activity requests to the server. Each body is a JSON object from
 * buildBaseParams plus keys for that request. publishOnlineActivity, modifyOnlineActivity and
 * fetchOnlineActivityDetail call RequestManager.requestJson and return the parsed reply, letting
 * JSONException reach their caller. The other methods post through NetworkUtil.postJsonRequest and
 * give the reply to a listener built from the same arguments, so that after a session refresh a
 * retry action can call the same method here again. In those methods any exception while building
 * or posting is caught and turned into callback.onFailure before the method returns; all but two
 * log it first.
 */
package com.dalnebex.android.service;

import android.content.Context;

import com.common.lib.util.StringUtils;
import com.common.lib.log.Logger;
import com.dalnebex.android.bean.OnlineActivityDetail;
import com.dalnebex.android.bean.ServiceCallback;
import com.dalnebex.android.bean.base.BeanBase;
import com.dalnebex.android.bean.commenter.BeanCommenter;
import com.dalnebex.android.bean.commenter.Comments;
import com.dalnebex.android.bean.investment.BeanSeminarDetail;
import com.dalnebex.android.bean.investment.BeanSeminarList;
import com.dalnebex.android.bean.investment.BeanSeminars;
import com.dalnebex.android.bean.investment.OnlineActivity;
import com.dalnebex.android.network.NetworkUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 网络活动相关的网络访问方法
 */
public class OnlineActivityService extends ServiceManager {
	// 方法id：发送评论
	private static final String SERVICE_ID_COMMENT_ONLINE_ACTIVITY = "https://m.finance-app.example/rest/onlineactivity/commentOnlineActivity";

	// 方法id：评论列表
	private static final String SERVICE_ID_SORTDESC_PAGING_ONLINE_ACTIVITY_COMMENTS = "https://m.finance-app.example/rest/onlineactivity/sortDescPagingOnlineActivityComments";

	// 方法id：申请网络活动
	private static final String SERVICE_ID_APPLY_ONLINE_ACTIVITY = "https://m.finance-app.example/rest/onlineactivity/applyOnlineActivity";

	// 方法id：收藏网络活动
	private static final String SERVICE_ID_COLLECT_ONLINE_ACTIVITY = "https://m.finance-app.example/rest/onlineactivity/collectOnlineActivity";

	// 方法id：取消收藏网络活动
	private static final String SERVICE_ID_CANCEL_COLLECT_ONLINE_ACTIVITY = "https://m.finance-app.example/rest/onlineactivity/cancelCollectOnlineActivity";

	// 方法id：赞网络活动
	private static final String SERVICE_ID_PRAISE_ONLINE_ACTIVITY = "https://m.finance-app.example/rest/onlineactivity/praiseOnlineActivity";

	// 方法id：网络活动详细
	private static final String SERVICE_ID_GET_ONLINE_ACTIVITY_INFO = "https://m.finance-app.example/rest/onlineactivity/getOnlineActivityInfo";

	// 方法id：分页获取网络活动
	private static final String SERVICE_ID_GET_PAGING_ONLINE_ACTIVITIES = "https://m.finance-app.example/rest/onlineactivity/getPagingOnlineActivities";

	// 方法id：发布网络活动
	private static final String SERVICE_ID_PUBLISH_ONLINE_ACTIVITY = "https://m.finance-app.example/rest/onlineactivity/publishOnlineActivity";

	// 方法id：修改网络活动
	private static final String SERVICE_ID_MODIFY_ONLINE_ACTIVITY = "https://m.finance-app.example/rest/onlineactivity/modifyOnlineActivity";

	// 方法id：获取我发布的网络活动
	private static final String SERVICE_ID_GET_MY_PUBLISHED_PAGING_ONLINE_ACTIVITIES = "https://m.finance-app.example/rest/onlineactivity/getMyPublishedPagingOnlineActivities";

	/**
	 * 发布网络活动
	 * 
	 * @param context
	 *            应用程序上下文
	 * @param activity
	 *            网络活动
	 * @param jsonArray
	 *            网络活动大图，JSON数组字符串
	 * @throws JSONException
	 */
	public static ServiceCallback publishOnlineActivity(Context context, OnlineActivity activity, String jsonArray)
			throws JSONException {
		// The base parameters are built first and the request keys are added to that object;
		// JSONObject.put replaces any value already stored under the same key.
		JSONObject requestParams = buildBaseParams(context);
		requestParams.put("onlineActivityName", activity.getOnlineActivityName());
		requestParams.put("onlineActivityDetail", activity.getOnlineActivityDetail());
		requestParams.put("onlineActivityDateFrom", activity.getOnlineActivityStartDate());
		requestParams.put("onlineActivityDateTo", activity.getOnlineActivityEndDate());
		requestParams.put("onlineActivityCanResvCnt", activity.getOnlineActivityCanResvCnt());
		// The image ids arrive as a JSON array string. They are parsed here so the body carries a
		// real array rather than text. A string that is not a valid array makes new JSONArray
		// throw JSONException out of this method. The key is sent only when StringUtils.isNotEmpty
		// accepts the string.
		if (StringUtils.isNotEmpty(jsonArray)) {
			requestParams.put("onlineActivityBigImgId", new JSONArray(jsonArray));
		}
		requestParams.put("pageId", "C12_002");

		// The reply comes back as the return value of requestJson rather than through a listener,
		// so this method returns only after the reply arrives. ServiceCallback.fromJson then turns
		// that reply into the result.
		JSONObject jsonResponse = RequestManager.requestJson(context, SERVICE_ID_PUBLISH_ONLINE_ACTIVITY,
				requestParams);

		return ServiceCallback.fromJson(jsonResponse);
	}

	/**
	 * 修改网络活动
	 * 
	 * @param context
	 *            应用程序上下文
	 * @param detail
	 *            网络活动详情
	 * @param jsonArray
	 *            网络活动大图，JSON数组字符串
	 * @throws JSONException
	 */
	public static ServiceCallback modifyOnlineActivity(Context context, OnlineActivityDetail detail, String jsonArray)
			throws JSONException {
		// Unlike publishing, this body carries the existing activity id and the date code values,
		// and it sends neither onlineActivityName nor onlineActivityCanResvCnt.
		JSONObject requestParams = buildBaseParams(context);
		requestParams.put("onlineActivityId", detail.getOnlineActivityId());
		requestParams.put("onlineActivityDetail", detail.getOnlineActivityDetail());
		requestParams.put("onlineActivityDateFrom", detail.getOnlineActivityDateFromCode());
		requestParams.put("onlineActivityDateTo", detail.getOnlineActivityDateToCode());
		if (StringUtils.isNotEmpty(jsonArray)) {
			requestParams.put("onlineActivityBigImgId", new JSONArray(jsonArray));
		}
		requestParams.put("pageId", "C12_002");

		JSONObject jsonResponse = RequestManager.requestJson(context, SERVICE_ID_MODIFY_ONLINE_ACTIVITY,
				requestParams);

		return ServiceCallback.fromJson(jsonResponse);
	}

	/**
	 * 获取我发布的网络活动
	 * 
	 * @param context
	 *            应用程序上下文
	 * @param pageNumber
	 *            页码
	 * @param pageSize
	 *            每页数量
	 * @param callback
	 *            回调用来返回我发布的网络活动或者错误信息
	 */
	public static void getMyPublishedOnlineActivities(Context context, final int pageNumber, final int pageSize,
			ResultCallback<BeanSeminarList> callback) {
		// The try block also covers building the body, so a JSONException from put fails the
		// callback just as an error from posting does.
		try {
			JSONObject parameters = buildBaseParams(context);
			parameters.put("pageId", "C12_002");
			// Page number and size are sent as strings under pageNum and pageSize; for example,
			// page 2 with 20 items becomes "2" and "20".
			parameters.put("pageNum", String.valueOf(pageNumber));
			parameters.put("pageSize", String.valueOf(pageSize));

			// The listener is given pageNumber and pageSize so that a later retry asks for the
			// same page.
			NetworkUtil.postJsonRequest(context, SERVICE_ID_GET_MY_PUBLISHED_PAGING_ONLINE_ACTIVITIES,
					parameters, new PublishedSeminarsResponseListener(callback, context, pageNumber, pageSize));
		} catch (Exception e) {
			// The failure reaches the callback inside this call, before any network reply could
			// arrive.
			Logger.log("ServiceManagerOnlineActivity", e.getMessage());
			callback.onFailure();
		}
	}

	/**
	 * 在线活动列表
	 * 
	 * @param context
	 *            应用程序上下文
	 * @param criteria
	 *            搜索条件
	 * @param pageNumber
	 *            页数
	 * @param pageSize
	 *            每页数据个数
	 * @param lastRequest
	 *            上次请求时间
	 * @param maxDate
	 *            开始时间上限
	 * @param minDate
	 *            开始时间下限
	 */
	public static void getOnlineActivities(Context context, String criteria, int pageNumber, int pageSize,
			String lastRequest, String maxDate, String minDate, ResultCallback<BeanSeminars> callback) {
		try {
			JSONObject parameters = buildBaseParams(context);
			parameters.put("pageId", "C12_001");
			// JSONObject.put removes the key when the value is null. So a null criteria, last
			// request time or date bound is left out of the body rather than sent as null.
			parameters.put("criteria", criteria);
			parameters.put("lastGetAllNewRequestTime", lastRequest);
			parameters.put("maximalStartTime", maxDate);
			parameters.put("minimalStartTime", minDate);
			// Unlike getMyPublishedOnlineActivities, the page number goes under pageNo as a number
			// while pageSize is still a string; for example, page 3 of 10 is sent as 3 and "10".
			parameters.put("pageNo", pageNumber);
			parameters.put("pageSize", String.valueOf(pageSize));

			// All seven query values go to the listener so that a retry after a session refresh
			// repeats exactly this query.
			NetworkUtil.postJsonRequest(context, SERVICE_ID_GET_PAGING_ONLINE_ACTIVITIES, parameters,
					new SeminarsResponseListener(callback, context, criteria, pageNumber, pageSize, lastRequest,
							maxDate, minDate));
		} catch (Exception e) {
			Logger.log("ServiceManagerOnlineActivity", e.getMessage());
			callback.onFailure();
		}
	}

	/**
	 * 发送评论
	 * 
	 * @param context
	 *            应用程序上下文
	 * @param content
	 *            评论内容
	 * @param type
	 *            评论类型
	 * @param postIds
	 *            帖子id列表
	 */
	public static void commentOnlineActivity(Context context, String content, String type, JSONArray postIds,
			ResultCallback<BeanCommenter> callback) {
		try {
			JSONObject parameters = buildBaseParams(context);
			parameters.put("commentContent", content);
			parameters.put("type", type);
			// postIds is placed in the body as a nested array. The listener receives the same
			// content, type and array, so a retry sends the same comment.
			parameters.put("postIds", postIds);

			NetworkUtil.postJsonRequest(context, SERVICE_ID_COMMENT_ONLINE_ACTIVITY, parameters,
					new CommenterResponseListener(callback, context, content, type, postIds));
		} catch (Exception e) {
			Logger.log("ServiceManagerOnlineActivity", e.getMessage());
			callback.onFailure();
		}
	}

	/**
	 * 评论列表
	 * 
	 * @param context
	 *            应用程序上下文
	 * @param activityId
	 *            网络活动id
	 * @param rootNoteId
	 *            上次获取到的评论id
	 * @param pageSize
	 *            每页数量
	 */
	public static void getOnlineActivityComments(Context context, String activityId, String rootNoteId, int pageSize,
			ResultCallback<Comments> callback) {
		try {
			JSONObject parameters = buildBaseParams(context);
			parameters.put("postId", activityId);
			// rootNoteId goes under lastVisitId. Here pageSize is sent as a number, not a string
			// as in the two list methods above.
			parameters.put("lastVisitId", rootNoteId);
			parameters.put("pageSize", pageSize);

			// The listener stores the activity id as postId, and it passes that value back into
			// this method on a retry.
			NetworkUtil.postJsonRequest(context, SERVICE_ID_SORTDESC_PAGING_ONLINE_ACTIVITY_COMMENTS,
					parameters, new CommentsResponseListener(callback, context, activityId, rootNoteId, pageSize));
		} catch (Exception e) {
			Logger.log("ServiceManagerOnlineActivity", e.getMessage());
			callback.onFailure();
		}
	}

	/**
	 * 网络活动详细
	 * 
	 * @param context
	 *            应用程序上下文
	 * @param activityId
	 *            网络活动id
	 */
	public static void getOnlineActivityInfo(Context context, String activityId,
			ResultCallback<BeanSeminarDetail> callback) {
		try {
			JSONObject parameters = buildBaseParams(context);
			parameters.put("onlineActivityId", activityId);

			NetworkUtil.postJsonRequest(context, SERVICE_ID_GET_ONLINE_ACTIVITY_INFO, parameters,
					new SeminarDetailResponseListener(callback, context, activityId));
		} catch (Exception e) {
			// This method and applyOnlineActivity fail the callback without logging the exception.
			callback.onFailure();
		}
	}

	/**
	 * 申请协办
	 * 
	 * @param context
	 *            应用程序上下文
	 * @param activityId
	 *            网络活动id
	 */
	public static void applyOnlineActivity(Context context, String activityId, ResultCallback<BeanBase> callback) {
		try {
			JSONObject parameters = buildBaseParams(context);
			// The activity id is sent under the key groupId, and BaseResponseListener keeps it
			// under that name for a retry.
			parameters.put("groupId", activityId);

			NetworkUtil.postJsonRequest(context, SERVICE_ID_APPLY_ONLINE_ACTIVITY, parameters,
					new BaseResponseListener(callback, context, activityId));
		} catch (Exception e) {
			callback.onFailure();
		}
	}

	/**
	 * 收藏网络活动
	 * 
	 * @param context
	 *            应用程序上下文
	 * @param activityId
	 *            网络活动id
	 */
	public static void collectOnlineActivity(Context context, String activityId, ResultCallback<BeanBase> callback) {
		try {
			JSONObject parameters = buildBaseParams(context);
			parameters.put("onlineActivityId", activityId);

			NetworkUtil.postJsonRequest(context, SERVICE_ID_COLLECT_ONLINE_ACTIVITY, parameters,
					new CollectResponseListener(callback, context, activityId));
		} catch (Exception e) {
			Logger.log("ServiceManagerOnlineActivity", e.getMessage());
			callback.onFailure();
		}
	}

	/**
	 * 取消收藏网络活动
	 * 
	 * @param context
	 *            应用程序上下文
	 * @param activityId
	 *            网络活动id
	 */
	public static void cancelCollectOnlineActivity(Context context, String activityId,
			ResultCallback<BeanBase> callback) {
		try {
			JSONObject parameters = buildBaseParams(context);
			// Of the collect, cancel-collect and praise requests, only cancel-collect adds a
			// pageId to the body.
			parameters.put("pageId", "C12_002");
			parameters.put("onlineActivityId", activityId);

			NetworkUtil.postJsonRequest(context, SERVICE_ID_CANCEL_COLLECT_ONLINE_ACTIVITY, parameters,
					new CancelCollectResponseListener(callback, context, activityId));
		} catch (Exception e) {
			Logger.log("ServiceManagerOnlineActivity", e.getMessage());
			callback.onFailure();
		}
	}

	/**
	 * 赞网络活动
	 * 
	 * @param context
	 *            应用程序上下文
	 * @param activityId
	 *            网络活动id
	 */
	public static void praiseOnlineActivity(Context context, String activityId, ResultCallback<BeanBase> callback) {
		try {
			JSONObject parameters = buildBaseParams(context);
			parameters.put("onlineActivityId", activityId);

			// The praise listener keeps the activity id so that a retry praises the same activity.
			NetworkUtil.postJsonRequest(context, SERVICE_ID_PRAISE_ONLINE_ACTIVITY, parameters,
					new PraiseResponseListener(callback, context, activityId));
		} catch (Exception e) {
			Logger.log("ServiceManagerOnlineActivity", e.getMessage());
			callback.onFailure();
		}
	}

	/**
	 * Blocking variant of getOnlineActivityInfo with the same endpoint. The reply is returned and
	 * parsed by OnlineActivityDetail.fromJson_2, and an out-of-date reply causes no session
	 * refresh here.
	 */
	public static OnlineActivityDetail fetchOnlineActivityDetail(Context context, String idString)
			throws JSONException {
		// Nothing is caught here, so a JSONException from put goes to the caller instead of being
		// logged.
		JSONObject params = buildBaseParams(context);
		params.put("pageId", "C12_002");
		params.put("onlineActivityId", idString);

		JSONObject jsonResponse = RequestManager.requestJson(context, SERVICE_ID_GET_ONLINE_ACTIVITY_INFO,
				params);

		return OnlineActivityDetail.fromJson_2(jsonResponse);
	}
}
