/*
 * Checks the favourites screen, which splits a user's collects rows over four tabs by type. Type
 * "3" (merchants) shows under tab 0, "4" (goods) under tab 1, "1" under tab 2 and "2" under tab 3,
 * with the last two drawn from the providers table. favourite stores the item, then a collects row
 * pointing at it through cid. favourites counts what is left per type after a delete.
 */
package com.selnolin.hezhiyuanfang;

import android.support.design.widget.TabLayout;
import android.view.View;

import com.selnolin.server.StandInServer;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Map;

import static org.junit.Assert.assertEquals;

public class J4FavouritesTest extends MoodMoneyJobs {

    /** Makes the item in its table and the user's favourite of it. */
    private static void favourite(Map<String, Object> u, String type, String table, Object... fields) {
        // fields go straight to StandInServer.map, as alternating names and values like the other
        // calls in these tests.
        Map<String, Object> item = server.insert(table, StandInServer.map(fields));
        server.insert("collects", StandInServer.map("uid", u.get("id"), "type", type, "cid", item.get("id")));
    }

    private static long favourites(Map<String, Object> u, String type) {
        return server.where("collects", c -> u.get("id").equals(c.get("uid")) && type.equals(c.get("type"))).size();
    }

    @Test
    public void favouritesListByTypeAndDelete() {
        Map<String, Object> me = login();
        favourite(me, "3", "merchants", "mer_name", "老北京涮肉", "address", "东城区前门大街1号", "look_num", "120");
        favourite(me, "3", "merchants", "mer_name", "胡同咖啡", "address", "西城区南锣鼓巷8号", "look_num", "45");
        favourite(me, "4", "goods", "goods_name", "景德镇瓷碗", "goods_cover", "/img/ci.jpg", "shop_price", "168.00", "market_price", "199.00");
        favourite(me, "1", "providers", "type", "1", "real_name", "张师傅", "sex", "1", "price", "500", "self_intro", "老司机",
                "evl_score", "5", "cart_brand", "大众帕萨特", "cart_seat", "5");
        favourite(me, "2", "providers", "type", "2", "real_name", "陈小雨", "sex", "2", "price", "300", "self_intro", "导游",
                "evl_score", "4", "imgs", new ArrayList<>());
        MyShouCangActivity sc = open(MyShouCangActivity.class);
        View list = sc.findViewById(R.id.lv_shocuang);
        // Tab 0 shows the two merchants, the later favourite first: 胡同咖啡 at row 0 and 老北京涮肉, with
        // 120 views, at row 1.
        waitFor(() -> count(list) == 2);
        assertEquals("胡同咖啡", text(row(list, 0), R.id.tv_itemshangjia_name));
        assertEquals("浏览：120", text(row(list, 1), R.id.tv_itemshangjia_liulan));

        TabLayout tabs = sc.findViewById(R.id.lishi_tablayout);
        tabs.getTabAt(1).select();
        waitFor(() -> count(list) == 1 && text(row(list, 0), R.id.tv_gouwuche_name).equals("景德镇瓷碗"));
        tabs.getTabAt(2).select();
        waitFor(() -> count(list) == 1 && text(row(list, 0), R.id.tv_itemzuche_name).equals("张师傅"));
        // The driver row joins the car's brand and seat count, so 大众帕萨特 and 5 show as 大众帕萨特 5座.
        assertEquals("大众帕萨特 5座", text(row(list, 0), R.id.tv_itemzuche_type));
        tabs.getTabAt(3).select();
        waitFor(() -> count(list) == 1 && text(row(list, 0), R.id.tv_itembanyou_name).equals("陈小雨"));

        tabs.getTabAt(0).select();
        waitFor(() -> count(list) == 2);
        // The title button starts choosing. Row 1, 老北京涮肉, is chosen and deleted, leaving 胡同咖啡 and
        // leaving the goods favourite untouched.
        click(sc, R.id.tv_title_right);
        row(list, 1).findViewById(R.id.img_xuanze).performClick();
        idle();
        click(sc, R.id.bt_shanchu);
        waitFor(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        waitFor(() -> count(list) == 1);
        assertEquals("胡同咖啡", text(row(list, 0), R.id.tv_itemshangjia_name));
        assertEquals(1, favourites(me, "3"));
        assertEquals(1, favourites(me, "4"));
    }

    @Test
    public void deleteWithNothingChosenAsksToChoose() {
        Map<String, Object> me = login();
        favourite(me, "3", "merchants", "mer_name", "老字号", "address", "前门", "look_num", "1");
        MyShouCangActivity sc = open(MyShouCangActivity.class);
        View list = sc.findViewById(R.id.lv_shocuang);
        waitFor(() -> count(list) == 1);
        click(sc, R.id.tv_title_right);
        idle();
        click(sc, R.id.bt_shanchu);
        // Deleting with nothing chosen is refused with a toast. settle lets any stray request land
        // before checking that the favourite remains.
        assertEquals("请选择", ShadowToast.getTextOfLatestToast());
        settle();
        assertEquals(1, favourites(me, "3"));
    }
}
