// Stand-in for the app's API server: turns stored records into the JSON shapes the app's readers
// take (person, friend, member, publisher, commenter, post items and details, chat groups), and a
// topic's stored text into the page the app's topic screen loads.
// Flags and counters go out as JSON numbers, which both the org.json readers ("1" via optString)
// and the Gson beans (Integer or String fields) accept.
package com.dalnebex.stubs.api;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static com.dalnebex.stubs.api.ApiServer.array;
import static com.dalnebex.stubs.api.ApiServer.imgUrl;
import static com.dalnebex.stubs.api.ApiServer.imgUrls;
import static com.dalnebex.stubs.api.ApiServer.obj;

final class Render {
    static final String PRODUCT = "014001", ACTIVITY = "014002", ONLINE = "014003", GROUP = "014005",
            TOPIC = "014006", BIZCARD = "014007", ARTICLE = "014009";
    static final String FRIEND = "017001", FOLLOWS_ME = "017002", I_FOLLOW = "017003", MUTUAL = "017004",
            NONE = "017005", BLACKLISTED = "017007";
    static final String OWNER = "043001", ADMIN = "043002", MEMBER = "043003", OUTSIDER = "043004";

    private final Store st;

    Render(Store st) { this.st = st; }

    static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(millis));
    }

    static int num(JsonObject o, String k) {
        try {
            return o.has(k) && !o.get(k).isJsonNull() ? (int) Double.parseDouble(o.get(k).getAsString()) : 0;
        } catch (RuntimeException e) {
            return 0;
        }
    }

    static String str(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    String relation(Store.User viewer, Store.User u) {
        if (viewer == null || viewer == u) return NONE;
        if (st.blacklist.contains(viewer.id + ">" + u.id)) return BLACKLISTED;
        if (st.isFriend(viewer.id, u.id)) return FRIEND;
        boolean mine = st.follows(viewer.id, u.id), theirs = st.follows(u.id, viewer.id);
        return mine && theirs ? MUTUAL : mine ? I_FOLLOW : theirs ? FOLLOWS_ME : NONE;
    }

    /** The real name where its owner shows it, else the nickname. */
    String displayName(Store.User u) {
        String name = str(u.p, "name"), nick = str(u.p, "nickName");
        return !name.isEmpty() && (num(u.p, "isShowRealName") == 1 || nick.isEmpty()) ? name : nick;
    }

    /** Owners always see their own real name. */
    String nameFor(Store.User u, Store.User viewer) {
        return viewer == u && !str(u.p, "name").isEmpty() ? str(u.p, "name") : displayName(u);
    }

    String headUrl(Store.User u) { return u.photos.isEmpty() ? "" : imgUrl(u.photos.get(0), true); }

    /** The user object that every person-like reader takes a subset of. */
    JsonObject person(Store.User u, Store.User viewer) {
        JsonObject o = new JsonObject();
        for (String k : new String[] {"nickName", "signature", "companyName", "profession", "industry", "workingPeriod",
                "otherCareer", "birthday", "hometownProvinceCode", "hometownCityCode", "residenceProvinceCode",
                "residenceCityCode", "mailAddr", "postCode", "eMailAddr", "sinaWeiboAccount", "gradeName"}) {
            o.addProperty(k, str(u.p, k));
        }
        for (String k : new String[] {"isShowRealName", "isIncumbency", "isEmailAddrVerified", "isSinaWeiboAccountVerified",
                "isIDVerified", "isVerified", "isIdentityVerified", "isExpert", "point"}) {
            o.addProperty(k, num(u.p, k));
        }
        boolean self = viewer != null && viewer.id.equals(u.id);
        o.addProperty("accountId", u.id);
        o.addProperty("name", nameFor(u, viewer));
        o.addProperty("headImgUrl", headUrl(u));
        o.addProperty("roleName", st.dict(u.roleCode));
        o.addProperty("roleType", u.roleCode);
        String gender = str(u.p, "gender");
        o.addProperty("genderName", st.dict(gender));
        o.addProperty("personalGenderName", st.dict(gender));
        o.addProperty("constellation", constellation(str(u.p, "birthday")));
        o.addProperty("hometown", st.dict(str(u.p, "hometownCityCode")));
        o.addProperty("homeland", st.dict(str(u.p, "hometownCityCode")));
        o.addProperty("cityName", st.dict(str(u.p, "residenceCityCode")));
        // the card's photo lists are "%%" lists: the card editor, photo wall and card screen split them so
        o.addProperty("bigImgIds", String.join("%%", u.photos));
        o.addProperty("bigImgUrls", imgUrls(u.photos, false));
        o.addProperty("smallImgUrls", imgUrls(u.photos, true));
        o.addProperty("cardImgUrl", imgUrl(str(u.p, "cardImgId"), false));
        boolean friend = viewer != null && st.isFriend(viewer.id, u.id);
        o.addProperty("phoneNumber", self || friend ? u.phone : "");
        int friends = st.friendsOf(u.id).size(), followers = st.followersOf(u.id).size(),
                followings = st.followingsOf(u.id).size();
        o.addProperty("friendNum", friends);
        o.addProperty("followerNum", followers);
        o.addProperty("followingsNum", followings);
        o.addProperty("followerAndFollowingNum", st.mutualFollowsOf(u.id).size());
        int black = 0;
        for (String k : st.blacklist) if (k.startsWith(u.id + ">")) black++;
        o.addProperty("blacklistNum", black);
        o.addProperty("relationStatus", relation(viewer, u));
        o.addProperty("relationId", u.id);
        o.addProperty("groupId", viewer == null ? "" : friendGroup(viewer.id, u.id));
        return o;
    }

    String friendGroup(String a, String b) {
        String g = st.friends.get(Store.pair(a, b));
        return g == null ? "" : g;
    }

    /** A person in friend lists and reminders, with the friends the viewer and they share. */
    JsonObject friend(Store.User u, Store.User viewer) {
        JsonObject o = person(u, viewer);
        o.addProperty("id", u.id);
        o.addProperty("systemMessageId", "");
        o.addProperty("guestType", "");
        JsonArray common = new JsonArray();
        if (viewer != null) {
            for (String f : st.friendsOf(u.id)) {
                Store.User c = st.user(f);
                if (c != null && st.isFriend(viewer.id, f)) {
                    common.add(obj("id", c.id, "systemMessageId", "", "headImgUrl", headUrl(c), "name", displayName(c), "accountId", c.id));
                }
            }
        }
        o.add("commonFriends", common);
        return o;
    }

    JsonObject member(Store.Group g, String id, Store.User viewer) {
        Store.User u = st.user(id);
        JsonObject o = u == null ? obj("accountId", id) : person(u, viewer);
        String role = g.members.get(id);
        o.addProperty("roleCodeInGroup", role == null ? "" : role);
        o.addProperty("isGuest", g.guests.contains(id) ? 1 : 0);
        o.addProperty("isHost", g.hosts.contains(id) ? 1 : 0);
        return o;
    }

    JsonObject commenter(Store.Comment c, Store.User viewer) {
        Store.User u = st.user(c.author);
        JsonObject o = u == null ? obj("accountId", c.author) : person(u, viewer);
        o.addProperty("id", c.id);
        o.addProperty("commentId", c.id);
        o.addProperty("commentContent", c.content);
        o.addProperty("publishDate", time(c.created));
        JsonArray parents = new JsonArray();
        for (Store.Comment p = st.comments.get(c.parentId); p != null; p = st.comments.get(p.parentId)) {
            Store.User pu = st.user(p.author);
            parents.add(obj("commentId", p.id, "name", pu == null ? "" : displayName(pu), "accountId", p.author,
                    "commentContent", p.content));
        }
        o.add("parentComments", parents);
        return o;
    }

    /** Comments that concern me: on my posts, replies to my comments, or naming me. */
    boolean concerns(Store.Comment c, Store.User me) {
        if (c.author.equals(me.id)) return false;
        Store.Post p = st.posts.get(c.postId);
        Store.Comment parent = st.comments.get(c.parentId);
        return c.atIds.contains(me.id) || parent != null && parent.author.equals(me.id)
                || parent == null && p != null && p.owner.equals(me.id);
    }

    List<Store.Comment> commentsOf(String postId) {
        List<Store.Comment> out = new ArrayList<>();
        for (Store.Comment c : st.comments.values()) if (c.postId.equals(postId)) out.add(0, c);
        return out;
    }

    /** The comment list replies: comments, and the cursor for the next older page. */
    JsonObject comments(String postId, long cursor, int size, Store.User viewer) {
        List<Store.Comment> page = ApiServer.olderThan(commentsOf(postId), c -> c.id, cursor, size);
        long last = page.isEmpty() ? cursor : Long.parseLong(page.get(page.size() - 1).id);
        return obj("comments", array(page, c -> commenter(c, viewer)), "lastVisitId", last, "lastId", last);
    }

    void counters(JsonObject o, Store.Post p, Store.User viewer) {
        o.addProperty("postId", p.id);
        o.addProperty("sharedCnt", p.shared);
        o.addProperty("commentedCnt", commentsOf(p.id).size());
        o.addProperty("collectedCnt", p.collectedBy.size());
        o.addProperty("endorsedCnt", p.praisedBy.size());
        o.addProperty("readCount", p.readBy.size());
        o.addProperty("isCollected", viewer != null && p.collectedBy.contains(viewer.id) ? 1 : 0);
        o.addProperty("isEndorsed", viewer != null && p.praisedBy.contains(viewer.id) ? 1 : 0);
        o.addProperty("collectionShowType", p.type);
    }

    JsonObject publisher(Store.Post p, Store.User viewer) { return publisher(p, viewer, p.owner); }

    /** A publisher of a post (its owner, or a seller who follows a product), with the viewer's button states. */
    JsonObject publisher(Store.Post p, Store.User viewer, String who) {
        Store.User u = st.user(who);
        JsonObject o = u == null ? obj("accountId", who) : person(u, viewer);
        o.addProperty("publishWord", p.notes.containsKey(who) ? p.notes.get(who) : str(p.f, "publishWord"));
        o.addProperty("publishDate", time(p.created));
        o.addProperty("reservedCnt", p.reservedBy.size());
        boolean chat = viewer != null && (p.chats.containsKey(viewer.id + ">" + who) || !PRODUCT.equals(p.type) && p.reservedBy.contains(viewer.id));
        Store.Group g = st.groups.get(p.groupId);
        boolean inGroup = viewer != null && g != null && g.members.containsKey(viewer.id);
        o.addProperty("productDetailResvButtonLabelStatus", chat ? "071002" : "071001");
        o.addProperty("productDetailGroupButtonLabelStatus", inGroup ? "070002" : "070001");
        o.addProperty("activityCanResvCnt", num(p.f, "activityCanResvCnt"));
        o.addProperty("activityDetailResvButtonLabelStatus", chat ? "071002" : "071001");
        o.addProperty("activityDetailGroupButtonLabelStatus", inGroup ? "070002" : "070001");
        if (g != null) o.add("discussGroup", chatGroup(g, viewer));
        return o;
    }

    /** Who a product item shows: the viewer if they sell it, else its latest seller, else its owner. */
    private String seller(Store.Post p, Store.User viewer) {
        if (viewer != null && p.notes.containsKey(viewer.id)) return viewer.id;
        String last = p.owner;
        for (String id : p.notes.keySet()) last = id;
        return last;
    }

    JsonObject product(Store.Post p, Store.User viewer) {
        JsonObject o = p.f.deepCopy();
        o.remove("publishWord");
        counters(o, p, viewer);
        o.addProperty("productId", p.id);
        o.addProperty("productResvCnt", p.reservedBy.size());
        // the rows show the type's name: the operator's, else the dictionary's for the type code
        if (str(o, "productTypeName").isEmpty()) o.addProperty("productTypeName", st.dict(str(p.f, "productType")));
        o.addProperty("productImgUrl", imgUrl(p.imgIds.isEmpty() ? str(p.f, "productImgId") : p.imgIds.get(0), false));
        o.addProperty("productDocuBigImgId", String.join("%%", p.imgIds));
        o.addProperty("productDocuBigImgUrl", imgUrls(p.imgIds, false));
        o.addProperty("productDocuSmallImgUrl", imgUrls(p.imgIds, true));
        o.addProperty("lastVisitId", -1);
        return o;
    }

    /** products[] items and biz opportunities: {squareIndexShowType, publisher, product}. */
    JsonObject productItem(Store.Post p, Store.User viewer) {
        return obj("squareIndexShowType", "061002", "publisher", publisher(p, viewer, seller(p, viewer)), "product", product(p, viewer));
    }

    JsonObject productDetail(Store.Post p, Store.User viewer) {
        JsonObject o = product(p, viewer);
        JsonArray pubs = new JsonArray();
        for (String id : p.notes.keySet()) if (st.user(id) != null) pubs.add(publisher(p, viewer, id));
        // a product no account publishes (operator content nobody follows yet) lists no publisher
        if (pubs.size() == 0 && st.user(p.owner) != null) pubs.add(publisher(p, viewer));
        o.add("publishers", pubs);
        detailComments(o, p, viewer, "lastVisitId");
        return o;
    }

    private void detailComments(JsonObject o, Store.Post p, Store.User viewer, String cursorKey) {
        JsonObject c = comments(p.id, -1, 5, viewer);
        o.add("commenters", c.get("comments"));
        o.addProperty(cursorKey, c.getAsJsonArray("comments").size() == 0 ? -1 : c.get("lastId").getAsLong());
    }

    JsonObject online(Store.Post p, Store.User viewer) {
        JsonObject o = p.f.deepCopy();
        counters(o, p, viewer);
        Store.User host = st.user(p.owner);
        o.addProperty("onlineActivityId", p.id);
        o.addProperty("onlineActivityHost", host == null ? "" : displayName(host));
        o.addProperty("onlineActivityHostAccountId", p.owner);
        o.addProperty("onlineActivityHostId", p.owner);
        o.addProperty("onlineActivityHostHeadImgUrl", host == null ? "" : headUrl(host));
        o.addProperty("onlineActivityHostHeadUrl", host == null ? "" : headUrl(host));
        o.addProperty("onlineActivityHostIntro", host == null ? "" : str(host.p, "signature"));
        o.addProperty("onlineActivityResvCnt", p.reservedBy.size());
        o.addProperty("onlineActivityCanResvCnt", num(p.f, "onlineActivityCanResvCnt"));
        String from = str(p.f, "onlineActivityDateFrom"), to = str(p.f, "onlineActivityDateTo");
        // the app reads the start and end back by position (yyyyMMddHHmmss) and shows the
        // others as they are, in the form its own preview shows them
        o.addProperty("onlineActivityStartDate", from);
        o.addProperty("onlineActivityEndDate", to);
        o.addProperty("onlineActivityDateFrom", shownTime(from));
        o.addProperty("onlineActivityDateTo", shownTime(to));
        o.addProperty("onlineActivityTimePeriod", shownTime(from) + " — " + shownTime(to));
        o.addProperty("onlineActivityStatus", open(to) ? "可报名" : "报名结束");
        o.addProperty("onlineActivityBigImgId", String.join("%%", p.imgIds));
        o.addProperty("onlineActivityBigImgUrl", imgUrls(p.imgIds, false));
        o.addProperty("onlineActivitySmallImgUrl", imgUrls(p.imgIds, true));
        o.addProperty("groupId", p.groupId);
        Store.Group g = st.groups.get(p.groupId);
        boolean in = viewer != null && g != null && g.members.containsKey(viewer.id);
        boolean applied = viewer != null && p.reservedBy.contains(viewer.id);
        o.addProperty("onlineActivityDetailApplyButtonLabelStatus", in ? "075004" : applied ? "075002" : "075001");
        o.addProperty("onlineActivityDetailGroupButtonLabelStatus", in ? "070002" : "070001");
        o.addProperty("lastVisitId", -1);
        return o;
    }

    JsonObject onlineItem(Store.Post p, Store.User viewer) {
        return obj("squareIndexShowType", "061004", "publisher", publisher(p, viewer), "onlineActivity", online(p, viewer));
    }

    JsonObject onlineDetail(Store.Post p, Store.User viewer) {
        JsonObject o = online(p, viewer);
        detailComments(o, p, viewer, "lastVisitId");
        return o;
    }

    JsonObject activity(Store.Post p, Store.User viewer) {
        JsonObject o = p.f.deepCopy();
        counters(o, p, viewer);
        o.addProperty("activityId", p.id);
        o.addProperty("activityResvCnt", p.reservedBy.size());
        o.addProperty("activityCanResvCnt", num(p.f, "activityCanResvCnt"));
        o.addProperty("activityTypeName", st.dict(str(p.f, "activityType")));
        o.addProperty("activityCity", st.dict(str(p.f, "activityCity")));
        o.addProperty("activityStartDate", str(p.f, "activityDateFrom"));
        o.addProperty("activityEndDate", str(p.f, "activityDateTo"));
        int can = num(p.f, "activityCanResvCnt");
        o.addProperty("activityStatus", open(str(p.f, "activityDateTo")) && (can <= 0 || p.reservedBy.size() < can) ? "可预约" : "已结束");
        o.addProperty("activityBigImgId", String.join("%%", p.imgIds));
        o.addProperty("activityBigImgUrl", imgUrls(p.imgIds, false));
        o.addProperty("activitySmallImgUrl", imgUrls(p.imgIds, true));
        return o;
    }

    /** activities[] items: {activity, publisher, postId, counters}. */
    JsonObject activityItem(Store.Post p, Store.User viewer) {
        JsonObject o = obj("activity", activity(p, viewer), "publisher", publisher(p, viewer));
        counters(o, p, viewer);
        return o;
    }

    JsonObject topic(Store.Post p) {
        String section = p.section;
        // the topic screen loads topicContent as a URL; the lists show topicImgUrl as one picture
        return obj("id", p.id, "topicId", p.id, "postId", p.id, "topicTitle", str(p.f, "topicTitle"),
                "topicContent", ApiServer.PAGE_BASE + p.id + ".html",
                "topicImgUrl", p.imgIds.isEmpty() ? "" : imgUrl(p.imgIds.get(0), true),
                "tag", str(p.f, "tag"), "tagType", str(p.f, "tagType"),
                "forum", TOPIC.equals(p.type) ? "" : navName(section), "discussion", TOPIC.equals(p.type) ? navName(section) : "",
                "collectionShowType", p.type);
    }

    String navName(String navId) {
        for (String list : new String[] {"forums", "discussions"}) {
            for (JsonElement e : st.catalogArray(list)) {
                if (e.isJsonObject() && navId.equals(str(e.getAsJsonObject(), "navId"))) return str(e.getAsJsonObject(), "navName");
            }
        }
        return "";
    }

    /** topics[], articles[] and dataList items of the topic lists. */
    JsonObject topicItem(Store.Post p, Store.User viewer) {
        JsonObject o = obj("squareIndexShowType", TOPIC.equals(p.type) ? "061006" : "061011", "publisher", publisher(p, viewer),
                "topic", topic(p));
        counters(o, p, viewer);
        return o;
    }

    JsonObject topicDetail(Store.Post p, Store.User viewer) {
        JsonObject o = topic(p);
        counters(o, p, viewer);
        o.addProperty("postTypeCode", p.type);
        o.addProperty("topicSmallImgUrl", imgUrls(p.imgIds, true));
        o.addProperty("topicBigImgUrl", imgUrls(p.imgIds, false));
        o.add("publisher", publisher(p, viewer));
        detailComments(o, p, viewer, "lastId");
        return o;
    }

    private static final String PICTURE_MARK = "[图片]";

    /**
     * The page the topic screen loads from topicContent: the title, the author (a SHOW_SUPERCARD
     * link) and the stored text, its Nth picture mark (the "[图片]" the app writes where each picture
     * goes) replaced by picture N as a SHOW_IMG link ("N,url,url...") that the app's page client
     * opens in its viewer.
     */
    String topicPage(Store.Post p) {
        Store.User u = st.user(p.owner);
        String big = imgUrls(p.imgIds, false).replace("%%", ",");
        String title = html(str(p.f, "topicTitle"));
        StringBuilder b = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>").append(title)
                .append("</title></head><body><h1>").append(title).append("</h1>");
        if (u != null) b.append("<p><a href=\"app://SHOW_SUPERCARD||").append(u.id).append("\">").append(html(displayName(u)))
                .append("</a> ").append(time(p.created)).append("</p>");
        String text = "<p>" + html(str(p.f, "topicContent")).replace("\n", "<br>") + "</p>";
        for (int i = 0; i < p.imgIds.size(); i++) {
            String img = "<a href=\"app://SHOW_IMG||" + i + "," + big + "\"><img src=\"" + imgUrl(p.imgIds.get(i), true) + "\"></a>";
            int at = text.indexOf(PICTURE_MARK);
            text = at < 0 ? text + img : text.substring(0, at) + img + text.substring(at + PICTURE_MARK.length());
        }
        return b.append(text).append("</body></html>").toString();
    }

    private static String html(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    /** Any post as the item its type lists use. */
    JsonObject item(Store.Post p, Store.User viewer) {
        switch (p.type) {
            case PRODUCT: return productItem(p, viewer);
            case ONLINE: return onlineItem(p, viewer);
            case ACTIVITY: return activityItem(p, viewer);
            default: return topicItem(p, viewer);
        }
    }

    JsonObject chatGroup(Store.Group g, Store.User viewer) {
        Store.User owner = st.user(g.owner);
        String me = viewer == null ? "" : viewer.id;
        String role = g.members.get(me);
        // a friend pair's chat shows the other person
        for (String id : g.members.keySet()) if ("018001".equals(g.type) && !id.equals(me) && st.user(id) != null) owner = st.user(id);
        JsonObject o = obj("groupId", g.id, "id", g.id, "groupName", groupName(g, viewer), "groupType", g.type,
                "groupTypeName", st.dict(g.type), "groupStatus", g.dismissed ? "0" : "1", "groupIntro", g.intro,
                "imgUrl", owner == null ? "" : headUrl(owner), "bizId", g.bizId, "groupAnnouncement", g.announcement,
                "isTop", g.announcementTop ? 1 : 0, "isMsgNotify", g.noNotify.contains(me) ? 0 : 1,
                "isSaveInContact", g.savedInContact.contains(me) ? 1 : 0, "groupCanResvCnt", g.canResvCnt,
                "groupResvCnt", g.members.size(), "groupOwnerName", owner == null ? "" : displayName(owner),
                "groupOwnerId", g.owner, "groupOwnerImgUrl", owner == null ? "" : headUrl(owner),
                "groupRoleCode", role == null ? OUTSIDER : role, "isGuest", g.guests.contains(me) ? 1 : 0,
                "isHost", g.hosts.contains(me) ? 1 : 0, "sharedCnt", g.shared);
        JsonArray members = new JsonArray(), friends = new JsonArray(), followings = new JsonArray(),
                guests = new JsonArray(), hosts = new JsonArray(), manageable = new JsonArray();
        for (Map.Entry<String, String> m : g.members.entrySet()) {
            JsonObject mo = member(g, m.getKey(), viewer);
            members.add(mo);
            if (viewer != null && st.isFriend(me, m.getKey())) friends.add(mo);
            if (viewer != null && st.follows(me, m.getKey())) followings.add(mo);
            if (g.guests.contains(m.getKey())) guests.add(mo);
            if (g.hosts.contains(m.getKey())) hosts.add(mo);
            if (manages(role, m.getValue())) manageable.add(mo);
        }
        o.add("members", members);
        o.add("myFriends", friends);
        o.add("myFollowings", followings);
        o.add("myGuests", guests);
        o.add("myHosts", hosts);
        o.add("managerableUsers", manageable);
        return o;
    }

    static boolean manages(String actorRole, String targetRole) {
        return OWNER.equals(actorRole) && !OWNER.equals(targetRole)
                || ADMIN.equals(actorRole) && MEMBER.equals(targetRole);
    }

    /** A friend pair's chat is named after the other person. */
    String groupName(Store.Group g, Store.User viewer) {
        if (g.name != null && !g.name.isEmpty()) return g.name;
        List<String> names = new ArrayList<>();
        for (String id : g.members.keySet()) {
            Store.User u = st.user(id);
            if (u != null && (viewer == null || !u.id.equals(viewer.id))) names.add(displayName(u));
        }
        return String.join("、", names);
    }

    /** A public group in the circle lists. */
    JsonObject groupItem(Store.Group g, Store.User viewer) {
        Store.User owner = st.user(g.owner);
        String role = viewer == null ? null : g.members.get(viewer.id);
        return obj("groupId", g.id, "groupName", groupName(g, viewer), "groupTypeName", st.dict(g.type),
                "groupOwnerImgUrl", owner == null ? "" : headUrl(owner), "groupResvCnt", g.members.size(),
                "groupCanResvCnt", g.canResvCnt, "groupOwnerId", g.owner, "groupRoleCode", role == null ? "" : role,
                "groupOwnerName", owner == null ? "" : displayName(owner), "imgUrl", owner == null ? "" : headUrl(owner),
                "groupIntro", g.intro, "groupStatus", g.dismissed ? "0" : "1", "groupType", g.type,
                "members", array(g.members.keySet(), id -> member(g, id, viewer)));
    }

    /** The USERINFO reply of login, register and refresh. */
    JsonObject userInfo(Store.User u, String sessionId) {
        JsonObject o = obj("accountId", u.id, "sessionId", sessionId, "roleCode", u.roleCode, "name", nameFor(u, u),
                "title", str(u.p, "profession"), "position", str(u.p, "profession"), "point", num(u.p, "point"),
                "companyName", str(u.p, "companyName"), "selfAppraisal", str(u.p, "signature"),
                "isValid", u.valid ? "1" : "0", "photoUrl", headUrl(u), "bizCardStatusCode", str(u.p, "bizCardStatusCode"),
                "grade", str(u.p, "gradeName"), "fansNum", st.followersOf(u.id).size(), "friendsNum", st.friendsOf(u.id).size(),
                "cityName", st.dict(str(u.p, "residenceCityCode")), "workingPeriod", str(u.p, "workingPeriod"),
                "roleName", st.dict(u.roleCode), "otherCareer", str(u.p, "otherCareer"),
                "isIncumbency", num(u.p, "isIncumbency") == 1 ? "1" : "0", "isQualifiedPrivateInvestors", u.qualified ? "1" : "0");
        return o;
    }

    /** A time of the app's yyyyMMddHHmm... form as its screens show it, "2030-09-10 19:00"; other text as it is. */
    static String shownTime(String digits) {
        if (!digits.matches("\\d{12,}")) return digits;
        return digits.substring(0, 4) + "-" + digits.substring(4, 6) + "-" + digits.substring(6, 8) + " "
                + digits.substring(8, 10) + ":" + digits.substring(10, 12);
    }

    /** True while a closing date (any of the app's formats) lies ahead or cannot be read. */
    static boolean open(String date) {
        String digits = date.replaceAll("[^0-9]", "");
        if (digits.length() < 8) return true;
        String now = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date());
        return (digits + "235959").substring(0, 14).compareTo(now) >= 0;
    }

    /** The Chinese name of the zodiac sign of a birthday (yyyy-MM-dd, yyyyMMdd, ...). */
    static String constellation(String birthday) {
        String d = birthday.replaceAll("[^0-9]", "");
        if (d.length() < 8) return "";
        int md = Integer.parseInt(d.substring(4, 8));
        int[] starts = {120, 219, 321, 420, 521, 622, 723, 823, 923, 1024, 1123, 1222};
        String[] names = {"水瓶座", "双鱼座", "白羊座", "金牛座", "双子座", "巨蟹座", "狮子座", "处女座", "天秤座", "天蝎座", "射手座", "摩羯座"};
        for (int i = starts.length - 1; i >= 0; i--) if (md >= starts[i]) return names[i];
        return "摩羯座";
    }
}
