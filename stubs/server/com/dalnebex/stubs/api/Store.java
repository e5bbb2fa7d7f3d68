// Stand-in for the app's API server: the in-memory store behind every endpoint (accounts,
// sessions, captchas, relations, posts, comments, groups, notices, images, operator content).
package com.dalnebex.stubs.api;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicLong;

final class Store {

    static final class User {
        final String id;
        String phone, cc, pwd, roleCode = "0000000001";
        boolean valid = true, qualified;
        /** Profile values under the keys the app's readers use (nickName, name, signature, ...). */
        final JsonObject p = new JsonObject();
        final List<JsonObject> careers = new ArrayList<>(), edus = new ArrayList<>(),
                awards = new ArrayList<>(), institutions = new ArrayList<>();
        /** Photo image ids; the first is the head image. */
        final List<String> photos = new ArrayList<>();
        /** personality, specialty, expField, hobbies: the codes the user chose. */
        final Map<String, List<String>> attrs = new HashMap<>();
        /** attrCode to the accounts that endorsed it. */
        final Map<String, Set<String>> endorsements = new LinkedHashMap<>();
        final JsonObject settings = new JsonObject(), prefs = new JsonObject();
        /** questionId to answer, from the preference questionnaires. */
        final Map<String, String> answers = new LinkedHashMap<>();
        final Map<String, String> verifyImgs = new HashMap<>();
        long created = System.currentTimeMillis(), atMeSeen;

        User(String id) { this.id = id; }
    }

    static final class Session {
        final String id, accountId;
        long expires;
        boolean kicked;
        Session(String id, String accountId, long expires) {
            this.id = id; this.accountId = accountId; this.expires = expires;
        }
    }

    static final class Captcha {
        final String code, purpose;
        final long expires;
        boolean verified;
        Captcha(String code, String purpose, long expires) {
            this.code = code; this.purpose = purpose; this.expires = expires;
        }
    }

    /** Any post: product 014001, activity 014002, online activity 014003, topic 014006, article 014009. */
    static final class Post {
        final String id, type, owner;
        final JsonObject f = new JsonObject();
        final long created = System.currentTimeMillis();
        long updated = created;
        final Set<String> collectedBy = new LinkedHashSet<>(), praisedBy = new LinkedHashSet<>(),
                reservedBy = new LinkedHashSet<>(), readBy = new LinkedHashSet<>();
        /** Follower account to the note it left (followProduct, modifyActivityByFollower). */
        final Map<String, String> notes = new LinkedHashMap<>();
        /** "customer>seller" to their private chat about this post. */
        final Map<String, String> chats = new HashMap<>();
        final List<String> imgIds = new ArrayList<>();
        int shared;
        String groupId = "", section = "";
        boolean deleted;
        Post(String id, String type, String owner) { this.id = id; this.type = type; this.owner = owner; }
    }

    static final class Comment {
        final String id, postId, author, content, parentId;
        final List<String> atIds = new ArrayList<>(), imgIds = new ArrayList<>();
        final long created = System.currentTimeMillis();
        Comment(String id, String postId, String author, String content, String parentId) {
            this.id = id; this.postId = postId; this.author = author; this.content = content; this.parentId = parentId;
        }
    }

    /** A chat group: 018001 friend pair, message group, or public group ("circle"). */
    static final class Group {
        final String id, owner;
        String type, name, intro = "", announcement = "", bizId = "";
        boolean announcementTop, dismissed, isPublic;
        /** How many may join; -1 (no limit) unless the circle's post sets one. */
        int canResvCnt = -1;
        /** Member account to role code: 1 owner, 2 admin, 3 member; guests and hosts apart. */
        final Map<String, String> members = new LinkedHashMap<>();
        final Set<String> guests = new LinkedHashSet<>(), hosts = new LinkedHashSet<>(),
                noNotify = new LinkedHashSet<>(), savedInContact = new LinkedHashSet<>(), top = new LinkedHashSet<>();
        int shared;
        Group(String id, String owner, String type) { this.id = id; this.owner = owner; this.type = type; }
    }

    /** A relationship reminder or a notice: one row per receiver. */
    static final class Notice {
        final String id, to, kind;
        final JsonObject f = new JsonObject();
        final long created = System.currentTimeMillis();
        boolean deleted;
        Notice(String id, String to, String kind) { this.id = id; this.to = to; this.kind = kind; }
    }

    static final class SquareEntry {
        final String id, by, showType, refId;
        final String word;
        final long created = System.currentTimeMillis();
        SquareEntry(String id, String by, String showType, String refId, String word) {
            this.id = id; this.by = by; this.showType = showType; this.refId = refId; this.word = word;
        }
    }

    /**
     * Account ids start from a base taken from the clock, so that a new run does not reuse the ids
     * (and the XMPP accounts and offline messages) of an earlier one while the XMPP server stays up.
     */
    private final AtomicLong ids = new AtomicLong(1000),
            accountIds = new AtomicLong(10000000 + System.currentTimeMillis() / 1000 % 100000 * 1000);
    final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, Session> sessions = new HashMap<>();
    final Map<String, Captcha> captchas = new HashMap<>();
    final Map<String, Post> posts = new LinkedHashMap<>();
    final Map<String, Comment> comments = new LinkedHashMap<>();
    final Map<String, Group> groups = new LinkedHashMap<>();
    final Map<String, Notice> notices = new LinkedHashMap<>();
    final List<SquareEntry> square = new ArrayList<>();
    final Map<String, byte[]> images = new HashMap<>(), smallImages = new HashMap<>();
    /** follower>followed */
    final Set<String> follows = new LinkedHashSet<>(), blacklist = new LinkedHashSet<>(), requests = new LinkedHashSet<>();
    /** "a|b" (a < b) to the pair's chat group. */
    final Map<String, String> friends = new LinkedHashMap<>();
    final List<JsonObject> log = new ArrayList<>();
    /** Chat messages the server raises (notices), sent through the XMPP forwarder after the call. */
    final List<JsonObject> outbox = new ArrayList<>();
    /** Operator content: navs (forums, discussions), versions, waitImg, adImgs, dictionary, settings. */
    final JsonObject catalog = new JsonObject();
    long sessionTtlMillis = 12 * 3600 * 1000L;

    String newId() { return String.valueOf(ids.incrementAndGet()); }

    String newAccountId() { return String.valueOf(accountIds.incrementAndGet()); }

    User user(String id) { return id == null ? null : users.get(id); }

    User byPhone(String cc, String phone) {
        for (User u : users.values()) {
            if (phone.equals(u.phone) && (cc.isEmpty() || cc.equals(u.cc))) return u;
        }
        return null;
    }

    static String pair(String a, String b) { return a.compareTo(b) < 0 ? a + "|" + b : b + "|" + a; }

    boolean follows(String a, String b) { return follows.contains(a + ">" + b); }

    boolean isFriend(String a, String b) { return friends.containsKey(pair(a, b)); }

    List<String> friendsOf(String a) {
        List<String> out = new ArrayList<>();
        for (String k : friends.keySet()) {
            String[] ab = k.split("\\|");
            if (ab[0].equals(a)) out.add(ab[1]); else if (ab[1].equals(a)) out.add(ab[0]);
        }
        return out;
    }

    List<String> followingsOf(String a) {
        List<String> out = new ArrayList<>();
        for (String k : follows) if (k.startsWith(a + ">")) out.add(k.substring(a.length() + 1));
        return out;
    }

    List<String> followersOf(String a) {
        List<String> out = new ArrayList<>();
        for (String k : follows) if (k.endsWith(">" + a)) out.add(k.substring(0, k.length() - a.length() - 1));
        return out;
    }

    /** Mutual follows: the people a follows who follow a back. */
    List<String> mutualFollowsOf(String a) {
        List<String> out = followingsOf(a);
        out.retainAll(followersOf(a));
        return out;
    }

    /** The members of a chat group, for the XMPP forwarder. */
    synchronized Collection<String> members(String groupId) {
        Group g = groups.get(groupId);
        return g == null || g.dismissed ? List.of() : new ArrayList<>(g.members.keySet());
    }

    Notice notice(String to, String kind) {
        Notice n = new Notice(newId(), to, kind);
        notices.put(n.id, n);
        return n;
    }

    /** New verification papers close the account's open verification notices (055003, 055011). */
    void verificationSubmitted(String accountId) {
        for (Notice n : notices.values()) {
            String type = n.f.has("showTypeCode") ? n.f.get("showTypeCode").getAsString() : "";
            if (n.to.equals(accountId) && ("055003".equals(type) || "055011".equals(type))) n.f.addProperty("showTypeCode", "055008");
        }
    }

    /** A server push: 102012 reminder, 102014 business, 102016 comment, 102017 notice. */
    void push(int type, String to, String from, String content) {
        JsonObject m = new JsonObject();
        m.addProperty("type", type);
        m.addProperty("toUserId", to);
        m.addProperty("fromUserId", from);
        m.addProperty("content", content);
        m.addProperty("timeSend", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()));
        for (String k : new String[] {"fileSize", "fileData", "fileName", "timeLen", "location_x", "location_y"}) m.addProperty(k, "");
        outbox.add(m);
    }

    void log(String path, JsonObject body) {
        JsonObject e = body.deepCopy();
        e.addProperty("path", path);
        e.remove("imgStream");
        log.add(e);
    }

    /** Operator content given as a JSON object: {"navs": [...], "versions": [...], "products": [...], ...}. */
    void loadSeed(Path file) throws IOException {
        if (file == null || !Files.exists(file)) return;
        JsonObject seed = JsonParser.parseString(new String(Files.readAllBytes(file), StandardCharsets.UTF_8)).getAsJsonObject();
        for (Map.Entry<String, JsonElement> e : seed.entrySet()) catalog.add(e.getKey(), e.getValue().deepCopy());
    }

    JsonArray catalogArray(String key) {
        JsonElement e = catalog.get(key);
        if (e == null || !e.isJsonArray()) {
            e = new JsonArray();
            catalog.add(key, e);
        }
        return e.getAsJsonArray();
    }

    /** A dictionary value from the seed (codes of cities, genders, attributes), else the code. */
    String dict(String code) {
        JsonElement d = catalog.get("dictionary");
        if (code == null || code.isEmpty() || d == null || !d.isJsonObject()) return code == null ? "" : code;
        JsonElement v = d.getAsJsonObject().get(code);
        return v == null ? code : v.getAsString();
    }
}
