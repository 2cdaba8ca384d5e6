/*
 * Tests login and logout through LoginActivity and SettingActivity. account() inserts a user row
 * with known login and pay passwords, and logIn types the phone and password and presses the
 * button. A good login finishes the screen and fills the preferences and push alias from the row;
 * logging out from settings clears them and returns to LoginActivity. A malformed phone or empty
 * password is refused on the screen, while a wrong password or an unregistered phone is refused by
 * the server and leaves the login flag at 0.
 */
package com.selnolin.hezhiyuanfang;

import com.selnolin.server.StandInServer;
import com.selnolin.utils.PreferencesUtils;

import org.junit.Test;

import java.util.Map;

import cn.jpush.android.api.JPushInterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class A3LoginTest extends AccountTest {

    private static Map<String, Object> account() {
        return server.insert("users", StandInServer.map("mobile", newPhone(), "login_pass", "abc123", "pay_pass", "123456",
                "user_nickname", "远方客", "sex", "2", "is_auth", "0"));
    }

    private static LoginActivity logIn(String phone, String pass) {
        LoginActivity login = open(LoginActivity.class);
        type(login, R.id.et_loginphone, phone);
        type(login, R.id.et_loginpwd, pass);
        click(login, R.id.bt_login);
        return login;
    }

    @Test
    public void logsInThenOutFromSettings() {
        Map<String, Object> u = account();
        LoginActivity login = logIn((String) u.get("mobile"), "abc123");
        waitFor(login::isFinishing);
        assertEquals("登录成功", toast());
        assertEquals(1, PreferencesUtils.getInt(login, "login"));
        assertEquals(u.get("id"), PreferencesUtils.getString(login, "id"));
        assertEquals("远方客", PreferencesUtils.getString(login, "user_nickname"));
        // The preference holds "1" while the row's pay password is "123456", so the app keeps a
        // marker and not the password itself.
        assertEquals("1", PreferencesUtils.getString(login, "pay_pass"));
        assertEquals(u.get("user_token"), PreferencesUtils.getString(login, "user_token"));
        // The token must begin with the user's id followed by a colon.
        assertTrue(PreferencesUtils.getString(login, "user_token").startsWith(u.get("id") + ":"));
        assertEquals("hzy_" + u.get("id"), JPushInterface.alias);

        SettingActivity setting = open(SettingActivity.class);
        click(setting, R.id.tv_tuichu);
        // Logout only takes effect after the confirmation dialog is accepted.
        clickInDialog("确定");
        assertEquals(0, PreferencesUtils.getInt(setting, "login"));
        assertNull(JPushInterface.alias);
        assertEquals(LoginActivity.class.getName(), started(setting).getComponent().getClassName());
        assertTrue(setting.isFinishing());
    }

    @Test
    public void screenChecksPhoneAndPassword() {
        // A seven-digit phone fails the screen's check before any request.
        LoginActivity login = logIn("1390000", "abc123");
        assertEquals("请填写正确手机号", toast());
        type(login, R.id.et_loginphone, newPhone());
        type(login, R.id.et_loginpwd, "");
        click(login, R.id.bt_login);
        assertEquals("请输入密码", toast());
        settle();
        // The screen is still open after settle(), so neither local refusal finished it.
        assertFalse(login.isFinishing());
    }

    @Test
    public void wrongPasswordOrUnknownPhoneIsRefused() {
        Map<String, Object> u = account();
        LoginActivity login = logIn((String) u.get("mobile"), "abc124");
        waitToast("密码错误");
        // The wrong password is kept; this time the refusal comes from the phone not being
        // registered.
        type(login, R.id.et_loginphone, newPhone());
        click(login, R.id.bt_login);
        waitToast("该手机号未注册");
        assertFalse(login.isFinishing());
        assertEquals(0, PreferencesUtils.getInt(login, "login"));
    }
}
