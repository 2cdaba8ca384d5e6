/*
 * Tests of the Mine tab (Fram5Fragment). mine() opens MainActivity, switches to the fifth tab and
 * waits until the nickname from the server is on screen. Each test edits the logged-in user's row
 * and order tables before opening the tab, so the profile, badges and counters reflect those
 * edits. Clicks on entries are checked through the intent they start.
 */
package com.selnolin.hezhiyuanfang;

import com.selnolin.fragment.Fram5Fragment;
import com.selnolin.server.StandInServer;
import com.selnolin.utils.PreferencesUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import static org.junit.Assert.assertEquals;

public class B3MineTest extends JobTest {


    /** Opens the Mine tab of a new MainActivity and waits for the server's profile. */
    private static MainActivity mine(Map<String, Object> user) {
        MainActivity main = open(MainActivity.class);
        click(main, R.id.rb_main_check_5);
        // Both conditions must hold. Callers must keep user_nickname set, because a null nickname
        // would throw here.
        waitFor(() -> HomeViews.shown(main, Fram5Fragment.class) != null
                && user.get("user_nickname").equals(text(main, R.id.tv_gerenname)));
        return main;
    }

    @Test
    public void mineShowsTheServersProfile() {
        Map<String, Object> user = login();
        // one paid service order and one goods order count; an unpaid service order and a deleted goods order don't
        server.insert("orders", StandInServer.map("uid", user.get("id"), "order_status", "2"));
        server.insert("orders", StandInServer.map("uid", user.get("id"), "order_status", "1"));
        server.insert("shop_orders", StandInServer.map("uid", user.get("id"), "order_status", "1"));
        server.insert("shop_orders", StandInServer.map("uid", user.get("id"), "order_status", "4", "deleted", "1"));
        // These fields are edited before the tab opens, so its first profile request already sees
        // them.
        user.put("user_nickname", "山行者");
        user.put("integral", "600");
        user.put("is_vip", "1");
        user.put("expire_time", "2030-12-31");
        MainActivity main = mine(user);
        assertEquals("银卡会员", text(main, R.id.tv_gerenjibie));
        // The balance is not set in this test, so "1000.00" comes from the seeded user row.
        assertEquals("1000.00", text(main, R.id.tv_yue));
        assertEquals("认证成功", text(main, R.id.tv_renzheng));
        assertEquals("会员到期：2030-12-31", text(main, R.id.tv_gerentime));
        assertEquals("申请成为司机", text(main, R.id.tv_mine_siji));
        assertEquals("申请成为商家", text(main, R.id.tv_mine_shangjia));
        // Of the four orders inserted above, one counts in each counter, as the comment on them
        // says.
        assertEquals("1", text(main, R.id.tv_fuwunum));
        assertEquals("1", text(main, R.id.tv_shangpinnum));
        // finance: the service phone of the contact entry
        waitFor(() -> "400-800-1234".equals(PreferencesUtils.getString(main, "tel")));
        click(main, R.id.setting);
        assertEquals(SettingActivity.class.getName(), started(main).getComponent().getClassName());
    }

    @Test
    public void unverifiedUserIsSentToVerification() {
        Map<String, Object> user = login();
        // An is_auth of "0" makes the tab show 未认证 and blocks the merchant application.
        user.put("is_auth", "0");
        MainActivity main = mine(user);
        assertEquals("未认证", text(main, R.id.tv_renzheng));
        click(main, R.id.tv_mine_shangjia);
        // settle lets the toast be posted before the test reads it.
        settle();
        assertEquals("请实名认证再申请", ShadowToast.getTextOfLatestToast());
        click(main, R.id.tv_renzheng);
        assertEquals(ShiMingRenZhengActivity.class.getName(), started(main).getComponent().getClassName());
    }
}
