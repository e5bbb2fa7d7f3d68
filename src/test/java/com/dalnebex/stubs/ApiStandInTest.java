package com.dalnebex.stubs;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.BeforeClass;
import org.junit.Test;

import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/**
 * The API stand-in over real HTTP, reached the way the app reaches it: the app's own URLs, routed
 * by the proxy and trust-store properties StandIns sets.
 */
public class ApiStandInTest {
    static final String HOST = "http://m.app-host.example/rest/", APP = "http://m.app.example/rest/",
            SERVICE = "https://m.service.example/rest/";

    @BeforeClass
    public static void up() {
        StandIns.start();
    }

    static JsonObject post(String url, JsonObject body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json; charset=utf-8");
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, c.getResponseCode());
        assertTrue(c.getContentType().contains("UTF-8"));
        try (InputStream in = c.getInputStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    static JsonObject body(String... kv) {
        JsonObject o = new JsonObject();
        o.addProperty("clientId", "android");
        o.addProperty("appId", "004002");
        for (int i = 0; i + 1 < kv.length; i += 2) o.addProperty(kv[i], kv[i + 1]);
        return o;
    }

    static String md5(String s) throws Exception {
        byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
        return String.format("%032x", new BigInteger(1, d));
    }

    static String code(JsonObject reply) {
        return reply.get("code").getAsString();
    }

    /** Captcha sent and verified, registration, login, and a session body. */
    static JsonObject register(String phone, String password) throws Exception {
        JsonObject sent = post(HOST + "common/sendCaptcha", body("phoneNo", phone, "pageId", "C1_005", "countryCode", "+86",
                "accountId", "", "sessionId", ""));
        assertEquals("M000001I", code(sent));
        String captcha = sent.get("captcha").getAsString();
        assertEquals("M000001I", code(post(HOST + "common/verifyCaptcha", body("phoneNo", phone, "captcha", captcha, "countryCode", "+86"))));
        JsonObject user = post(HOST + "user/register", body("phoneNo", phone, "password", md5(password), "nickName", "n" + phone,
                "gender", "002001", "countryCode", "+86"));
        assertEquals("M000001I", code(user));
        return user;
    }

    @Test
    public void registerLoginAndSaveACardField() throws Exception {
        String phone = "13800000001";
        JsonObject user = register(phone, "secret1");
        String id = user.get("accountId").getAsString();

        JsonObject wrong = post(HOST + "user/login", body("phoneNo", phone, "countryCode", "+86", "accountId", "", "password", md5("nope")));
        assertEquals("M000004E", code(wrong));
        assertEquals("账号或密码错误", wrong.get("message").getAsString());

        JsonObject login = post(HOST + "user/login", body("phoneNo", phone, "countryCode", "+86", "accountId", "", "password", md5("secret1")));
        assertEquals(id, login.get("accountId").getAsString());
        String session = login.get("sessionId").getAsString();

        assertEquals("M000001I", code(post(APP + "user/updUserNickName", body("accountId", id, "sessionId", session, "nickName", "小明"))));
        JsonObject card = post(HOST + "user/getBizCardInfoForEdit", body("accountId", id, "sessionId", session));
        assertEquals("小明", card.getAsJsonObject("bizCardInfo").getAsJsonObject("baseUserInfo").get("nickName").getAsString());

        // the session from registration was replaced by the login: a forced logout
        assertEquals("M000309E", code(post(HOST + "user/refresh", body("accountId", id, "sessionId", user.get("sessionId").getAsString()))));
    }

    @Test
    public void wrongCaptchaBringsTheMessageTheAppShows() throws Exception {
        String phone = "13800000002";
        assertEquals("M000001I", code(post(HOST + "common/sendCaptcha", body("phoneNo", phone, "pageId", "C1_005"))));
        JsonObject reply = post(HOST + "common/verifyCaptcha", body("phoneNo", phone, "captcha", "x", "countryCode", "+86"));
        assertEquals("M000005E", code(reply));
        assertEquals("验证码错误", reply.get("message").getAsString());
        JsonObject unverified = post(HOST + "user/register", body("phoneNo", phone, "password", md5("p"), "countryCode", "+86"));
        assertNotEquals("M000001I", code(unverified));
    }

    @Test
    public void httpsHostImagesAndExpiredSessions() throws Exception {
        JsonObject user = register("13800000003", "pw");
        String id = user.get("accountId").getAsString(), session = user.get("sessionId").getAsString();

        JsonObject products = post(SERVICE + "product/getPagingProducts", body("accountId", id, "sessionId", session, "pageNo", "1",
                "pageSize", "10", "criteria", ""));
        assertEquals("稳健增利一号", products.getAsJsonArray("dataList").get(0).getAsJsonObject()
                .getAsJsonObject("product").get("productName").getAsString());

        byte[] jpeg = {(byte) 0xff, (byte) 0xd8, 1, 2, 3, (byte) 0xff, (byte) 0xd9};
        JsonObject img = post(APP + "user/updImg", body("accountId", id, "sessionId", session, "imgName", "a.jpg",
                "imgStream", Base64.getEncoder().encodeToString(jpeg)));
        try (InputStream in = new URL(img.get("imgUrl").getAsString()).openStream()) {
            assertArrayEquals(jpeg, in.readAllBytes());
        }

        StandIns.admin("expireSessions", body("accountId", id).toString());
        assertEquals("M000027E", code(post(HOST + "user/refresh", body("accountId", id, "sessionId", session))));
        JsonObject fresh = post("https://m.app-service.example/rest/user/getNewSession", body("accountId", id, "password", md5("pw")));
        assertEquals("M000001I", code(post(HOST + "user/refresh", body("accountId", id, "sessionId", fresh.get("sessionId").getAsString()))));
    }
}
