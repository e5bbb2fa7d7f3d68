package com.dalnebex.android.service;

import android.content.Context;

import com.common.lib.log.Logger;
import com.dalnebex.android.bean.ServiceCallback;
import com.dalnebex.android.bean.TaolunFriendList;
import com.dalnebex.android.bean.base.BeanBase;
import com.dalnebex.android.bean.topic.BeanTopic;
import com.dalnebex.android.network.NetworkUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Topic actions. publishTopic, sharePost and getAtUsers return their parsed result and let
 * JSONException reach the caller. collectTopic, cancelCollectTopic, praiseTopic and getTopicInfo
 * answer through a listener and turn any exception into onFailure.
 */
public class TopicService extends ServiceManager {
    /**
     * Handles publish action.
     * @param context the calling context
     * @param topicTitle topic title
     * @param discussionId discussion id
     * @param topicContent topic content
     * @param topicBigImgId the big image ids
     * @return ServiceCallback
     * @throws JSONException JSONException
     */
    public static ServiceCallback publishTopic(Context context, final String topicTitle,
                                               final String discussionId, final String topicContent,
                                               final JSONArray topicBigImgId) throws JSONException {
        // buildBaseParams supplies the fields every request shares; the topic-specific fields are
        // added on top of them.
        final JSONObject jsonObj = buildBaseParams(context);
        jsonObj.put("topicTitle", topicTitle);
        jsonObj.put("discussionId", discussionId);
        jsonObj.put("topicContent", topicContent);
        // org.json removes a key whose value is null, so a null image array sends no topicBigImgId
        // at all.
        jsonObj.put("topicBigImgId", topicBigImgId);
        jsonObj.put("pageId", "C10_002");
        return ServiceCallback.fromJson(RequestManager.requestJson(context,
                "http://m.app.example/rest/topic/publishTopic", jsonObj));
    }


    /**
     * Handles collect topic action.
     * @param context the calling context
     * @param topicId topic id
     * @param type type
     * @param listener the listener
     */
    public static void collectTopic(final Context context, final String topicId, final String type,
                                    final ResultCallback<BeanBase> listener) {
        // Anything thrown while building or sending the request is logged and reported as
        // onFailure, so the listener still hears back when the request never leaves.
        try {
            final JSONObject jsonObj = buildBaseParams(context);
            jsonObj.put("pageId", "C10_002");
            jsonObj.put("topicId", topicId);
            // Only type "014006" uses the topic endpoint; every other value, null included, uses
            // the article endpoint. The same type goes into CollectCallback, so a retry hits the
            // same endpoint.
            final String api = "014006".equals(type) ? "http://m.app.example/rest/topic/collectTopic"
                    : "http://m.app.example/rest/topic/collectArticle";
            NetworkUtil.postJsonRequest(context, api, jsonObj,
                    new CollectCallback(listener, context, topicId, type));
        } catch (final Exception e) {
            Logger.log("ServiceManagerTopic", e.getMessage());
            listener.onFailure();
        }
    }

    /**
     * Handles cancel collect topic action.
     * @param context the calling context
     * @param topicId topic id
     * @param type type
     * @param listener the listener
     */
    public static void cancelCollectTopic(final Context context, final String topicId, final String type,
                                          final ResultCallback<BeanBase> listener) {
        // Exceptions while building or sending are logged and turned into onFailure, just as in
        // collectTopic.
        try {
            final JSONObject jsonObj = buildBaseParams(context);
            jsonObj.put("pageId", "C10_002");
            jsonObj.put("topicId", topicId);
            // Same type rule as collectTopic: "014006" cancels a topic collection, and any other
            // value, including null, cancels an article one.
            final String api = "014006".equals(type) ? "http://m.app.example/rest/topic/cancelCollectTopic"
                    : "http://m.app.example/rest/topic/cancelCollectArticle";
            NetworkUtil.postJsonRequest(context, api, jsonObj,
                    new CancelCollectCallback(listener, context, topicId, type));
        } catch (final Exception e) {
            Logger.log("ServiceManagerTopic", e.getMessage());
            listener.onFailure();
        }
    }

    /**
     * Handles requesting topic info action.
     * @param context the calling context
     * @param topicId topic id
     * @param listener the listener
     */
    public static void getTopicInfo(final Context context, final String topicId,
                                    final ResultCallback<BeanTopic> listener) {
        // Unlike the other listener methods, an exception here reaches onFailure without being
        // logged.
        try {
            final JSONObject jsonObj = buildBaseParams(context);
            jsonObj.put("pageId", "C10_002");
            jsonObj.put("topicId", topicId);
            // TopicInfoCallback keeps topicId so that an out-of-date reply can repeat this exact
            // call after a session refresh.
            NetworkUtil.postJsonRequest(context, "http://m.app.example/rest/topic/getTopicInfo", jsonObj,
                    new TopicInfoCallback(listener, context, topicId));
        } catch (final Exception e) {
            listener.onFailure();
        }
    }

    /**
     * Handles praise topic action.
     * @param context the calling context
     * @param topicId topic id
     * @param type type
     * @param listener the listener
     */
    public static void praiseTopic(final Context context, final String topicId, final String type,
                                    final ResultCallback<BeanBase> listener) {
        try {
            final JSONObject jsonObj = buildBaseParams(context);
            jsonObj.put("pageId", "C10_002");
            jsonObj.put("topicId", topicId);
            // Same type rule: "014006" praises a topic, and any other value praises an article.
            // PraiseCallback keeps type so a retry picks the same endpoint.
            final String api = "014006".equals(type) ? "http://m.app.example/rest/topic/praiseTopic"
                    : "http://m.app.example/rest/topic/praiseArticle";
            NetworkUtil.postJsonRequest(context, api, jsonObj,
                    new PraiseCallback(listener, context, topicId, type));
        } catch (final Exception e) {
            Logger.log("ServiceManagerTopic", e.getMessage());
            listener.onFailure();
        }
    }

    /**
     * Handles share topic action.
     * @param context the calling context
     * @param bizId business id
     * @param bizType business type
     * @param shareType share type
     * @return ServiceCallback
     * @throws JSONException JSONException
     */
    public static ServiceCallback sharePost(Context context, final String bizId,
                                            final String bizType, final String shareType)
            throws JSONException {
        // bizType and shareType are sent as given; there is no endpoint switch on type here.
        final JSONObject jsonObj = buildBaseParams(context);
        jsonObj.put("pageId", "C10_002");
        jsonObj.put("bizId", bizId);
        jsonObj.put("bizType", bizType);
        jsonObj.put("shareType", shareType);
        return ServiceCallback.fromJson(RequestManager.requestJson(context,
                "http://m.app.example/rest/topic/sharePost", jsonObj));
    }

    /**
     * Gets the users that can be mentioned with @ in a topic.
     * @param context the calling context
     * @param topicId topic id
     * @return TaolunFriendList
     * @throws JSONException JSONException
     */
    public static TaolunFriendList getAtUsers(final Context context, final String topicId)
            throws JSONException {
        // Returns the parsed list directly. A JSONException while building the body goes to the
        // caller instead of being caught.
        final JSONObject jsonObj = buildBaseParams(context);
        jsonObj.put("pageId", "C10_002");
        jsonObj.put("topicId", topicId);
        return TaolunFriendList.fromJson_2(RequestManager.requestJson(context,
                "http://m.app.example/rest/topic/getAtUsers", jsonObj));
    }
}
