/*
 * Builds and posts the product-related JSON requests. Each callback-based method starts from the
 * base parameters of buildBaseParams, adds its own fields and usually a fixed page code, posts to
 * a fixed REST URL through NetworkUtil, and hands the reply to an operation-specific
 * NetworkCallback that keeps the arguments so a session refresh can replay the same method.
 * Exceptions while building or posting are caught and turned into callback.onFailure(), so a build
 * error reaches the caller as failure rather than as a thrown exception.
 * isQualifiedPrivateInvestor differs: it returns the reply of RequestManager.requestJson directly
 * and lets JSONException escape.
 */
package com.dalnebex.android.service;

import android.content.Context;

import com.common.lib.log.Logger;
import com.dalnebex.android.bean.base.BeanBase;
import com.dalnebex.android.bean.base.BeanPublic;
import com.dalnebex.android.bean.commenter.BeanCommenter;
import com.dalnebex.android.bean.commenter.Comments;
import com.dalnebex.android.bean.investment.BeanProduct;
import com.dalnebex.android.bean.investment.BeanProductList;
import com.dalnebex.android.bean.investment.BeanProducts;
import com.dalnebex.android.network.NetworkUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extends ServiceManager, from which buildBaseParams, refreshSession and showResultMessage are
 * inherited; the callbacks reach the latter two through this class.
 */
public class ProductService extends ServiceManager {

    /**
     * Requests one page of the product list; page number and size are sent as decimal strings, so
     * index 2 and pageSize 20 become "2" and "20". ProductListRetry calls back into this method
     * after a session refresh.
     */
    public static void listProducts(Context context, int index, int pageSize,
            ResultCallback<BeanProductList> callback) {
        JSONObject params;
        try {
            params = buildBaseParams(context);
            // The same page code is used by searchProducts and listMyPublishedProducts.
            params.put("pageId", "C5_001");
            params.put("pageNum", String.valueOf(index));
            params.put("pageSize", String.valueOf(pageSize));
            String url = "https://m.service.example/rest/product/selectPagingProductTemplate";
            NetworkUtil.postJsonRequest(context, url, params, new ProductListCallback(callback, context, index, pageSize));
        } catch (Exception e) {
            Logger.log("ServiceManagerProduct", e.getMessage());
            callback.onFailure();
        }
    }

    /**
     * Requests a page of products matching searchingText, sending the existing id and update-time
     * arrays as nested JSON arrays along with an id and a sequence value. Replies go to
     * PagingProductsCallback, and PagingProductsRetry replays this method with the same nine
     * arguments.
     */
    public static void searchProducts(Context context, String searchingText, int index, int pageSize,
            JSONArray existingIds, JSONArray lastUpdateTimes, String productId, String direction,
            ResultCallback<BeanProducts> callback) {
        JSONObject params;
        try {
            params = buildBaseParams(context);
            params.put("pageId", "C5_001");
            params.put("criteria", searchingText);
            // The key here is pageNo, whereas listProducts and listMyPublishedProducts send
            // pageNum.
            params.put("pageNo", String.valueOf(index));
            params.put("pageSize", String.valueOf(pageSize));
            params.put("idArray", existingIds);
            params.put("updateTimeArray", lastUpdateTimes);
            // With org.json, putting a null productId or direction removes that key rather than
            // sending a null value.
            params.put("id", productId);
            params.put("sequence", direction);
            String url = "https://m.service.example/rest/product/getPagingProducts";
            NetworkUtil.postJsonRequest(context, url, params, new PagingProductsCallback(callback, context, searchingText, index, pageSize, existingIds, lastUpdateTimes, productId, direction));
        } catch (Exception e) {
            Logger.log("ServiceManagerProduct", e.getMessage());
            callback.onFailure();
        }
    }

    /**
     * The reply is decoded as BeanPublic rather than BeanBase; ResvProductRetry replays this call
     * with the same account id and product id.
     */
    public static void reserveProduct(Context context, String rmAcctId, String productId,
            ResultCallback<BeanPublic> callback) {
        JSONObject params;
        try {
            params = buildBaseParams(context);
            params.put("pageId", "C5_002");
            params.put("rmAccountId", rmAcctId);
            params.put("productId", productId);
            String url = "https://m.service.example/rest/product/resvProduct";
            NetworkUtil.postJsonRequest(context, url, params, new ResvProductCallback(callback, context, rmAcctId, productId));
        } catch (Exception e) {
            callback.onFailure();
        }
    }

    /**
     * Posts one comment against an array of product ids; unlike most methods here, no page code is
     * added.
     */
    public static void commentOnProduct(Context context, String comment, String type,
            JSONArray productIds, ResultCallback<BeanCommenter> callback) {
        JSONObject params;
        try {
            params = buildBaseParams(context);
            params.put("commentContent", comment);
            params.put("type", type);
            params.put("postIds", productIds);
            String url = "https://m.service.example/rest/product/commentProduct";
            NetworkUtil.postJsonRequest(context, url, params, new CommentProductCallback(callback, context, comment, type, productIds));
        } catch (Exception e) {
            Logger.log("ServiceManagerProduct", e.getMessage());
            callback.onFailure();
        }
    }

    /**
     * Same page parameters and page code as listProducts but a different endpoint and
     * PublishedProductsCallback, whose retry replays this method.
     */
    public static void listMyPublishedProducts(Context context, int pageNum, int pageSize,
            ResultCallback<BeanProductList> callback) {
        JSONObject params;
        try {
            params = buildBaseParams(context);
            params.put("pageId", "C5_001");
            params.put("pageNum", String.valueOf(pageNum));
            params.put("pageSize", String.valueOf(pageSize));
            String url = "https://m.service.example/rest/product/getMyPublishedPagingProducts";
            NetworkUtil.postJsonRequest(context, url, params, new PublishedProductsCallback(callback, context, pageNum, pageSize));
        } catch (Exception e) {
            Logger.log("ServiceManagerProduct", e.getMessage());
            callback.onFailure();
        }
    }

    /**
     * Fetches a product's comments continuing after lastCommentId, with no page code; pageSize is
     * put as a JSON number here, while the list methods send it as a string. CommentsCallback
     * handles the reply.
     */
    public static void listProductComments(Context context, String productId, String lastCommentId,
            int pageSize, ResultCallback<Comments> callback) {
        JSONObject params;
        try {
            params = buildBaseParams(context);
            params.put("postId", productId);
            params.put("lastVisitId", lastCommentId);
            params.put("pageSize", pageSize);
            String url = "https://m.service.example/rest/product/sortDescPagingProductComments";
            NetworkUtil.postJsonRequest(context, url, params, new CommentsCallback(callback, context, productId, lastCommentId, pageSize));
        } catch (Exception e) {
            Logger.log("ServiceManagerProduct", e.getMessage());
            callback.onFailure();
        }
    }

    /**
     * The comment is sent under productComment, the same key modifyProduct uses for its note.
     */
    public static void followProduct(Context context, String productId, String comment,
            ResultCallback<BeanBase> callback) {
        JSONObject params;
        try {
            params = buildBaseParams(context);
            params.put("pageId", "C5_002");
            params.put("productId", productId);
            params.put("productComment", comment);
            String url = "https://m.service.example/rest/product/followProduct";
            NetworkUtil.postJsonRequest(context, url, params, new FollowProductCallback(callback, context, productId, comment));
        } catch (Exception e) {
            Logger.log("ServiceManagerProduct", e.getMessage());
            callback.onFailure();
        }
    }

    /**
     * Replies are handled by ProductDetailCallback, whose retry calls this method again;
     * confirmProductInfo uses ProductInfoCallback instead, so the callback name does not follow
     * the method name.
     */
    public static void getProductInfo(Context context, String productId,
            ResultCallback<BeanProduct> callback) {
        JSONObject params;
        try {
            params = buildBaseParams(context);
            params.put("pageId", "C5_002");
            params.put("productId", productId);
            String url = "https://m.service.example/rest/product/getProductInfo";
            NetworkUtil.postJsonRequest(context, url, params, new ProductDetailCallback(callback, context, productId));
        } catch (Exception e) {
            Logger.log("ServiceManagerProduct", e.getMessage());
            callback.onFailure();
        }
    }

    /**
     * The note parameter is sent as productComment; ModifyProductRetry replays this call with the
     * same product id and note.
     */
    public static void modifyProduct(Context context, String productId, String note,
            ResultCallback<BeanBase> callback) {
        JSONObject params;
        try {
            params = buildBaseParams(context);
            params.put("pageId", "C5_002");
            params.put("productId", productId);
            params.put("productComment", note);
            String url = "https://m.service.example/rest/product/modifyProduct";
            NetworkUtil.postJsonRequest(context, url, params, new ModifyProductCallback(callback, context, productId, note));
        } catch (Exception e) {
            Logger.log("ServiceManagerProduct", e.getMessage());
            callback.onFailure();
        }
    }

    /**
     * The discussion id is sent under the key groupId; JoinGroupRetry replays this call.
     */
    public static void joinDiscussGroup(Context context, String discussId,
            ResultCallback<BeanBase> callback) {
        JSONObject params;
        try {
            params = buildBaseParams(context);
            params.put("pageId", "C5_002");
            params.put("groupId", discussId);
            String url = "https://m.service.example/rest/product/joinDiscussGroup";
            NetworkUtil.postJsonRequest(context, url, params, new JoinGroupCallback(callback, context, discussId));
        } catch (Exception e) {
            e.getMessage();
            callback.onFailure();
        }
    }

    /**
     * CollectProductRetry replays this method after a session refresh.
     */
    public static void collectProduct(Context context, String productId,
            ResultCallback<BeanBase> callback) {
        JSONObject params;
        try {
            params = buildBaseParams(context);
            params.put("pageId", "C5_002");
            params.put("productId", productId);
            String url = "https://m.service.example/rest/product/collectProduct";
            NetworkUtil.postJsonRequest(context, url, params, new CollectProductCallback(callback, context, productId));
        } catch (Exception e) {
            callback.onFailure();
        }
    }

    /**
     * The reply goes to BaseCallback, built with the product id like the other single-id
     * callbacks.
     */
    public static void cancelCollectProduct(Context context, String productId,
            ResultCallback<BeanBase> callback) {
        JSONObject params;
        try {
            params = buildBaseParams(context);
            params.put("pageId", "C5_002");
            params.put("productId", productId);
            String url = "https://m.service.example/rest/product/cancelCollectProduct";
            NetworkUtil.postJsonRequest(context, url, params, new BaseCallback(callback, context, productId));
        } catch (Exception e) {
            callback.onFailure();
        }
    }

    /**
     * The reply goes to BaseCallbackAlt rather than BaseCallback.
     */
    public static void praiseProduct(Context context, String productId,
            ResultCallback<BeanBase> callback) {
        JSONObject params;
        try {
            params = buildBaseParams(context);
            params.put("pageId", "C5_002");
            params.put("productId", productId);
            String url = "https://m.service.example/rest/product/praiseProduct";
            NetworkUtil.postJsonRequest(context, url, params, new BaseCallbackAlt(callback, context, productId));
        } catch (Exception e) {
            Logger.log("ServiceManagerProduct", e.getMessage());
            callback.onFailure();
        }
    }

    /**
     * Same parameters as getProductInfo but a different endpoint, handled by ProductInfoCallback,
     * whose retry replays this method.
     */
    public static void confirmProductInfo(Context context, String productId,
            ResultCallback<BeanProduct> callback) {
        JSONObject params;
        try {
            params = buildBaseParams(context);
            params.put("pageId", "C5_002");
            params.put("productId", productId);
            String url = "https://m.service.example/rest/product/confirmProductInfo";
            NetworkUtil.postJsonRequest(context, url, params, new ProductInfoCallback(callback, context, productId));
        } catch (Exception e) {
            Logger.log("ServiceManagerProduct", e.getMessage());
            callback.onFailure();
        }
    }

    /**
     * Unlike the other methods, this returns the result of RequestManager.requestJson and lets a
     * JSONException from building params propagate instead of routing it to a callback; the
     * productId argument is sent in the accountId field.
     */
    public static JSONObject isQualifiedPrivateInvestor(Context context, String productId)
            throws JSONException {
        JSONObject params = buildBaseParams(context);
        params.put("pageId", "C2_006");
        params.put("accountId", productId);
        return RequestManager.requestJson(context, "https://m.service.example/rest/product/isQualifiedPrivateInvestor", params);
    }

}
