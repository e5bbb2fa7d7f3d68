package com.dalnebex.android.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.common.lib.crypto.Md5Util;
import com.dalnebex.android.TestUsers;
import com.dalnebex.android.bean.ServiceCallback;
import com.dalnebex.android.bean.UserInfo;
import com.dalnebex.android.service.ServiceManager;
import com.dalnebex.android.service.UserProfileService;
import com.dalnebex.android.session.UserSession;
import com.dalnebex.stubs.StandIns;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app's own account services against the API stand-in: register, log in, save a card field, a wrong captcha. */
@RunWith(RobolectricTestRunner.class)
public class AccountServicesTest {

    @BeforeClass
    public static void standIns() {
        StandIns.start();
    }

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void registerLogInAndReadBackACardField() throws Exception {
        String phone = TestUsers.newPhone();
        ServiceCallback sent = ServiceManager.sendCaptcha(app, phone, "C1_005", false, "+86");
        assertTrue(sent.getMessage(), sent.isSuccess());
        assertTrue(ServiceManager.verifyCaptcha(app, phone, sent.getCaptcha(), "+86").isSuccess());
        UserInfo made = ServiceManager.register(app, phone, "", "Carder", Md5Util.md5("secret1"), "", "002001", "+86", "");
        assertTrue(made.getMessage(), made.isSuccess());

        UserInfo in = ServiceManager.login(app, phone, "+86", "", Md5Util.md5("secret1"));
        assertTrue(in.getMessage(), in.isSuccess());
        assertEquals(made.getAccountId(), in.getAccountId());
        UserSession.setUserInfo(app, in);

        assertTrue(UserProfileService.updateSignature(app, "Numbers first").isSuccess());
        assertEquals("Numbers first", ServiceManager.fetchBizCardInfoForEdit(app).getBaseUserInfo().getSignature());
    }

    @Test
    public void aWrongCaptchaOrPasswordBringsBackTheServersMessage() throws Exception {
        String phone = TestUsers.newPhone();
        String code = ServiceManager.sendCaptcha(app, phone, "C1_005", false, "+86").getCaptcha();
        ServiceCallback wrong = ServiceManager.verifyCaptcha(app, phone, code.equals("000000") ? "111111" : "000000", "+86");
        assertFalse(wrong.isSuccess());
        assertEquals("验证码错误", wrong.getMessage());

        UserInfo refused = ServiceManager.register(app, phone, "", "Early", Md5Util.md5("secret1"), "", "002001", "+86", "");
        assertEquals("请先完成手机验证", refused.getMessage());

        UserInfo user = TestUsers.signUp(app, "Forgetful", "secret1");
        UserInfo badLogin = ServiceManager.login(app, "", "", user.getAccountId(), Md5Util.md5("secret2"));
        assertFalse(badLogin.isSuccess());
        assertEquals("账号或密码错误", badLogin.getMessage());
    }
}
