// Stand-in for the app's API server: topics, forum articles, products, online activities
// (seminars), offline activities, their comments, flags (collect, praise, reserve, apply), the
// square and the "my" lists. Products and articles are operator content (Admin or the seed).
package com.dalnebex.stubs.api;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Function;
import java.util.function.Predicate;

import static com.dalnebex.stubs.api.ApiServer.Access.OPTIONAL;
import static com.dalnebex.stubs.api.ApiServer.Access.SESSION;
import static com.dalnebex.stubs.api.ApiServer.array;
import static com.dalnebex.stubs.api.ApiServer.obj;
import static com.dalnebex.stubs.api.ApiServer.page;
import static com.dalnebex.stubs.api.Render.ACTIVITY;
import static com.dalnebex.stubs.api.Render.ARTICLE;
import static com.dalnebex.stubs.api.Render.ONLINE;
import static com.dalnebex.stubs.api.Render.PRODUCT;
import static com.dalnebex.stubs.api.Render.TOPIC;
import static com.dalnebex.stubs.api.Render.str;

final class Posts {
    /** Flag calls: path, post type (or "" for any), id key, flag set, on. */
    private static final String[][] FLAGS = {
        {"topic/collectTopic", TOPIC, "topicId", "collect", "1"}, {"topic/cancelCollectTopic", TOPIC, "topicId", "collect", "0"},
        {"topic/collectArticle", ARTICLE, "topicId", "collect", "1"}, {"topic/cancelCollectArticle", ARTICLE, "topicId", "collect", "0"},
        {"topic/praiseTopic", TOPIC, "topicId", "praise", "1"}, {"topic/praiseArticle", ARTICLE, "topicId", "praise", "1"},
        {"product/collectProduct", PRODUCT, "productId", "collect", "1"}, {"product/cancelCollectProduct", PRODUCT, "productId", "collect", "0"},
        {"product/praiseProduct", PRODUCT, "productId", "praise", "1"},
        {"onlineactivity/collectOnlineActivity", ONLINE, "onlineActivityId", "collect", "1"},
        {"onlineactivity/cancelCollectOnlineActivity", ONLINE, "onlineActivityId", "collect", "0"},
        {"onlineactivity/praiseOnlineActivity", ONLINE, "onlineActivityId", "praise", "1"},
    };
    /** Share-to-square calls: path, id key, square show type. */
    private static final String[][] SHARES = {
        {"topic/shareTopicToSquare", "topicId", "061006"}, {"topic/shareArticleToSquare", "topicId", "061011"},
        {"activity/shareActivityToSquare", "activityId", "061003"}, {"onlineactivity/shareOnlineActivityToSquare", "onlineActivityId", "061004"},
        {"product/shareProductToSquare", "productId", "061002"}, {"user/recommendBizCard", "recommendedAccountId", "061005"},
        {"group/shareGroupToSquare", "groupId", "061007"},
    };
    /** Reports, kept in the log for the operator. */
    private static final String[] ACCUSE = {"user/accuseBizCard", "product/accuseProduct", "activity/accuseActivity",
        "topic/accuseTopic", "onlineactivity/accuseOnlineActivity", "group/accuseGroup", "topic/accuseArticle", "user/setFeedback"};

    private final Store st;
    private final Render render;
    private final Groups groups;

    Posts(ApiServer api, Groups groups) {
        st = api.store;
        render = api.render;
        this.groups = groups;
        for (String[] f : FLAGS) api.on(f[0], SESSION, r -> flag(r, f));
        for (String[] s : SHARES) api.on(s[0], SESSION, r -> share(r, s));
        for (String a : ACCUSE) api.on(a, SESSION, r -> {
            st.log(r.path, r.b);
            return null;
        });
        api.on("topic/sharePost", SESSION, r -> {
            Store.Post p = st.posts.get(r.s("bizId"));
            if (p != null) p.shared++;
            st.log(r.path, r.b);
            return null;
        });
        topics(api);
        products(api);
        onlineActivities(api);
        activities(api);
        mine(api);
    }

    Store.Post post(Req r, String key, String type) {
        Store.Post p = st.posts.get(r.need(key));
        if (p == null || p.deleted || !type.isEmpty() && !type.equals(p.type)) throw new ApiServer.Fail(ApiServer.NOT_FOUND, "内容不存在或已删除");
        return p;
    }

    /** Stores a post from the body keys the app sends; image id lists become the post's images. */
    Store.Post create(Req r, String type, String owner, String... keys) {
        Store.Post p = new Store.Post(st.newId(), type, owner);
        update(r, p, keys);
        st.posts.put(p.id, p);
        return p;
    }

    void update(Req r, Store.Post p, String... keys) {
        for (String k : keys) {
            if (!r.b.has(k)) continue;
            if (k.endsWith("BigImgId")) {
                p.imgIds.clear();
                for (String id : r.list(k)) if (st.images.containsKey(id)) p.imgIds.add(id);
            } else {
                p.f.addProperty(k, r.s(k));
            }
        }
        p.updated = System.currentTimeMillis();
    }

    private List<Store.Post> select(Predicate<Store.Post> keep) {
        List<Store.Post> out = new ArrayList<>();
        for (Store.Post p : st.posts.values()) if (!p.deleted && keep.test(p)) out.add(0, p);
        return out;
    }

    private JsonObject flag(Req r, String[] f) {
        Store.Post p = post(r, f[2], f[1]);
        Set<String> set = "collect".equals(f[3]) ? p.collectedBy : p.praisedBy;
        if ("1".equals(f[4])) set.add(r.me.id); else set.remove(r.me.id);
        return null;
    }

    private JsonObject share(Req r, String[] s) {
        String id = r.need(s[1]);
        boolean known = "061005".equals(s[2]) ? st.user(id) != null : "061007".equals(s[2]) ? st.groups.containsKey(id) : st.posts.containsKey(id);
        if (!known) throw new ApiServer.Fail(ApiServer.NOT_FOUND, "内容不存在或已删除");
        if (st.posts.containsKey(id)) st.posts.get(id).shared++;
        if (st.groups.containsKey(id)) st.groups.get(id).shared++;
        st.square.add(new Store.SquareEntry(st.newId(), r.me.id, s[2], id, r.s("shareWord")));
        return null;
    }

    /** A comment on a post (type 0, ids[0] the post) or a reply (type 1, ids[0] the comment). */
    Store.Comment comment(Req r, String content, boolean reply, List<String> ids, List<String> at) {
        if (content.isBlank()) throw new ApiServer.Fail(ApiServer.BAD_INPUT, "评论内容不能为空");
        if (ids.isEmpty()) throw new ApiServer.Fail(ApiServer.BAD_INPUT, "缺少评论对象");
        Store.Comment parent = st.comments.get(ids.get(0));
        String postId = reply && parent != null ? parent.postId : ids.get(0);
        Store.Post p = st.posts.get(postId);
        if (p == null || p.deleted) throw new ApiServer.Fail(ApiServer.NOT_FOUND, "内容不存在或已删除");
        Store.Comment c = new Store.Comment(st.newId(), postId, r.me.id, content, reply && parent != null ? parent.id : "");
        c.atIds.addAll(at);
        st.comments.put(c.id, c);
        for (Store.User u : st.users.values()) {
            if (render.concerns(c, u)) st.push(102016, u.id, r.me.id, render.displayName(r.me) + " 评论了你：" + content);
        }
        return c;
    }

    private JsonObject commentReply(Store.Comment c, Req r) {
        return obj("comment", obj("comment", render.commenter(c, r.me)));
    }

    /** Everyone a comment can name with @: the post's publisher, its commenters and my friends. */
    private JsonObject atUsers(Store.Post p, Store.User me) {
        Set<String> ids = new LinkedHashSet<>();
        ids.add(p.owner);
        for (Store.Comment c : render.commentsOf(p.id)) ids.add(c.author);
        ids.addAll(st.friendsOf(me.id));
        ids.remove(me.id);
        JsonArray a = new JsonArray();
        for (String id : ids) if (st.user(id) != null) a.add(render.friend(st.user(id), me));
        return obj("users", obj("commenters", a));
    }

    private void topics(ApiServer api) {
        api.on("topic/getDiscussions", OPTIONAL, r -> obj("navs", st.catalogArray("discussions").deepCopy()));
        api.on("topic/getForums", OPTIONAL, r -> obj("navs", st.catalogArray("forums").deepCopy()));
        api.on("topic/publishTopic", SESSION, r -> {
            r.need("topicTitle");
            Store.Post p = create(r, TOPIC, r.me.id, "topicTitle", "topicContent", "topicBigImgId");
            p.section = r.s("discussionId");
            return null;
        });
        api.on("topic/getPagingTopicsByDiscussion", OPTIONAL, r -> withTagTime(ApiServer.cursorPage(
                select(p -> TOPIC.equals(p.type) && p.section.equals(r.s("discussionId"))), p -> p.id, r, p -> render.topicItem(p, r.me))));
        // The featured page (a forum nav of type 1) pages on through every article, as getHomePage lists them.
        api.on("topic/getPagingArticlesByForum", OPTIONAL, r -> withTagTime(ApiServer.cursorPage(select(p -> ARTICLE.equals(p.type)
                && (featured(r.s("forumId")) || p.section.equals(r.s("forumId")))), p -> p.id, r, p -> render.topicItem(p, r.me))));
        api.on("topic/getHomePage", OPTIONAL, r -> {
            JsonObject o = withTagTime(ApiServer.cursorPage(select(p -> ARTICLE.equals(p.type)), p -> p.id, r, p -> render.topicItem(p, r.me)));
            o.add("adImgs", st.catalogArray("adImgs").deepCopy());
            return o;
        });
        api.on("topic/getTopicInfo", OPTIONAL, r -> {
            Store.Post p = post(r, "topicId", "");
            read(p, r);
            return obj("topic", render.topicDetail(p, r.me));
        });
        api.on("topic/getBizCardPagingTopics", OPTIONAL, r -> obj("topics", array(page(select(p -> TOPIC.equals(p.type)
                && p.owner.equals(r.visited("visitedAccountId").id)), r), p -> render.topicItem(p, r.me))));
        api.on("topic/commentTopic", SESSION, r -> commentReply(comment(r, r.s("commentContent"), "1".equals(r.s("type")),
                r.list("topicIds"), List.of()), r));
        api.on("topic/replyAtMeComment", SESSION, r -> commentReply(comment(r, r.s("commentContent"), true, r.list("postIds"), List.of()), r));
        api.on("topic/sortDescPagingTopicComments", OPTIONAL, r -> render.comments(post(r, "topicId", "").id,
                r.l("lastId", -1), r.i("pageSize", 10), r.me));
        api.on("topic/getAtUsers", SESSION, r -> atUsers(post(r, "topicId", ""), r.me));
        api.on("topic/getAtMeList", SESSION, r -> {
            r.me.atMeSeen = Long.parseLong(st.newId());
            return atList(r, "atMeList", c -> render.concerns(c, r.me));
        });
        api.on("topic/getMyCommentList", SESSION, r -> atList(r, "mySendCommentList", c -> c.author.equals(r.me.id)));
    }

    /** True for the forum nav the app opens as the featured page (navType 1) rather than one forum's list (2). */
    private boolean featured(String navId) {
        for (com.google.gson.JsonElement e : st.catalogArray("forums")) {
            if (e.isJsonObject() && navId.equals(str(e.getAsJsonObject(), "navId"))) return "1".equals(str(e.getAsJsonObject(), "navType"));
        }
        return false;
    }

    private JsonObject atList(Req r, String key, Predicate<Store.Comment> keep) {
        List<Store.Comment> all = new ArrayList<>();
        for (Store.Comment c : st.comments.values()) if (keep.test(c)) all.add(0, c);
        List<Store.Comment> out = ApiServer.olderThan(all, c -> c.id, r.l("lastVisitId", -1), r.i("pageSize", 10));
        JsonArray a = new JsonArray();
        for (Store.Comment c : out) {
            Store.Post p = st.posts.get(c.postId);
            String name = p == null ? "" : str(p.f, ACTIVITY.equals(p.type) ? "activityName" : PRODUCT.equals(p.type) ? "productName"
                    : ONLINE.equals(p.type) ? "onlineActivityName" : "topicTitle");
            a.add(obj("commentInfo", render.commenter(c, r.me), "bizInfo", obj("bizId", c.postId, "bizName", name,
                    "postTypeCode", p == null ? "" : p.type)));
        }
        return obj(key, a, "lastVisitId", out.isEmpty() ? r.s("lastVisitId") : out.get(out.size() - 1).id);
    }

    private static JsonObject withTagTime(JsonObject o) {
        o.addProperty("tagTime", Render.time(System.currentTimeMillis()));
        return o;
    }

    private void products(ApiServer api) {
        api.on("product/selectPagingProductTemplate", OPTIONAL, r -> obj("products",
                array(page(select(p -> PRODUCT.equals(p.type)), r), p -> render.productItem(p, r.me))));
        api.on("product/getPagingProducts", OPTIONAL, r -> {
            String q = r.s("criteria");
            List<Store.Post> found = page(select(p -> PRODUCT.equals(p.type) && listed(q, p, "035003", "034004")
                    && (q.matches("03[45]00[345]") || str(p.f, "productName").contains(q) || str(p.f, "productCode").contains(q))), r);
            List<String> ids = new ArrayList<>(), times = new ArrayList<>();
            for (Store.Post p : found) {
                ids.add(p.id);
                times.add(String.valueOf(p.updated));
            }
            return obj("dataList", array(found, p -> render.productItem(p, r.me)), "idArray", ids, "updateTimeArray", times,
                    "id", found.isEmpty() ? r.s("id") : found.get(found.size() - 1).id, "sequence", r.s("sequence"));
        });
        api.on("product/getProductInfo", OPTIONAL, r -> productInfo(r));
        api.on("product/confirmProductInfo", OPTIONAL, r -> productInfo(r));
        api.on("product/followProduct", SESSION, r -> {
            Store.Post p = post(r, "productId", PRODUCT);
            p.notes.put(r.me.id, r.s("productComment"));
            return null;
        });
        api.on("product/modifyProduct", SESSION, r -> {
            Store.Post p = post(r, "productId", PRODUCT);
            if (!p.notes.containsKey(r.me.id)) throw new ApiServer.Fail(ApiServer.DENIED, "您尚未发布该产品");
            p.notes.put(r.me.id, r.s("productComment"));
            return null;
        });
        api.on("product/getMyPublishedPagingProducts", SESSION, r -> obj("products", array(page(select(p -> PRODUCT.equals(p.type)
                && p.notes.containsKey(r.me.id)), r), p -> render.productItem(p, r.me))));
        api.on("product/getBizCardPagingProducts", SESSION, r -> obj("products", array(page(select(p -> PRODUCT.equals(p.type)
                && p.notes.containsKey(r.visited("visitedAccountId").id)), r), p -> render.productItem(p, r.me))));
        api.on("product/resvProduct", SESSION, r -> {
            Store.Post p = post(r, "productId", PRODUCT);
            Store.User seller = st.user(r.s("rmAccountId"));
            if (seller == null && st.user(p.owner) != null) seller = st.user(p.owner);
            p.reservedBy.add(r.me.id);
            if (seller == null || seller == r.me) return obj("groupId", "");
            Store.Notice n = st.notice(seller.id, "biz");
            n.f.addProperty("messageTypeCode", "056005");
            n.f.addProperty("productId", p.id);
            n.f.addProperty("publisherId", r.me.id);
            st.push(102014, seller.id, r.me.id, render.displayName(r.me) + " 预约了 " + str(p.f, "productName"));
            String key = r.me.id + ">" + seller.id;
            String gid = p.chats.get(key);
            if (gid == null) {
                Store.Group g = groups.create(r.me.id, "018004", str(p.f, "productName"), p.id);
                g.members.put(seller.id, Render.MEMBER);
                gid = g.id;
                p.chats.put(key, gid);
            }
            return obj("groupId", gid);
        });
        api.on("product/joinDiscussGroup", SESSION, r -> {
            Store.Group g = groups.group(r, "groupId");
            g.members.putIfAbsent(r.me.id, Render.MEMBER);
            return null;
        });
        api.on("product/commentProduct", SESSION, r -> commentReply(comment(r, r.s("commentContent"), "1".equals(r.s("type")),
                r.list("postIds"), List.of()), r));
        api.on("product/sortDescPagingProductComments", OPTIONAL, r -> render.comments(post(r, "postId", "").id,
                r.l("lastVisitId", -1), r.i("pageSize", 10), r.me));
        // 055002: not followed yet, the app offers its existing products; 055007: followed
        api.on("notice/isFollowProduct", SESSION, r -> {
            boolean followed = post(r, "productId", PRODUCT).notes.containsKey(r.me.id);
            return obj("result", followed ? "1" : "0", "showTypeCode", followed ? "055007" : "055002");
        });
    }

    private JsonObject productInfo(Req r) {
        Store.Post p = post(r, "productId", PRODUCT);
        read(p, r);
        return obj("product", render.productDetail(p, r.me));
    }

    private void onlineActivities(ApiServer api) {
        String[] keys = {"onlineActivityName", "onlineActivityDetail", "onlineActivityDateFrom", "onlineActivityDateTo",
            "onlineActivityCanResvCnt", "onlineActivityBigImgId"};
        api.on("onlineactivity/publishOnlineActivity", SESSION, r -> {
            r.need("onlineActivityName");
            Store.Post p = create(r, ONLINE, r.me.id, keys);
            Store.Group g = groups.create(r.me.id, "018005", r.s("onlineActivityName"), p.id);
            g.hosts.add(r.me.id);
            g.canResvCnt = r.i("onlineActivityCanResvCnt", -1);
            p.groupId = g.id;
            return null;
        });
        api.on("onlineactivity/modifyOnlineActivity", SESSION, r -> {
            Store.Post p = own(post(r, "onlineActivityId", ONLINE), r);
            update(r, p, keys);
            return null;
        });
        api.on("onlineactivity/getMyPublishedPagingOnlineActivities", SESSION, r -> obj("onlineActivities",
                array(page(select(p -> ONLINE.equals(p.type) && p.owner.equals(r.me.id)), r), p -> render.onlineItem(p, r.me))));
        api.on("onlineactivity/getBizCardPagingOnlineActivities", SESSION, r -> obj("onlineActivities", array(page(select(p ->
                ONLINE.equals(p.type) && p.owner.equals(r.visited("visitedAccountId").id)), r), p -> render.onlineItem(p, r.me))));
        api.on("onlineactivity/getPagingOnlineActivities", OPTIONAL, r -> {
            String q = r.s("criteria");
            List<Store.Post> found = page(select(p -> ONLINE.equals(p.type) && listed(q, p, "039003", "038004")
                    && (q.matches("03[89]00[345]") || str(p.f, "onlineActivityName").contains(q))), r);
            String max = "", min = "";
            for (Store.Post p : found) {
                String from = str(p.f, "onlineActivityDateFrom");
                if (max.isEmpty() || from.compareTo(max) > 0) max = from;
                if (min.isEmpty() || from.compareTo(min) < 0) min = from;
            }
            return obj("dataList", array(found, p -> render.onlineItem(p, r.me)), "incrementFlg", r.i("pageNo", 1) <= 1 ? "0" : "1",
                    "lastGetAllNewRequestTime", Render.time(System.currentTimeMillis()), "maximalStartTime", max, "minimalStartTime", min);
        });
        api.on("onlineactivity/getOnlineActivityInfo", OPTIONAL, r -> {
            Store.Post p = post(r, "onlineActivityId", ONLINE);
            read(p, r);
            return obj("onlineActivity", render.onlineDetail(p, r.me));
        });
        api.on("onlineactivity/commentOnlineActivity", SESSION, r -> commentReply(comment(r, r.s("commentContent"),
                "1".equals(r.s("type")), r.list("postIds"), List.of()), r));
        api.on("onlineactivity/sortDescPagingOnlineActivityComments", OPTIONAL, r -> render.comments(post(r, "postId", "").id,
                r.l("lastVisitId", -1), r.i("pageSize", 10), r.me));
        // The app sends the activity's id under "groupId"; the id of its circle is taken too.
        api.on("onlineactivity/applyOnlineActivity", SESSION, r -> {
            String id = r.need("groupId");
            Store.Post p = st.posts.get(id);
            if (p == null) for (Store.Post q : st.posts.values()) if (id.equals(q.groupId)) p = q;
            if (p == null || !ONLINE.equals(p.type) || p.deleted) throw new ApiServer.Fail(ApiServer.NOT_FOUND, "活动不存在");
            if (!Render.open(str(p.f, "onlineActivityDateTo"))) throw new ApiServer.Fail(ApiServer.DENIED, "报名已结束");
            int cap = Render.num(p.f, "onlineActivityCanResvCnt");
            if (cap > 0 && p.reservedBy.size() >= cap && !p.reservedBy.contains(r.me.id)) throw new ApiServer.Fail(ApiServer.DENIED, "报名人数已满");
            if (p.reservedBy.add(r.me.id) && !p.owner.equals(r.me.id)) groups.applyNotice(st.groups.get(p.groupId), r.me, "报名参加 " + str(p.f, "onlineActivityName"));
            return null;
        });
    }

    /**
     * The app sends list codes as criteria: 035003/034004 (seminars 039003/038004) for the
     * recommended list, by edition, which holds what the operator marks "recommended": "1" (Admin),
     * and 035004/034005 (039004/038005) for all; any other criteria is search text.
     */
    private static boolean listed(String q, Store.Post p, String... recommendedCodes) {
        return !List.of(recommendedCodes).contains(q) || "1".equals(str(p.f, "recommended"));
    }

    private static void read(Store.Post p, Req r) {
        if (r.me != null) p.readBy.add(r.me.id);
    }

    private Store.Post own(Store.Post p, Req r) {
        if (!p.owner.equals(r.me.id)) throw new ApiServer.Fail(ApiServer.DENIED, "只有发布者可以修改");
        return p;
    }

    private void activities(ApiServer api) {
        String[] keys = {"activityName", "activityType", "activityHoldComapany", "activityDateFrom", "activityDateTo", "activityCity",
            "activityAddr", "activityIntro", "activityCanResvCnt", "activityComment", "activityBigImgId"};
        api.on("activity/publishActivity", SESSION, r -> {
            r.need("activityName");
            Store.Post p = create(r, ACTIVITY, r.me.id, keys);
            p.f.addProperty("publishWord", r.s("activityComment"));
            Store.Group g = groups.create(r.me.id, "018006", r.s("activityName"), p.id);
            g.canResvCnt = r.i("activityCanResvCnt", -1);
            p.groupId = g.id;
            return null;
        });
        api.on("activity/modifyActivity", SESSION, r -> {
            Store.Post p = own(post(r, "activityId", ACTIVITY), r);
            update(r, p, keys);
            if (r.b.has("activityComment")) p.f.addProperty("publishWord", r.s("activityComment"));
            return null;
        });
        api.on("activity/modifyActivityByFollower", SESSION, r -> {
            Store.Post p = post(r, "activityId", ACTIVITY);
            p.notes.put(r.me.id, r.s("activityComment"));
            p.reservedBy.add(r.me.id);
            return null;
        });
        api.on("activity/getMyPublishedPagingActivities", SESSION, r -> obj("activities", array(page(select(p ->
                ACTIVITY.equals(p.type) && (p.owner.equals(r.me.id) || p.notes.containsKey(r.me.id))), r), p -> render.activityItem(p, r.me))));
        api.on("activity/getBizCardPagingActivities", SESSION, r -> obj("activities", array(page(select(p ->
                ACTIVITY.equals(p.type) && p.owner.equals(r.visited("visitedAccountId").id)), r), p -> render.activityItem(p, r.me))));
        api.on("activity/commentActivity", SESSION, r -> {
            Store.Post p = post(r, "activityId", ACTIVITY);
            comment(r, r.s("commentContent"), false, List.of(p.id), r.list("atAccountId"));
            if ("1".equals(r.s("isSharedToSquare"))) st.square.add(new Store.SquareEntry(st.newId(), r.me.id, "061003", p.id, r.s("commentContent")));
            return null;
        });
        Function<Boolean, ApiServer.Handler> list = asc -> r -> {
            List<Store.Comment> all = render.commentsOf(post(r, "activityId", ACTIVITY).id);
            if (asc) java.util.Collections.reverse(all);
            List<Store.Comment> out = page(all, r);
            return obj("comments", array(out, c -> render.commenter(c, r.me)), "lastId", out.isEmpty() ? -1 : Long.parseLong(out.get(out.size() - 1).id));
        };
        api.on("activity/sortAscPagingActivityComments", OPTIONAL, list.apply(true));
        api.on("activity/sortDescPagingActivityComments", OPTIONAL, list.apply(false));
        api.on("activity/getAtUsers", SESSION, r -> atUsers(post(r, "activityId", ACTIVITY), r.me));
        api.on("activity/confirmActivityInfo", OPTIONAL, r -> {
            Store.Post p = post(r, "activityId", ACTIVITY);
            read(p, r);
            JsonObject o = render.activity(p, r.me);
            JsonArray pubs = new JsonArray();
            pubs.add(render.publisher(p, r.me));
            o.add("publishers", pubs);
            o.add("commenters", array(render.commentsOf(p.id), c -> render.commenter(c, r.me)));
            return obj("activity", o);
        });
    }

    /** getMyPublishments, getMyFavorites, getMyReservations: the reply key follows postTypeCode. */
    private void mine(ApiServer api) {
        api.on("user/getMyPublishments", SESSION, r -> myList(r, p -> p.owner.equals(r.me.id) || p.notes.containsKey(r.me.id), true));
        api.on("user/getMyFavorites", SESSION, r -> myList(r, p -> p.collectedBy.contains(r.me.id), false));
        api.on("user/getMyReservations", SESSION, r -> myList(r, p -> p.reservedBy.contains(r.me.id), false));
        api.on("topic/getPagingSquareList", SESSION, r -> {
            List<Store.SquareEntry> all = new ArrayList<>();
            for (Store.SquareEntry e : st.square) {
                boolean hidden = st.blacklist.contains(e.by + ">" + r.me.id) || st.blacklist.contains(r.me.id + ">" + e.by);
                if (!hidden && squareTarget(e)) all.add(0, e);
            }
            return ApiServer.cursorPage(all, e -> e.id, r, e -> squarePost(e, r.me));
        });
    }

    private JsonObject myList(Req r, Predicate<Store.Post> keep, boolean groupsToo) {
        String type = r.need("postTypeCode");
        if (Render.GROUP.equals(type)) {
            List<Store.Group> gs = new ArrayList<>();
            for (Store.Group g : st.groups.values()) {
                if (g.isPublic && !g.dismissed && (groupsToo ? g.owner.equals(r.me.id) : g.members.containsKey(r.me.id))) gs.add(0, g);
            }
            return obj("groups", array(page(gs, r), g -> render.groupItem(g, r.me)));
        }
        List<Store.Post> found = page(select(p -> p.type.equals(type) && keep.test(p)), r);
        JsonArray items = array(found, p -> render.item(p, r.me));
        switch (type) {
            case PRODUCT: return obj("products", items);
            case ONLINE: return obj("onlineActivities", items);
            case ACTIVITY: return obj("activities", items);
            case ARTICLE: return obj("articles", items, "lastVisitId", found.isEmpty() ? "-1" : found.get(found.size() - 1).id);
            default: return obj("topics", items);
        }
    }

    private boolean squareTarget(Store.SquareEntry e) {
        switch (e.showType) {
            case "061005": case "061008": case "061009": case "061010": return st.user(e.refId) != null;
            case "061007": return st.groups.containsKey(e.refId) && !st.groups.get(e.refId).dismissed;
            default: return st.posts.containsKey(e.refId) && !st.posts.get(e.refId).deleted;
        }
    }

    /** A square entry: the sharer as publisher, and the shared thing under its own key. */
    JsonObject squarePost(Store.SquareEntry e, Store.User viewer) {
        Store.User by = st.user(e.by);
        JsonObject pub = by == null ? obj("accountId", e.by) : render.person(by, viewer);
        pub.addProperty("publishDate", Render.time(e.created));
        pub.addProperty("publishWord", e.word);
        JsonObject o = obj("squareIndexShowType", e.showType, "publisher", pub, "postId", e.refId, "groupsCnt", 0);
        Store.Post p = st.posts.get(e.refId);
        if (p != null && !e.showType.equals("061005") && (e.showType.compareTo("061008") < 0 || e.showType.equals("061011"))) {
            render.counters(o, p, viewer);
            o.addProperty("postId", p.id);
        }
        switch (e.showType) {
            case "061002": o.add("product", render.product(p, viewer)); break;
            case "061004": o.add("onlineActivity", render.online(p, viewer)); break;
            case "061003": o.add("activity", render.activity(p, viewer)); break;
            case "061006": case "061011": o.add("topic", render.topic(p)); break;
            case "061007": o.add("group", render.groupItem(st.groups.get(e.refId), viewer)); break;
            case "061005": o.add("person", render.person(st.user(e.refId), viewer)); break;
            default:
                Store.User u = st.user(e.refId);
                JsonObject person = render.person(u, viewer);
                for (String kind : new String[] {"personality", "specialty", "expField"}) {
                    JsonArray attrs = new JsonArray();
                    for (String code : u.attrs.getOrDefault(kind, List.of())) {
                        Set<String> endorsers = u.endorsements.getOrDefault(code, Set.of());
                        attrs.add(obj("accountId", u.id, "attrCode", code, "attrName", st.dict(code), "cnt", endorsers.size(),
                                "isEndorsed", viewer != null && endorsers.contains(viewer.id) ? 1 : 0));
                    }
                    person.add(kind, attrs);
                }
                o.add("endorsedPerson", person);
        }
        return o;
    }
}
