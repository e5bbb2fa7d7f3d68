// Stand-in for the app's API server: one request body as the handlers read it.
package com.dalnebex.stubs.api;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

final class Req {
    final Store store;
    final String path, host;
    final JsonObject b;
    Store.User me;

    Req(Store store, String path, String host, JsonObject b) {
        this.store = store; this.path = path; this.host = host; this.b = b;
    }

    boolean has(String k) { return b.has(k) && !b.get(k).isJsonNull() && !s(k).isEmpty(); }

    /** A value as text: strings as they are, numbers and arrays in their JSON form. */
    String s(String k) {
        JsonElement e = b.get(k);
        if (e == null || e.isJsonNull()) return "";
        return e.isJsonPrimitive() ? e.getAsString().trim() : e.toString();
    }

    int i(String k, int def) { return (int) l(k, def); }

    long l(String k, long def) {
        try {
            return has(k) ? Long.parseLong(s(k)) : def;
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** A list sent as a JSON array, as the text of one, or as a comma list. */
    List<String> list(String k) {
        List<String> out = new ArrayList<>();
        JsonElement e = b.get(k);
        if (e != null && e.isJsonPrimitive()) {
            String t = e.getAsString().trim();
            try {
                e = t.startsWith("[") ? JsonParser.parseString(t) : null;
            } catch (RuntimeException bad) {
                e = null;
            }
            if (e == null) {
                for (String p : t.split(",")) if (!p.trim().isEmpty()) out.add(p.trim());
                return out;
            }
        }
        if (e != null && e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) {
                if (!x.isJsonNull()) out.add(x.isJsonPrimitive() ? x.getAsString() : x.toString());
            }
        }
        return out;
    }

    /** A value that must be there. */
    String need(String k) {
        if (!has(k)) throw new ApiServer.Fail(ApiServer.BAD_INPUT, "缺少参数 " + k);
        return s(k);
    }

    /** The account a visited-account key names, or the caller. */
    Store.User visited(String k) {
        Store.User u = has(k) ? store.user(s(k)) : me;
        if (u == null) throw new ApiServer.Fail(ApiServer.NOT_FOUND, "用户不存在");
        return u;
    }
}
