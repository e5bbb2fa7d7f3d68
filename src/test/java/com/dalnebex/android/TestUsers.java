package com.dalnebex.android;

import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.common.lib.crypto.Md5Util;
import com.dalnebex.android.bean.ServiceCallback;
import com.dalnebex.android.bean.UserInfo;
import com.dalnebex.android.bean.UserLocal;
import com.dalnebex.android.service.ServiceManager;
import com.dalnebex.android.session.UserSession;

import java.util.concurrent.atomic.AtomicLong;

/**
 * Signs a new user up through the app's own service calls, as the register screen does
 * (captcha, register with the MD5 password), and keeps the session as the app keeps it.
 */
public final class TestUsers {
    private static final AtomicLong PHONES = new AtomicLong(13000000000L + System.currentTimeMillis() % 900000000L);

    private TestUsers() {
    }

    public static String newPhone() {
        return String.valueOf(PHONES.incrementAndGet());
    }

    /** Registers and signs in a new user; returns the user, whose session the app now holds. */
    public static UserInfo signUp(Context context, String nickName, String password) throws Exception {
        String phone = newPhone();
        ServiceCallback sent = ServiceManager.sendCaptcha(context, phone, "C1_004", false, "+86");
        assertTrue(sent.getMessage(), sent.isSuccess());
        assertTrue(ServiceManager.verifyCaptcha(context, phone, sent.getCaptcha(), "+86").isSuccess());
        UserInfo user = ServiceManager.register(context, phone, "", nickName, Md5Util.md5(password), "", "002001", "+86", "");
        assertTrue(user.getMessage(), user.isSuccess());
        UserLocal local = new UserLocal();
        local.setPhoneNo(phone);
        local.setPassword(Md5Util.md5(password));
        local.setCountryCode("+86");
        UserSession.saveLocalUser(context, local);
        UserSession.setUserInfo(context, user);
        return user;
    }
}
