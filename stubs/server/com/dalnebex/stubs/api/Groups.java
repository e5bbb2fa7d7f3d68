// Stand-in for the app's API server: public groups ("circles", 018007), message groups (018002),
// and the circles of products, seminars and activities; members, roles, applications.
package com.dalnebex.stubs.api;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import static com.dalnebex.stubs.api.ApiServer.Access.OPTIONAL;
import static com.dalnebex.stubs.api.ApiServer.Access.SESSION;
import static com.dalnebex.stubs.api.ApiServer.array;
import static com.dalnebex.stubs.api.ApiServer.obj;
import static com.dalnebex.stubs.api.ApiServer.page;
import static com.dalnebex.stubs.api.Render.ADMIN;
import static com.dalnebex.stubs.api.Render.MEMBER;
import static com.dalnebex.stubs.api.Render.OWNER;
import static com.dalnebex.stubs.api.Render.str;

/**
 * Registers the group handlers on the ApiServer at construction, each of which reads its fields
 * through Req and edits Store.Group records in place while ApiServer holds the store lock. Lookups
 * go through group(), which fails with NOT_FOUND for an unknown or dismissed id; member() adds a
 * membership check and manage() adds an owner-or-admin check, each failing with DENIED. Calls that
 * change a chat's members or roles reply through changed(), which returns the group id, its
 * picture and a line for the app to show in the chat. applyNotice stores a join request for the
 * group owner and queues a push to them.
 */
final class Groups {
    static final String PUBLIC = "018007", MESSAGE = "018002";
    /** Role changes: path, what they do. */
    private static final String[][] ROLES = {
        {"group/grantAdminAuthority", "admin+"}, {"group/revokeAdminAuthority", "admin-"},
        {"group/promoteToGuest", "guest+"}, {"group/degradeFromGuest", "guest-"}, {"group/removePersonFromGroup", "remove"},
    };

    private final Store st;
    private final Render render;

    Groups(ApiServer api) {
        st = api.store;
        render = api.render;
        api.on("group/createPublicGroup", SESSION, r -> {
            Store.Group g = create(r.me.id, PUBLIC, r.need("groupTitle"), "");
            g.intro = r.s("groupDescription");
            g.isPublic = true;
            return obj("groupId", g.id);
        });
        api.on("group/createMessageGroup", SESSION, r -> {
            List<String> ids = users(r.list("member"));
            if (ids.isEmpty()) throw new ApiServer.Fail(ApiServer.BAD_INPUT, "请选择群成员");
            Store.Group g = create(r.me.id, MESSAGE, "", "");
            for (String id : ids) g.members.putIfAbsent(id, MEMBER);
            return changed(g, r.me, render.displayName(r.me) + " 邀请 " + names(ids) + " 加入了群聊");
        });
        api.on("group/getPagingGroups", OPTIONAL, r -> ApiServer.cursorPage(circles(r.s("criteria"), r.me), g -> g.id, r,
                g -> render.groupItem(g, r.me)));
        api.on("group/getGroups", SESSION, r -> obj("groups", array(circles(r.s("criteria"), r.me), g -> render.chatGroup(g, r.me))));
        api.on("group/getBizCardPagingGroups", SESSION, r -> {
            Store.User u = r.visited("visitedAccountId");
            return obj("groups", array(page(select(g -> g.isPublic && g.members.containsKey(u.id)), r), g -> render.groupItem(g, r.me)));
        });
        api.on("group/getMessageGroups", SESSION, r -> obj("groups", array(select(g -> g.members.containsKey(r.me.id)),
                g -> render.chatGroup(g, r.me))));
        api.on("group/getGroupInfo", OPTIONAL, r -> obj("detail", render.chatGroup(group(r, "groupId"), r.me)));
        api.on("group/getMessageGroupInfo", SESSION, r -> obj("detail", render.chatGroup(group(r, "messageGroupId"), r.me)));
        api.on("group/modifyGroupAnnouncement", SESSION, r -> {
            manage(r, "groupId").announcement = r.s("groupAnnouncement");
            return null;
        });
        api.on("group/setGroupAnnouncementTop", SESSION, r -> {
            manage(r, "groupId").announcementTop = "1".equals(r.s("isAnnouncementTop"));
            return null;
        });
        api.on("group/modifyGroupDescription", SESSION, r -> {
            manage(r, "groupId").intro = r.s("groupDescription");
            return null;
        });
        api.on("group/setMessageGroupName", SESSION, r -> {
            member(r, "messageGroupId").name = r.need("groupName");
            return null;
        });
        api.on("group/setIsSaveInContactFlag", SESSION, r -> {
            Store.Group g = member(r, "messageGroupId");
            if ("1".equals(r.s("isSaveInContactFlag"))) g.savedInContact.add(r.me.id); else g.savedInContact.remove(r.me.id);
            return null;
        });
        api.on("group/setIsMsgNotifyFlag", SESSION, r -> {
            Store.Group g = member(r, "messageGroupId");
            if ("0".equals(r.s("isMsgNotify"))) g.noNotify.add(r.me.id); else g.noNotify.remove(r.me.id);
            return obj("groups", array(List.of(g), x -> render.chatGroup(x, r.me)));
        });
        api.on("group/inviteFriendToGroup", SESSION, r -> addMembers(r, member(r, "groupId")));
        api.on("group/addMessageGroupMember", SESSION, r -> addMembers(r, member(r, "messageGroupId")));
        api.on("group/removeMessageGroupMember", SESSION, r -> {
            Store.Group g = member(r, "messageGroupId");
            String id = r.need("member");
            if (!g.owner.equals(r.me.id) && !id.equals(r.me.id)) throw new ApiServer.Fail(ApiServer.DENIED, "只有群主可以移除成员");
            g.members.remove(id);
            return changed(g, r.me, names(List.of(id)) + " 已被移出群聊");
        });
        for (String[] role : ROLES) api.on(role[0], SESSION, r -> role(r, role[1]));
        api.on("group/applyToJoinGroup", SESSION, r -> {
            Store.Group g = group(r, "groupId");
            if (g.members.containsKey(r.me.id)) throw new ApiServer.Fail(ApiServer.TAKEN, "您已是该圈成员");
            applyNotice(g, r.me, r.s("reason"));
            return null;
        });
        // One path serves both hosts: a member leaves; the owner of a message group hands it on.
        api.on("group/quitGroup", SESSION, r -> {
            Store.Group g = member(r, "groupId");
            if (g.owner.equals(r.me.id) && g.isPublic) throw new ApiServer.Fail(ApiServer.DENIED, "圈主不能退出，请解散该圈");
            g.members.remove(r.me.id);
            g.guests.remove(r.me.id);
            g.hosts.remove(r.me.id);
            if (g.members.isEmpty()) g.dismissed = true;
            return changed(g, r.me, render.displayName(r.me) + " 退出了群聊");
        });
        api.on("group/dismissGroup", SESSION, r -> {
            Store.Group g = group(r, "groupId");
            if (!g.owner.equals(r.me.id)) throw new ApiServer.Fail(ApiServer.DENIED, "只有圈主可以解散");
            g.dismissed = true;
            return null;
        });
        for (String kind : new String[] {"Friends", "Followings", "Guests"}) {
            api.on("group/getPaging" + kind + "InGroup", SESSION, r -> {
                Store.Group g = group(r, "groupId");
                Store.User who = r.visited("accountId");
                List<String> ids = new ArrayList<>();
                for (String id : g.members.keySet()) {
                    boolean in = "Friends".equals(kind) ? st.isFriend(who.id, id) : "Followings".equals(kind) ? st.follows(who.id, id)
                            : g.guests.contains(id);
                    if (in && st.user(id) != null) ids.add(id);
                }
                return obj("persons", array(page(ids, r), id -> render.person(st.user(id), r.me)));
            });
        }
    }

    Store.Group create(String owner, String type, String name, String bizId) {
        Store.Group g = new Store.Group(st.newId(), owner, type);
        g.name = name;
        g.bizId = bizId;
        if (st.user(owner) != null) {
            g.members.put(owner, OWNER);
            g.savedInContact.add(owner);
        }
        st.groups.put(g.id, g);
        return g;
    }

    Store.Group group(Req r, String key) {
        Store.Group g = st.groups.get(r.need(key));
        if (g == null || g.dismissed) throw new ApiServer.Fail(ApiServer.NOT_FOUND, "该群不存在或已解散");
        return g;
    }

    private Store.Group member(Req r, String key) {
        Store.Group g = group(r, key);
        if (!g.members.containsKey(r.me.id)) throw new ApiServer.Fail(ApiServer.DENIED, "您不是该群成员");
        return g;
    }

    private Store.Group manage(Req r, String key) {
        Store.Group g = member(r, key);
        String role = g.members.get(r.me.id);
        if (!OWNER.equals(role) && !ADMIN.equals(role)) throw new ApiServer.Fail(ApiServer.DENIED, "只有群主或管理员可以操作");
        return g;
    }

    private List<Store.Group> select(Predicate<Store.Group> keep) {
        List<Store.Group> out = new ArrayList<>();
        for (Store.Group g : st.groups.values()) if (!g.dismissed && keep.test(g)) out.add(0, g);
        return out;
    }

    /** 059001 all circles, 059002 circles my friends are in, 059003 mine; other text searches names. */
    private List<Store.Group> circles(String criteria, Store.User me) {
        if (me == null && ("059002".equals(criteria) || "059003".equals(criteria))) return new ArrayList<>();
        switch (criteria) {
            case "059001": return select(g -> g.isPublic);
            case "059002": return select(g -> g.isPublic && !g.members.containsKey(me.id)
                    && st.friendsOf(me.id).stream().anyMatch(g.members::containsKey));
            case "059003": return select(g -> g.isPublic && g.members.containsKey(me.id));
            default: return select(g -> g.isPublic && (criteria.isEmpty() || g.name.contains(criteria)));
        }
    }

    private List<String> users(List<String> ids) {
        List<String> out = new ArrayList<>();
        for (String id : ids) if (st.user(id) != null && !out.contains(id)) out.add(id);
        return out;
    }

    private String names(List<String> ids) {
        List<String> out = new ArrayList<>();
        for (String id : ids) out.add(st.user(id) == null ? id : render.displayName(st.user(id)));
        return String.join("、", out);
    }

    /** The chat-call reply: the group, its picture, and the line the app posts into the chat. */
    private JsonObject changed(Store.Group g, Store.User me, String line) {
        JsonObject o = render.chatGroup(g, me);
        return obj("groupId", g.id, "groupImgUrl", o.get("imgUrl"), "messageShowInSelf", List.of(line));
    }

    private JsonObject addMembers(Req r, Store.Group g) {
        List<String> ids = users(r.list("member"));
        ids.removeIf(g.members::containsKey);
        if (ids.isEmpty()) throw new ApiServer.Fail(ApiServer.BAD_INPUT, "请选择要邀请的人");
        for (String id : ids) g.members.put(id, MEMBER);
        return changed(g, r.me, render.displayName(r.me) + " 邀请 " + names(ids) + " 加入了群聊");
    }

    private JsonObject role(Req r, String what) {
        Store.Group g = member(r, "groupId");
        String id = r.need("member"), mine = g.members.get(r.me.id), theirs = g.members.get(id);
        if (theirs == null) throw new ApiServer.Fail(ApiServer.NOT_FOUND, "该用户不是群成员");
        boolean guestChange = what.startsWith("guest");
        if (!(guestChange ? OWNER.equals(mine) || ADMIN.equals(mine) : Render.manages(mine, theirs))) {
            throw new ApiServer.Fail(ApiServer.DENIED, "没有权限");
        }
        String name = names(List.of(id)), line;
        switch (what) {
            case "admin+": g.members.put(id, ADMIN); line = name + " 成为管理员"; break;
            case "admin-": g.members.put(id, MEMBER); line = name + " 不再是管理员"; break;
            case "guest+": g.guests.add(id); g.hosts.add(id); line = name + " 成为主讲嘉宾"; break;
            case "guest-": g.guests.remove(id); g.hosts.remove(id); line = name + " 不再是主讲嘉宾"; break;
            default: g.members.remove(id); g.guests.remove(id); g.hosts.remove(id); line = name + " 已被移出该圈";
        }
        return changed(g, r.me, line);
    }

    /** An application to join: a notice with accept and reject to the owner (show type 055004). */
    void applyNotice(Store.Group g, Store.User applicant, String reason) {
        if (g == null) return;
        Store.Notice n = st.notice(g.owner, "notice");
        Store.User owner = st.user(g.owner);
        n.f.addProperty("messageTypeCode", "056002");
        n.f.addProperty("showTypeCode", "055004");
        n.f.addProperty("messageContent", render.displayName(applicant) + " 申请加入 " + g.name);
        n.f.addProperty("reason", reason);
        n.f.addProperty("applicantId", applicant.id);
        n.f.addProperty("applicantImgUrl", render.headUrl(applicant));
        n.f.addProperty("groupId", g.id);
        n.f.addProperty("groupName", g.name);
        n.f.addProperty("groupTypeCode", g.type);
        n.f.addProperty("groupCreator", owner == null ? "" : render.displayName(owner));
        n.f.addProperty("groupCreatorId", g.owner);
        n.f.addProperty("groupCreatorImgUrl", owner == null ? "" : render.headUrl(owner));
        st.push(102017, g.owner, applicant.id, str(n.f, "messageContent"));
    }
}
