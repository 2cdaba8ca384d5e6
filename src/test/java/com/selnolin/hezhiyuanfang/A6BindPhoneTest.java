/*
 * Binds a new phone through BangDingShouJiActivity: bind sends for a code, types it (the server's
 * code when null) and a new password, then submits. Success moves the row's phone and password and
 * keeps the user logged in under the same chat id. A wrong code is refused on the screen, and a
 * phone held by another user is refused by the server with the row unchanged.
 */
package com.selnolin.hezhiyuanfang;

import com.selnolin.utils.PreferencesUtils;

import org.junit.Test;

import java.util.Map;

import io.rong.imkit.RongIM;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

public class A6BindPhoneTest extends AccountTest {

    private static BangDingShouJiActivity bind(String phone, String code) {
        BangDingShouJiActivity a = open(BangDingShouJiActivity.class);
        sendCode(a, R.id.et_mimaphone, phone);
        type(a, R.id.et_mimayzm, code == null ? code(phone) : code);
        type(a, R.id.et_mimapwd, "bind99");
        click(a, R.id.bt_mima);
        return a;
    }

    @Test
    public void bindsANewPhone() {
        Map<String, Object> u = login();
        String phone = newPhone();
        BangDingShouJiActivity a = bind(phone, null);
        waitFor(a::isFinishing);
        assertEquals("绑定成功", toast());
        assertEquals(phone, u.get("mobile"));
        assertEquals("bind99", u.get("login_pass"));
        assertEquals(1, PreferencesUtils.getInt(a, "login"));
        // The chat library's current user stays the account's id after the phone changes.
        assertEquals(u.get("id"), RongIM.getInstance().getCurrentUserId());
    }

    @Test
    public void aWrongCodeSendsNothing() {
        Map<String, Object> u = login();
        String phone = newPhone();
        BangDingShouJiActivity a = bind(phone, "1");
        assertEquals("验证码不正确", toast());
        settle();
        assertFalse(a.isFinishing());
        assertNotEquals(phone, u.get("mobile"));
    }

    @Test
    public void aPhoneOfAnotherUserIsRefused() {
        // The first login() makes a user whose phone becomes the taken one; the second login() is
        // the user trying to bind it.
        String taken = (String) login().get("mobile");
        Map<String, Object> u = login();
        BangDingShouJiActivity a = bind(taken, null);
        waitToast("该手机号已被绑定");
        assertFalse(a.isFinishing());
        assertEquals("abc123", u.get("login_pass"));
    }
}
