/*
 * Changes the login password from settings: fromSettings opens XiuGaiJiMiMaActivity, types the
 * old, new and repeated passwords and submits from the title bar. Success updates the row's
 * password; an empty old password and a differing repeat are refused on the screen; a wrong old
 * password is refused by the server, which keeps "abc123", the password the logged-in account
 * starts with.
 */
package com.selnolin.hezhiyuanfang;

import org.junit.Test;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

public class A5ChangePassTest extends AccountTest {

    private static XiuGaiJiMiMaActivity fromSettings(String old, String now, String again) {
        SettingActivity setting = open(SettingActivity.class);
        click(setting, R.id.ll_xiugaimima);
        XiuGaiJiMiMaActivity a = open(XiuGaiJiMiMaActivity.class, started(setting));
        type(a, R.id.et_jiumima, old);
        type(a, R.id.et_xinmima, now);
        type(a, R.id.et_emima, again);
        click(a, R.id.tv_title_right);
        return a;
    }

    @Test
    public void changesThePassword() {
        Map<String, Object> u = login();
        XiuGaiJiMiMaActivity a = fromSettings("abc123", "new456", "new456");
        waitFor(a::isFinishing);
        assertEquals("密码修改成功", toast());
        assertEquals("new456", u.get("login_pass"));
    }

    @Test
    public void screenChecksTheFields() {
        login();
        XiuGaiJiMiMaActivity a = fromSettings("", "new456", "new456");
        assertEquals("请输入旧密码", toast());
        type(a, R.id.et_jiumima, "abc123");
        // Only the repeat changes, so new456 and new457 disagree.
        type(a, R.id.et_emima, "new457");
        click(a, R.id.tv_title_right);
        assertEquals("两次密码不一致", toast());
    }

    @Test
    public void aWrongOldPasswordIsRefused() {
        Map<String, Object> u = login();
        XiuGaiJiMiMaActivity a = fromSettings("abc124", "new456", "new456");
        waitToast("原密码错误");
        assertFalse(a.isFinishing());
        assertEquals("abc123", u.get("login_pass"));
    }
}
