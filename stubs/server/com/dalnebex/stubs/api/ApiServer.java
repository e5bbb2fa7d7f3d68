// Stand-in for the app's API server: the HTTP front. It answers POST /rest/<path> with the app's
// reply convention (code M000001I, M000027E, M000309E or a failure code plus message, HTTP 200,
// UTF-8 JSON), GET /img/<id>.jpg for uploaded images, GET /topic/<id>.html for the page of a topic or
// article (rendered from its stored text when asked), and POST /admin/<what> for tests and seeding.
// It is reached as the JVM's http proxy, so the request line carries the app's own absolute URL.
package com.dalnebex.stubs.api;

import com.dalnebex.stubs.StandIns;
import com.dalnebex.stubs.xmpp.Xmpp;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.function.Function;

public final class ApiServer {

    static final String OK = "M000001I", OUT_OF_DATE = "M000027E", LOGGED_OUT = "M000309E",
            BAD_INPUT = "M000002E", NOT_FOUND = "M000003E", WRONG_PASSWORD = "M000004E",
            WRONG_CAPTCHA = "M000005E", TAKEN = "M000006E", DENIED = "M000007E";
    /** Where minted image URLs point: a host of the app, so images travel the same proxy path. */
    static final String IMG_BASE = "http://m.app-host.example/img/";
    /** Where topic pages are served: the app loads a topic's topicContent as a URL. */
    static final String PAGE_BASE = "http://m.app-host.example/topic/";

    enum Access { ANON, OPTIONAL, SESSION }

    interface Handler { JsonObject handle(Req r); }

    static final class Fail extends RuntimeException {
        final String code;
        Fail(String code, String message) { super(message); this.code = code; }
    }

    private static final class Route {
        final Access access; final Handler handler;
        Route(Access access, Handler handler) { this.access = access; this.handler = handler; }
    }

    final Store store = new Store();
    final Render render = new Render(store);
    private final Map<String, Route> routes = new HashMap<>();
    private HttpServer server;

    public ApiServer(Path seed) throws IOException {
        store.loadSeed(seed);
        Accounts accounts = new Accounts(this);
        new Profile(this);
        new Relations(this);
        Groups groups = new Groups(this);
        new Posts(this, groups);
        new Notices(this);
        new Admin(this, groups, accounts).seed();
    }

    void on(String path, Access access, Handler h) { routes.put(path, new Route(access, h)); }

    /** The members of a chat group, for the XMPP forwarder. */
    public Collection<String> groupMembers(String groupId) { return store.members(groupId); }

    public void start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName(StandIns.ADDRESS), port), 64);
        server.createContext("/", this::exchange);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "api-stand-in");
            t.setDaemon(true);
            return t;
        }));
        server.start();
    }

    public void stop() { if (server != null) server.stop(0); }

    private void exchange(HttpExchange ex) throws IOException {
        try (ex) {
            // java.net.URL trims a trailing TAB the app writes; trim here too for raw clients.
            String path = ex.getRequestURI().getPath().trim();
            if ("GET".equals(ex.getRequestMethod()) && path.startsWith("/img/")) {
                image(ex, path.substring(5));
                return;
            }
            if ("GET".equals(ex.getRequestMethod()) && path.startsWith("/topic/")) {
                page(ex, path.substring(7).replaceFirst("\\.html$", ""));
                return;
            }
            String host = ex.getRequestHeaders().getFirst("Host");
            String key = path.startsWith("/rest/") ? path.substring(6) : path.startsWith("/admin/") ? path.substring(1) : null;
            Route route = key == null ? null : routes.get(key);
            if (route == null || !"POST".equals(ex.getRequestMethod())) {
                send(ex, 404, reply(BAD_INPUT, "no such service: " + path, null));
                return;
            }
            JsonObject body;
            try (InputStream in = ex.getRequestBody()) {
                String text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                JsonElement e = text.isBlank() ? new JsonObject() : JsonParser.parseString(text);
                body = e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
            } catch (RuntimeException bad) {
                send(ex, 200, reply(BAD_INPUT, "请求格式错误", null));
                return;
            }
            JsonObject out;
            List<JsonObject> pushes;
            synchronized (store) {
                try {
                    Req r = new Req(store, key, host == null ? "" : host.replaceFirst(":\\d+$", ""), body);
                    r.me = session(r, route.access);
                    out = reply(OK, "", route.handler.handle(r));
                    pushes = new ArrayList<>(store.outbox);
                } catch (Fail f) {
                    out = reply(f.code, f.getMessage(), null);
                    pushes = List.of();
                } catch (RuntimeException crash) {
                    crash.printStackTrace();
                    send(ex, 500, reply(BAD_INPUT, "stand-in error: " + crash, null));
                    return;
                } finally {
                    store.outbox.clear();
                }
            }
            send(ex, 200, out);
            for (JsonObject m : pushes) {
                try {
                    Xmpp.send(m.toString());
                } catch (RuntimeException | LinkageError e) {
                    System.err.println("stand-in: push not sent: " + e);
                }
            }
        } catch (RuntimeException crash) {
            crash.printStackTrace();
        }
    }

    private Store.User session(Req r, Access access) {
        // Reads that visitors may make come without a session; a session that is sent must hold.
        if (access == Access.ANON || access == Access.OPTIONAL && r.s("sessionId").isEmpty()) return null;
        // The session alone names the caller: a few calls put another account under accountId.
        Store.Session s = store.sessions.get(r.s("sessionId"));
        boolean mine = s != null && store.user(s.accountId) != null;
        if (!mine || s.expires < System.currentTimeMillis()) throw new Fail(OUT_OF_DATE, "会话已过期，请重新登录");
        if (s.kicked) throw new Fail(LOGGED_OUT, "您的账号已在其他设备登录");
        s.expires = System.currentTimeMillis() + store.sessionTtlMillis;
        return store.user(s.accountId);
    }

    private static JsonObject reply(String code, String message, JsonObject payload) {
        JsonObject out = new JsonObject();
        out.addProperty("code", code);
        out.addProperty("message", message);
        if (payload != null) for (Map.Entry<String, JsonElement> e : payload.entrySet()) out.add(e.getKey(), e.getValue());
        return out;
    }

    private void image(HttpExchange ex, String name) throws IOException {
        boolean small = name.contains("_s.");
        String id = name.replaceFirst("(_s)?\\.[a-z]+$", "");
        byte[] data;
        synchronized (store) {
            data = (small ? store.smallImages : store.images).get(id);
        }
        if (data == null) {
            ex.sendResponseHeaders(404, -1);
            return;
        }
        ex.getResponseHeaders().set("Content-Type", "image/jpeg");
        ex.sendResponseHeaders(200, data.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(data);
        }
    }

    private void page(HttpExchange ex, String id) throws IOException {
        byte[] data;
        synchronized (store) {
            Store.Post p = store.posts.get(id);
            data = p == null || p.deleted ? null : render.topicPage(p).getBytes(StandardCharsets.UTF_8);
        }
        if (data == null) {
            ex.sendResponseHeaders(404, -1);
            return;
        }
        ex.getResponseHeaders().set("Content-Type", "text/html;charset=UTF-8");
        ex.sendResponseHeaders(200, data.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(data);
        }
    }

    private static void send(HttpExchange ex, int status, JsonObject body) throws IOException {
        byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    // ---- helpers shared by the handler modules ----

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) o.add((String) kv[i], json(kv[i + 1]));
        return o;
    }

    static JsonElement json(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement) return (JsonElement) v;
        if (v instanceof Number) return new JsonPrimitive((Number) v);
        if (v instanceof Boolean) return new JsonPrimitive((Boolean) v ? 1 : 0);
        if (v instanceof Collection) {
            JsonArray a = new JsonArray();
            for (Object o : (Collection<?>) v) a.add(json(o));
            return a;
        }
        return new JsonPrimitive(String.valueOf(v));
    }

    static <T> JsonArray array(Collection<T> items, Function<T, JsonElement> render) {
        JsonArray a = new JsonArray();
        for (T t : items) a.add(render.apply(t));
        return a;
    }

    /** One page of a list: pageNum or pageNo (from 1) and pageSize. */
    static <T> List<T> page(List<T> items, Req r) {
        int size = Math.max(1, r.i("pageSize", 10));
        int no = Math.max(1, r.has("pageNum") ? r.i("pageNum", 1) : r.i("pageNo", 1));
        int from = Math.min(items.size(), (no - 1) * size);
        return new ArrayList<>(items.subList(from, Math.min(items.size(), from + size)));
    }

    /**
     * The lists that keep newest and oldest ids (square, circles, topics, seminars, friend circle):
     * page 1 with a known originalId brings what is newer (incrementFlg 1), or the first page again
     * (incrementFlg 0) when there is none or more than a page of it; later pages bring what is
     * older than originalId.
     */
    static <T> JsonObject cursorPage(List<T> newestFirst, Function<T, String> id, Req r, Function<T, JsonElement> render) {
        int size = Math.max(1, r.i("pageSize", 10));
        int no = Math.max(1, r.has("pageNo") ? r.i("pageNo", 1) : r.i("pageNum", 1));
        long cursor = r.l("originalId", -1);
        List<T> out = new ArrayList<>();
        String flag = "1";
        if (cursor <= 0 || no <= 1) {
            List<T> newer = new ArrayList<>();
            for (T t : newestFirst) if (cursor > 0 && Long.parseLong(id.apply(t)) > cursor) newer.add(t);
            if (cursor <= 0 || newer.isEmpty() || newer.size() > size) {
                flag = "0";
                out.addAll(newestFirst.subList(0, Math.min(size, newestFirst.size())));
            } else {
                out = newer;
            }
        } else {
            for (T t : newestFirst) if (Long.parseLong(id.apply(t)) < cursor && out.size() < size) out.add(t);
        }
        JsonObject o = obj("dataList", array(out, render), "incrementFlg", flag);
        o.addProperty("maximalId", newestFirst.isEmpty() ? "-1" : id.apply(newestFirst.get(0)));
        o.addProperty("minimalId", out.isEmpty() ? String.valueOf(cursor) : id.apply(out.get(out.size() - 1)));
        return o;
    }

    /** Entries older than the cursor (comments, @-lists): "-1" or empty starts at the newest. */
    static <T> List<T> olderThan(List<T> newestFirst, Function<T, String> id, long cursor, int size) {
        List<T> out = new ArrayList<>();
        for (T t : newestFirst) {
            if ((cursor <= 0 || Long.parseLong(id.apply(t)) < cursor) && out.size() < size) out.add(t);
        }
        return out;
    }

    static String imgUrl(String id, boolean small) {
        return id == null || id.isEmpty() ? "" : IMG_BASE + id + (small ? "_s.jpg" : ".jpg");
    }

    /** A picture list as the app's readers split it: URLs joined by "%%". */
    static String imgUrls(List<String> ids, boolean small) {
        List<String> out = new ArrayList<>();
        for (String id : ids) out.add(imgUrl(id, small));
        return String.join("%%", out);
    }
}
