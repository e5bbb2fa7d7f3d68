// Stand-in for the app's API server: the operator's side, for tests and the seed file. POST
// /admin/<what> creates what only the operator makes (products, forum articles, navs, versions,
// recommendations, the welcome image, home adverts, company notices, business opportunities, roles and
// verification) and lets tests expire or end sessions.
package com.dalnebex.stubs.api;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;

import static com.dalnebex.stubs.api.ApiServer.Access.ANON;
import static com.dalnebex.stubs.api.ApiServer.obj;
import static com.dalnebex.stubs.api.Render.str;

final class Admin {
    /** Keys that steer the admin calls and are not stored as content. */
    private static final List<String> CONTROL = List.of("owner", "imgIds", "imgStream", "forumId", "to");

    private final Store st;
    private final Groups groups;
    private final Accounts accounts;

    Admin(ApiServer api, Groups groups, Accounts accounts) {
        this.st = api.store;
        this.groups = groups;
        this.accounts = accounts;
        api.on("admin/images", ANON, accounts::upload);
        api.on("admin/catalog", ANON, r -> {
            for (Map.Entry<String, JsonElement> e : r.b.entrySet()) st.catalog.add(e.getKey(), e.getValue().deepCopy());
            return null;
        });
        api.on("admin/products", ANON, r -> obj("productId", product(r.b)));
        api.on("admin/articles", ANON, r -> obj("topicId", article(r.b)));
        // The operator recommends a post (a seminar or product) for the recommended lists.
        api.on("admin/recommend", ANON, r -> {
            Store.Post p = st.posts.get(r.need("postId"));
            if (p == null) throw new ApiServer.Fail(ApiServer.NOT_FOUND, "内容不存在或已删除");
            p.f.addProperty("recommended", "1");
            return null;
        });
        api.on("admin/notices", ANON, r -> obj("noticeIds", notices(r.b)));
        api.on("admin/bizOpportunities", ANON, r -> {
            Store.Notice n = st.notice(r.need("to"), "biz");
            n.f.addProperty("messageTypeCode", r.has("messageTypeCode") ? r.s("messageTypeCode") : "056005");
            n.f.addProperty("productId", r.need("productId"));
            n.f.addProperty("publisherId", r.s("publisherId"));
            st.push(102014, n.to, "", "您有新的业务机会");
            return obj("noticeId", n.id);
        });
        api.on("admin/users", ANON, r -> {
            Store.User u = r.visited("accountId");
            if (r.has("roleCode")) u.roleCode = r.s("roleCode");
            if (r.has("isValid")) u.valid = "1".equals(r.s("isValid"));
            for (String k : new String[] {"isIDVerified", "isVerified", "isIdentityVerified", "isExpert", "point", "gradeName",
                    "isEmailAddrVerified", "isSinaWeiboAccountVerified", "bizCardStatusCode"}) {
                if (r.b.has(k)) u.p.addProperty(k, r.s(k));
            }
            // A refused verification tells the user to send new papers (055003 identity, 055011 company).
            if (r.has("verificationRefused")) {
                Store.Notice n = st.notice(u.id, "notice");
                n.f.addProperty("messageTypeCode", "056001");
                n.f.addProperty("showTypeCode", r.s("verificationRefused"));
                n.f.addProperty("messageContent", r.has("messageContent") ? r.s("messageContent") : "您的认证未通过，请重新提交");
                n.f.addProperty("reason", r.s("reason"));
            }
            return null;
        });
        api.on("admin/expireSessions", ANON, r -> sessions(r, false));
        api.on("admin/endSessions", ANON, r -> sessions(r, true));
        api.on("admin/captcha", ANON, r -> {
            Store.Captcha c = st.captchas.get(Accounts.cc(r) + " " + r.need("phoneNo"));
            return obj("captcha", c == null ? "" : c.code);
        });
        api.on("admin/log", ANON, r -> obj("log", array(st.log)));
    }

    private static JsonArray array(List<JsonObject> items) {
        JsonArray a = new JsonArray();
        for (JsonObject o : items) a.add(o.deepCopy());
        return a;
    }

    /** Sessions of an account (or all) expire (M000027E next time) or end as if logged in elsewhere (M000309E). */
    private JsonObject sessions(Req r, boolean end) {
        for (Store.Session s : st.sessions.values()) {
            if (!r.has("accountId") || s.accountId.equals(r.s("accountId"))) {
                if (end) s.kicked = true; else s.expires = 0;
            }
        }
        return null;
    }

    /** Content from the seed file: products, articles and notices; the rest stays catalog. */
    void seed() {
        for (String key : new String[] {"products", "articles", "notices"}) {
            JsonElement list = st.catalog.remove(key);
            if (list == null || !list.isJsonArray()) continue;
            for (JsonElement e : list.getAsJsonArray()) {
                if (!e.isJsonObject()) continue;
                if ("products".equals(key)) product(e.getAsJsonObject());
                else if ("articles".equals(key)) article(e.getAsJsonObject());
                else notices(e.getAsJsonObject());
            }
        }
    }

    private Store.Post post(JsonObject b, String type) {
        String owner = str(b, "owner");
        Store.Post p = new Store.Post(st.newId(), type, owner);
        for (Map.Entry<String, JsonElement> e : b.entrySet()) {
            if (!CONTROL.contains(e.getKey())) p.f.addProperty(e.getKey(), str(b, e.getKey()));
        }
        Req r = new Req(st, "", "", b);
        for (String id : r.list("imgIds")) if (st.images.containsKey(id)) p.imgIds.add(id);
        if (r.has("imgStream")) p.imgIds.add(str(accounts.upload(r), "imgId"));
        st.posts.put(p.id, p);
        return p;
    }

    /** A product, with its discussion circle (018003); an owner account also publishes it. */
    private String product(JsonObject b) {
        if (str(b, "productName").isEmpty()) throw new ApiServer.Fail(ApiServer.BAD_INPUT, "缺少参数 productName");
        Store.Post p = post(b, Render.PRODUCT);
        if (st.user(p.owner) != null) p.notes.put(p.owner, str(b, "publishWord"));
        Store.Group g = groups.create(p.owner, "018003", str(b, "productName"), p.id);
        if (b.has("groupCanResvCnt")) g.canResvCnt = Render.num(b, "groupCanResvCnt");
        p.groupId = g.id;
        return p.id;
    }

    private String article(JsonObject b) {
        if (str(b, "topicTitle").isEmpty()) throw new ApiServer.Fail(ApiServer.BAD_INPUT, "缺少参数 topicTitle");
        Store.Post p = post(b, Render.ARTICLE);
        p.section = str(b, "forumId");
        return p.id;
    }

    /** A company notice (056001) to one account ("to") or to every account. */
    private JsonArray notices(JsonObject b) {
        JsonArray ids = new JsonArray();
        String to = str(b, "to");
        for (Store.User u : st.users.values()) {
            if (!to.isEmpty() && !to.equals(u.id)) continue;
            Store.Notice n = st.notice(u.id, "notice");
            n.f.addProperty("messageTypeCode", "056001");
            n.f.addProperty("showTypeCode", "055001");
            for (Map.Entry<String, JsonElement> e : b.entrySet()) if (!CONTROL.contains(e.getKey())) n.f.addProperty(e.getKey(), str(b, e.getKey()));
            st.push(102017, u.id, "", str(n.f, "messageContent"));
            ids.add(n.id);
        }
        return ids;
    }
}
