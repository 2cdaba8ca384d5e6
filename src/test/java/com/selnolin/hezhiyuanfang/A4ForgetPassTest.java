/*
 * Drives ZhaoHuiMiMaActivity along both routes into it. Opened from LoginActivity it resets the
 * login password after an SMS code; opened from settings it shows the user's phone already filled
 * in, submits from the title bar and requires a six-digit pay password. The tests read the results
 * from the map login() returns, which follows the server row, and check the screen's refusal
 * order: missing code, missing password, then wrong code; an unregistered phone is refused by the
 * server.
 */
package com.selnolin.hezhiyuanfang;


import com.selnolin.utils.PreferencesUtils;

import org.junit.Test;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

public class A4ForgetPassTest extends AccountTest {

    /** The screen as LoginActivity's "忘记密码" opens it. */
    private static ZhaoHuiMiMaActivity fromLogin() {
        LoginActivity login = open(LoginActivity.class);
        click(login, R.id.tv_wangji);
        return open(ZhaoHuiMiMaActivity.class, started(login));
    }

    @Test
    public void resetsTheLoginPasswordWithTheSmsCode() {
        Map<String, Object> u = login();
        String phone = (String) u.get("mobile");
        ZhaoHuiMiMaActivity a = fromLogin();
        sendCode(a, R.id.et_mimaphone, phone);
        type(a, R.id.et_mimayzm, code(phone));
        type(a, R.id.et_mimapwd, "xyz789");
        click(a, R.id.bt_mima);
        waitFor(a::isFinishing);
        assertEquals("密码重置成功", toast());
        // The new password shows up in the map login() returned, so that map follows the server's
        // row.
        assertEquals("xyz789", u.get("login_pass"));
    }

    @Test
    public void setsThePayPasswordFromSettings() {
        Map<String, Object> u = login();
        SettingActivity setting = open(SettingActivity.class);
        click(setting, R.id.ll_zhifumima);
        ZhaoHuiMiMaActivity a = open(ZhaoHuiMiMaActivity.class, started(setting));
        assertEquals(u.get("mobile"), text(a, R.id.et_mimaphone));
        click(a, R.id.tv_huoquyzm);
        // Waits until the code button shows a countdown, which means the code request was
        // accepted.
        waitFor(() -> text(a, R.id.tv_huoquyzm).contains("秒"));
        type(a, R.id.et_mimayzm, code((String) u.get("mobile")));
        // Five digits are refused; the six-digit value typed next is accepted.
        type(a, R.id.et_mimapwdnum, "65432");
        click(a, R.id.tv_title_right);
        assertEquals("请输入正确的支付密码", toast());
        type(a, R.id.et_mimapwdnum, "654321");
        click(a, R.id.tv_title_right);
        waitFor(a::isFinishing);
        assertEquals("654321", u.get("pay_pass"));
        // As after login, the preference holds the marker "1", not the pay password.
        assertEquals("1", PreferencesUtils.getString(a, "pay_pass"));
    }

    @Test
    public void screenChecksCodeAndPassword() {
        String phone = newPhone();
        ZhaoHuiMiMaActivity a = fromLogin();
        sendCode(a, R.id.et_mimaphone, phone);
        click(a, R.id.bt_mima);
        assertEquals("请输入验证码", toast());
        type(a, R.id.et_mimayzm, code(phone));
        click(a, R.id.bt_mima);
        assertEquals("请输入密码", toast());
        // The mismatch check only runs once both code and password are filled, so "1" is refused
        // as an incorrect code.
        type(a, R.id.et_mimayzm, "1");
        type(a, R.id.et_mimapwd, "xyz789");
        click(a, R.id.bt_mima);
        assertEquals("验证码不正确", toast());
    }

    @Test
    public void anUnknownPhoneIsRefused() {
        String phone = newPhone();
        ZhaoHuiMiMaActivity a = fromLogin();
        sendCode(a, R.id.et_mimaphone, phone);
        type(a, R.id.et_mimayzm, code(phone));
        type(a, R.id.et_mimapwd, "xyz789");
        click(a, R.id.bt_mima);
        waitToast("该手机号未注册");
        assertFalse(a.isFinishing());
    }
}
