// Stand-in for the app's API server: follows, friend requests, friendships (each with its 1:1
// chat group), the blacklist, relationship reminders and contact-book matching.
package com.dalnebex.stubs.api;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import static com.dalnebex.stubs.api.ApiServer.Access.SESSION;
import static com.dalnebex.stubs.api.ApiServer.array;
import static com.dalnebex.stubs.api.ApiServer.obj;
import static com.dalnebex.stubs.api.ApiServer.page;
import static com.dalnebex.stubs.api.Render.str;

final class Relations {
    static final String FOLLOW = "058001", FOLLOW_BACK = "058002", REQUEST = "058003", ACCEPT = "058004",
            IGNORE = "058005", MESSAGE = "058006", UNFOLLOW = "058009", WAITING = "058010", FOLLOWED = "058011";
    /** List path (non-paging and paging) to whose ids it lists. */
    private static final String[][] LISTS = {
        {"Friends", "friends"}, {"FollowingAndFollowers", "both"}, {"Followings", "followings"}, {"Followers", "followers"},
    };

    private final Store st;
    private final Render render;

    Relations(ApiServer api) {
        st = api.store;
        render = api.render;
        api.on("relationship/setRelationshipStatus", SESSION, this::setStatus);
        api.on("relationship/getRelationshipReminders", SESSION, r -> {
            long since = r.l("lastVisitId", -1);
            List<Store.Notice> out = new ArrayList<>();
            long last = since;
            for (Store.Notice n : st.notices.values()) {
                if (!n.deleted && "remind".equals(n.kind) && n.to.equals(r.me.id) && Long.parseLong(n.id) > since) {
                    out.add(0, n);
                    last = Math.max(last, Long.parseLong(n.id));
                }
            }
            return obj("reminders", array(out, n -> remind(n, r.me)), "lastVisitId", last);
        });
        api.on("relationship/clearRelationshipReminders", SESSION, r -> {
            long upTo = r.l("lastVisitId", Long.MAX_VALUE);
            for (Store.Notice n : st.notices.values()) {
                if ("remind".equals(n.kind) && n.to.equals(r.me.id) && (upTo <= 0 || Long.parseLong(n.id) <= upTo)) n.deleted = true;
            }
            return null;
        });
        api.on("relationship/getGroupContactAddr", SESSION, r -> {
            List<Store.Group> out = new ArrayList<>();
            for (Store.Group g : st.groups.values()) if (!g.dismissed && !"018001".equals(g.type) && g.savedInContact.contains(r.me.id)) out.add(g);
            return obj("groups", array(out, g -> render.chatGroup(g, r.me)));
        });
        for (String[] l : LISTS) {
            api.on("user/getBizCard" + l[0], SESSION, r -> obj("relationships", friends(ids(l[1], r.visited("visitedAccountId")), r.me)));
            api.on("user/getBizCardPaging" + l[0], SESSION, r -> {
                List<String> ids = ids(l[1], r.visited("visitedAccountId"));
                List<String> newest = new ArrayList<>(ids);
                newest.sort((a, b) -> Long.compare(Long.parseLong(b), Long.parseLong(a)));
                JsonObject o = ApiServer.cursorPage(newest, id -> id, r, id -> render.friend(st.user(id), r.me));
                o.add("relationships", friends(page(ids, r), r.me));
                return o;
            });
        }
        api.on("user/getBizCardPagingCommonFriends", SESSION, r -> {
            List<String> common = st.friendsOf(r.visited("visitedAccountId").id);
            common.retainAll(st.friendsOf(r.me.id));
            return obj("relationships", friends(page(common, r), r.me));
        });
        api.on("user/getBlacklists", SESSION, r -> {
            List<String> ids = new ArrayList<>();
            for (String k : st.blacklist) if (k.startsWith(r.me.id + ">")) ids.add(k.substring(r.me.id.length() + 1));
            return obj("blacklist", friends(ids, r.me));
        });
        api.on("user/setStatusInBlacklist", SESSION, r -> {
            Store.User u = r.visited("visitedAccountId");
            // 0 puts the account on the blacklist, any other value takes it off.
            if ("0".equals(r.s("statusInBlacklist"))) st.blacklist.add(r.me.id + ">" + u.id);
            else st.blacklist.remove(r.me.id + ">" + u.id);
            return null;
        });
        api.on("user/getPagingSystemRecommendRelationship", SESSION, r -> {
            Set<String> ids = new LinkedHashSet<>();
            for (String f : st.friendsOf(r.me.id)) ids.addAll(st.friendsOf(f));
            ids.addAll(st.users.keySet());
            ids.removeIf(id -> id.equals(r.me.id) || st.follows(r.me.id, id) || st.isFriend(r.me.id, id)
                    || st.blacklist.contains(r.me.id + ">" + id));
            return obj("recommendUsers", friends(page(new ArrayList<>(ids), r), r.me));
        });
        api.on("user/getStatusByMatchingContactAddr", SESSION, r -> {
            JsonArray out = new JsonArray();
            for (com.google.gson.JsonElement e : r.b.has("contactList") && r.b.get("contactList").isJsonArray()
                    ? r.b.getAsJsonArray("contactList") : new JsonArray()) {
                if (!e.isJsonObject()) continue;
                JsonObject c = e.getAsJsonObject(), map = new JsonObject();
                boolean registered = false;
                for (com.google.gson.JsonElement p : c.has("phones") && c.get("phones").isJsonArray() ? c.getAsJsonArray("phones") : new JsonArray()) {
                    Store.User u = byPhone(p.getAsString());
                    map.addProperty(p.getAsString(), u == null ? "" : u.id);
                    registered |= u != null;
                }
                out.add(obj("name", str(c, "name"), "showType", registered ? "077003" : "077001", "phoneAccountIdMap", map));
            }
            return obj("userRelationList", out);
        });
        api.on("user/getLastestStatusByPhone", SESSION, r -> {
            String phone = r.need("phoneNo");
            Store.User u = byPhone(phone);
            JsonObject map = obj(phone, u == null ? "" : u.id);
            return obj("entity", u == null ? obj("showType", "077001", "phoneAccountIdMap", map) : obj("showType", "077003",
                    "phoneAccountIdMap", map, "accountId", u.id, "relationStatus", render.relation(r.me, u), "actionType", action(r.me, u)));
        });
    }

    private Store.User byPhone(String phone) {
        String digits = phone.replaceAll("[^0-9]", "");
        for (Store.User u : st.users.values()) if (digits.endsWith(u.phone) && !u.phone.isEmpty()) return u;
        return null;
    }

    private List<String> ids(String kind, Store.User u) {
        switch (kind) {
            case "friends": return st.friendsOf(u.id);
            case "followings": return st.followingsOf(u.id);
            case "followers": return st.followersOf(u.id);
            default: return st.mutualFollowsOf(u.id);
        }
    }

    private JsonArray friends(List<String> ids, Store.User viewer) {
        JsonArray a = new JsonArray();
        for (String id : ids) if (st.user(id) != null) a.add(render.friend(st.user(id), viewer));
        return a;
    }

    /** The button a reminder shows to me about them, from where the two stand now. */
    String action(Store.User me, Store.User them) {
        if (st.isFriend(me.id, them.id)) return MESSAGE;
        if (st.requests.contains(them.id + ">" + me.id)) return ACCEPT;
        if (st.requests.contains(me.id + ">" + them.id)) return WAITING;
        boolean mine = st.follows(me.id, them.id), theirs = st.follows(them.id, me.id);
        return mine && theirs ? REQUEST : theirs ? FOLLOW_BACK : mine ? FOLLOWED : FOLLOW;
    }

    JsonObject remind(Store.Notice n, Store.User me) {
        Store.User actor = st.user(str(n.f, "actor"));
        JsonObject o = actor == null ? obj("accountId", str(n.f, "actor")) : render.friend(actor, me);
        o.addProperty("noticeId", Long.parseLong(n.id));
        o.addProperty("messageId", n.id);
        o.addProperty("noticeWord", str(n.f, "word"));
        o.addProperty("publishNoticeDate", Render.time(n.created));
        if (actor != null) o.addProperty("actionType", action(me, actor));
        return o;
    }

    private void remindOf(Store.User to, Store.User actor, String word) {
        Store.Notice n = st.notice(to.id, "remind");
        n.f.addProperty("actor", actor.id);
        n.f.addProperty("word", render.displayName(actor) + word);
    }

    /** The relation state machine: follow, follow back, request, accept, ignore, unfollow. */
    private JsonObject setStatus(Req r) {
        Store.User me = r.me, them = r.visited("visitedAccountId");
        if (me == them) throw new ApiServer.Fail(ApiServer.DENIED, "不能对自己操作");
        String act = r.need("relationActionType");
        List<String> notice = new ArrayList<>();
        switch (act) {
            case FOLLOW:
            case FOLLOW_BACK:
                if (st.blacklist.contains(them.id + ">" + me.id)) throw new ApiServer.Fail(ApiServer.DENIED, "对方已将你加入黑名单");
                if (st.follows.add(me.id + ">" + them.id)) {
                    remindOf(them, me, " 关注了你");
                    st.push(102012, them.id, me.id, render.displayName(me) + " 关注了你");
                }
                break;
            case REQUEST:
                if (st.blacklist.contains(them.id + ">" + me.id)) throw new ApiServer.Fail(ApiServer.DENIED, "对方已将你加入黑名单");
                if (!st.isFriend(me.id, them.id)) {
                    if (st.requests.contains(them.id + ">" + me.id)) {
                        befriend(me, them);
                    } else if (st.requests.add(me.id + ">" + them.id)) {
                        remindOf(them, me, " 请求添加你为好友");
                        notice.add(render.displayName(me) + " 请求添加你为好友");
                    }
                }
                break;
            case ACCEPT:
                if (!st.requests.contains(them.id + ">" + me.id) && !st.isFriend(me.id, them.id)) {
                    throw new ApiServer.Fail(ApiServer.NOT_FOUND, "好友请求已失效");
                }
                befriend(me, them);
                notice.add(render.displayName(me) + " 已接受你的好友请求");
                break;
            case IGNORE:
                st.requests.remove(them.id + ">" + me.id);
                break;
            case UNFOLLOW:
                st.follows.remove(me.id + ">" + them.id);
                st.requests.remove(me.id + ">" + them.id);
                break;
            default:
                throw new ApiServer.Fail(ApiServer.BAD_INPUT, "不支持的操作");
        }
        if (r.has("noticeId")) {
            Store.Notice n = st.notices.get(r.s("noticeId"));
            if (n != null && n.to.equals(me.id) && IGNORE.equals(act)) n.deleted = true;
        }
        return obj("relationShip", obj("relationStatus", render.relation(me, them), "actionType", action(me, them),
                "groupId", render.friendGroup(me.id, them.id), "messageShowInNoticeCenter", notice,
                "messageShowWhenStatusCheckFailed", new ArrayList<String>()));
    }

    /** Friends follow each other and share a 1:1 chat group (type 018001). */
    private void befriend(Store.User a, Store.User b) {
        st.requests.remove(a.id + ">" + b.id);
        st.requests.remove(b.id + ">" + a.id);
        st.follows.add(a.id + ">" + b.id);
        st.follows.add(b.id + ">" + a.id);
        if (st.isFriend(a.id, b.id)) return;
        Store.Group g = new Store.Group(st.newId(), a.id, "018001");
        g.members.put(b.id, Render.MEMBER);
        g.members.put(a.id, Render.MEMBER);
        g.savedInContact.add(a.id);
        g.savedInContact.add(b.id);
        st.groups.put(g.id, g);
        st.friends.put(Store.pair(a.id, b.id), g.id);
        remindOf(b, a, " 已接受你的好友请求");
    }
}
