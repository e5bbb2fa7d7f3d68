// Stand-in for the app's API server: accounts, sessions, captchas, passwords, image upload and
// the common calls (welcome image, versions, install log, share log).
package com.dalnebex.stubs.api;

import com.dalnebex.stubs.xmpp.Xmpp;
import com.google.gson.JsonObject;

import javax.imageio.ImageIO;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.UUID;

import static com.dalnebex.stubs.api.ApiServer.Access.ANON;
import static com.dalnebex.stubs.api.ApiServer.Access.OPTIONAL;
import static com.dalnebex.stubs.api.ApiServer.Access.SESSION;
import static com.dalnebex.stubs.api.ApiServer.imgUrl;
import static com.dalnebex.stubs.api.ApiServer.obj;

final class Accounts {
    static final long CAPTCHA_TTL = 10 * 60 * 1000L, VERIFIED_TTL = 30 * 60 * 1000L;
    private static final SecureRandom RANDOM = new SecureRandom();
    private final Store st;
    private final Render render;

    Accounts(ApiServer api) {
        st = api.store;
        render = api.render;
        api.on("common/sendCaptcha", OPTIONAL, this::sendCaptcha);
        api.on("common/verifyCaptcha", OPTIONAL, r -> {
            check(r, r.need("phoneNo"), r.s("captcha")).verified = true;
            return null;
        });
        api.on("user/register", ANON, r -> register(r, "0000000001", true));
        api.on("user/rmRegister", ANON, r -> register(r, "0000000003", false));
        api.on("user/login", ANON, this::login);
        api.on("user/getNewSession", ANON, r -> {
            Store.User u = st.user(r.s("accountId"));
            if (u == null || !u.pwd.equals(r.s("password"))) throw new ApiServer.Fail(ApiServer.LOGGED_OUT, "登录已失效，请重新登录");
            return obj("sessionId", newSession(u, false));
        });
        api.on("user/refresh", SESSION, r -> render.userInfo(r.me, r.s("sessionId")));
        api.on("user/logout", SESSION, r -> {
            st.sessions.remove(r.s("sessionId"));
            return null;
        });
        api.on("user/verifyPassword", SESSION, r -> obj("isSuccess", r.me.pwd.equals(r.s("password")) ? "1" : "0"));
        api.on("user/setNewPassword", SESSION, r -> {
            if (!r.me.pwd.equals(r.s("oldPassword"))) throw new ApiServer.Fail(ApiServer.WRONG_PASSWORD, "原密码错误");
            setPassword(r.me, r.need("newPassword"));
            return null;
        });
        api.on("user/setNewPasswordByLost", ANON, r -> {
            String phone = r.need("mobilePhone");
            Store.User u = st.byPhone(cc(r), phone);
            if (u == null) throw new ApiServer.Fail(ApiServer.NOT_FOUND, "该手机号未注册");
            consumeVerified(r, phone, "reset");
            setPassword(u, r.need("newPassword"));
            return null;
        });
        api.on("user/changePhoneNum", SESSION, r -> {
            String phone = r.need("newPhoneNo");
            if (st.byPhone(r.me.cc, phone) != null) throw new ApiServer.Fail(ApiServer.TAKEN, "该手机号已被使用");
            String key = st.captchas.containsKey(r.me.cc + " " + phone) ? r.me.cc + " " + phone : "86 " + phone;
            Store.Captcha c = st.captchas.get(key);
            if (c == null || !c.verified && !c.code.equals(r.s("captcha"))) throw new ApiServer.Fail(ApiServer.WRONG_CAPTCHA, "验证码错误");
            st.captchas.remove(key);
            r.me.phone = phone;
            return null;
        });
        api.on("user/updImg", OPTIONAL, this::upload);
        api.on("user/getVerifyImgs", SESSION, r -> {
            JsonObject o = new JsonObject();
            for (String k : new String[] {"bizCardImg", "idCardImg", "personalImg"}) {
                String id = r.me.verifyImgs.getOrDefault(k + "Id", "");
                o.add(k, obj("imgId", id, "imgUrl", imgUrl(id, false), "smallImgUrl", imgUrl(id, true)));
            }
            return o;
        });
        api.on("user/reUploadVerifyImgs", SESSION, r -> {
            verifyImgs(r, r.me);
            st.verificationSubmitted(r.me.id);
            return null;
        });
        api.on("common/getWaitImg", ANON, r -> st.catalog.has("waitImg") ? st.catalog.getAsJsonObject("waitImg").deepCopy() : null);
        api.on("common/getVersionList", ANON, r -> obj("versions", st.catalogArray("versions").deepCopy()));
        api.on("common/saveAndroidInstallLog", ANON, r -> log(r));
        // the link the app shares: the item's page on the download site
        api.on("common/share", SESSION, r -> {
            log(r);
            return obj("url", "http://www.app-download.example/share/" + r.s("bizType") + "/" + r.s("bizId"));
        });
    }

    private JsonObject log(Req r) {
        st.log(r.path, r.b);
        return null;
    }

    static String cc(Req r) {
        String cc = r.s("countryCode").replace("+", "").trim();
        return cc.isEmpty() ? "86" : cc;
    }

    /** pageId says what the code is for: the register screens, a password reset, or a new phone. */
    private JsonObject sendCaptcha(Req r) {
        String phone = r.need("phoneNo");
        if (!phone.matches("[0-9]{5,15}")) throw new ApiServer.Fail(ApiServer.BAD_INPUT, "手机号格式不正确");
        boolean reset = "1".equals(r.s("isForgetPassword"));
        Store.User u = st.byPhone(cc(r), phone);
        if (reset && u == null) throw new ApiServer.Fail(ApiServer.NOT_FOUND, "该手机号未注册");
        if (!reset && u != null) throw new ApiServer.Fail(ApiServer.TAKEN, "该手机号已注册");
        String code = String.format("%06d", RANDOM.nextInt(1_000_000));
        st.captchas.put(cc(r) + " " + phone, new Store.Captcha(code, reset ? "reset" : r.s("pageId"),
                System.currentTimeMillis() + CAPTCHA_TTL));
        return obj("captcha", code);
    }

    private Store.Captcha check(Req r, String phone, String code) {
        Store.Captcha c = st.captchas.get(cc(r) + " " + phone);
        if (c == null) throw new ApiServer.Fail(ApiServer.WRONG_CAPTCHA, "请先获取验证码");
        if (c.expires < System.currentTimeMillis() && !c.verified) throw new ApiServer.Fail(ApiServer.WRONG_CAPTCHA, "验证码已过期，请重新获取");
        if (!c.code.equals(code)) throw new ApiServer.Fail(ApiServer.WRONG_CAPTCHA, "验证码错误");
        return c;
    }

    /** Registration and reset carry no captcha: the phone must have passed verifyCaptcha lately. */
    private void consumeVerified(Req r, String phone, String purpose) {
        Store.Captcha c = st.captchas.get(cc(r) + " " + phone);
        boolean ok = c != null && c.verified && c.expires + VERIFIED_TTL > System.currentTimeMillis()
                && ("reset".equals(purpose) == "reset".equals(c.purpose));
        if (!ok) throw new ApiServer.Fail(ApiServer.WRONG_CAPTCHA, "请先完成手机验证");
        st.captchas.remove(cc(r) + " " + phone);
    }

    private JsonObject register(Req r, String roleCode, boolean valid) {
        String phone = r.need("phoneNo"), pwd = r.need("password");
        if (st.byPhone(cc(r), phone) != null) throw new ApiServer.Fail(ApiServer.TAKEN, "该手机号已注册");
        consumeVerified(r, phone, "register");
        Store.User u = new Store.User(st.newAccountId());
        u.phone = phone;
        u.cc = cc(r);
        u.pwd = pwd;
        u.roleCode = roleCode;
        u.valid = valid;
        u.p.addProperty("nickName", r.has("nickName") ? r.s("nickName") : phone);
        u.p.addProperty("gender", r.s("gender"));
        u.p.addProperty("isShowRealName", 0);
        if (r.has("headImgId") && st.images.containsKey(r.s("headImgId"))) u.photos.add(r.s("headImgId"));
        u.p.addProperty("recommendAccountId", r.s("recommendAccountId"));
        verifyImgs(r, u);
        st.users.put(u.id, u);
        try {
            Xmpp.register(u.id, pwd);
        } catch (Throwable e) {
            System.err.println("stand-in: XMPP account for " + u.id + " not made: " + e);
        }
        return render.userInfo(u, newSession(u, true));
    }

    private static void verifyImgs(Req r, Store.User u) {
        for (String k : new String[] {"bizCardImgId", "idCardImgId", "personalImgId"}) {
            if (r.has(k)) u.verifyImgs.put(k.replace("ImgId", "Img") + "Id", r.s(k));
        }
    }

    private JsonObject login(Req r) {
        Store.User u = r.has("accountId") ? st.user(r.s("accountId")) : st.byPhone(r.has("countryCode") ? cc(r) : "", r.s("phoneNo"));
        if (u == null || !u.pwd.equals(r.s("password"))) throw new ApiServer.Fail(ApiServer.WRONG_PASSWORD, "账号或密码错误");
        return render.userInfo(u, newSession(u, true));
    }

    /**
     * A new session. After a login the account's earlier sessions answer as logged in elsewhere;
     * a refresh (getNewSession) leaves them, since several calls of one device may refresh at once.
     */
    private String newSession(Store.User u, boolean login) {
        if (login) for (Store.Session s : st.sessions.values()) if (s.accountId.equals(u.id)) s.kicked = true;
        String id = UUID.randomUUID().toString().replace("-", "");
        st.sessions.put(id, new Store.Session(id, u.id, System.currentTimeMillis() + st.sessionTtlMillis));
        return id;
    }

    private void setPassword(Store.User u, String md5) {
        u.pwd = md5;
        try {
            Xmpp.setPassword(u.id, md5);
        } catch (Throwable e) {
            System.err.println("stand-in: XMPP password of " + u.id + " not changed: " + e);
        }
    }

    /** Stores a base64 JPEG and a small copy, both then served by GET. */
    JsonObject upload(Req r) {
        byte[] data;
        try {
            data = Base64.getMimeDecoder().decode(r.need("imgStream"));
        } catch (IllegalArgumentException e) {
            throw new ApiServer.Fail(ApiServer.BAD_INPUT, "图片数据无效");
        }
        if (data.length == 0) throw new ApiServer.Fail(ApiServer.BAD_INPUT, "图片数据无效");
        String id = st.newId();
        st.images.put(id, data);
        st.smallImages.put(id, shrink(data));
        return obj("imgId", id, "imgUrl", imgUrl(id, false), "smallImgUrl", imgUrl(id, true));
    }

    /** A copy at most 200 pixels wide, or the bytes as they are when they are no image. */
    static byte[] shrink(byte[] data) {
        try {
            BufferedImage in = ImageIO.read(new ByteArrayInputStream(data));
            if (in == null || in.getWidth() <= 200) return data;
            int h = Math.max(1, in.getHeight() * 200 / in.getWidth());
            BufferedImage out = new BufferedImage(200, h, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = out.createGraphics();
            g.drawImage(in, 0, 0, 200, h, null);
            g.dispose();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ImageIO.write(out, "jpg", bytes);
            return bytes.toByteArray();
        } catch (Exception | LinkageError e) {
            return data;
        }
    }
}
