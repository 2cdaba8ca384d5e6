/*
 * Covers registration reached from LoginActivity. fill types a phone, sends for a code, then types
 * the code (the server's code when null), a nickname and a password containing '#'. The tests
 * check that the screen strips disallowed characters and stores the user with is_auth "0", that a
 * wrong code or a phone changed after sending is refused on the screen with no user created, and
 * that a phone already registered is refused by the server, leaving one row for it.
 */
package com.selnolin.hezhiyuanfang;

import org.junit.Test;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

public class A2RegisterTest extends AccountTest {

    private static RegisterActivity fill(String phone, String code) {
        LoginActivity login = open(LoginActivity.class);
        click(login, R.id.tv_zhuce);
        RegisterActivity reg = open(RegisterActivity.class, started(login));
        sendCode(reg, R.id.et_zhucephone, phone);
        // Null means the code the server issued for this phone; any other value, such as "1", is
        // typed as given.
        type(reg, R.id.et_zhuceyzm, code == null ? code(phone) : code);
        type(reg, R.id.et_nicheng, "山行者");
        type(reg, R.id.et_zhucepwd, "abc#123");
        return reg;
    }

    @Test
    public void registersWithTheSmsCode() {
        String phone = newPhone();
        RegisterActivity reg = fill(phone, null);
        // The '#' is dropped as it is typed, so "abc#123" becomes "abc123" and that is what the
        // server stores.
        assertEquals("abc123", text(reg, R.id.et_zhucepwd));
        assertEquals("只能输入字母数字", toast());
        click(reg, R.id.bt_zhuce);
        waitFor(reg::isFinishing);
        Map<String, Object> u = user(phone);
        assertEquals("山行者", u.get("user_nickname"));
        assertEquals("abc123", u.get("login_pass"));
        assertEquals("0", u.get("is_auth"));
    }

    @Test
    public void wrongCodeOrChangedPhoneSendsNothing() {
        String phone = newPhone();
        RegisterActivity reg = fill(phone, "1");
        click(reg, R.id.bt_zhuce);
        assertEquals("验证码不正确", toast());
        type(reg, R.id.et_zhuceyzm, code(phone));
        // The code still belongs to the first phone, so changing the number afterwards is refused
        // as a mismatch.
        type(reg, R.id.et_zhucephone, newPhone());
        click(reg, R.id.bt_zhuce);
        assertEquals("手机号不匹配", toast());
        settle();
        // After settle() the screen is still open and no row exists for the phone, so neither
        // refusal sent a request.
        assertFalse(reg.isFinishing());
        assertNull(user(phone));
    }

    @Test
    public void aPhoneRegistersOnce() {
        String phone = (String) login().get("mobile");
        RegisterActivity reg = fill(phone, null);
        click(reg, R.id.bt_zhuce);
        waitToast("该手机号已注册");
        assertFalse(reg.isFinishing());
        assertEquals(1, server.where("users", r -> phone.equals(r.get("mobile"))).size());
    }
}
