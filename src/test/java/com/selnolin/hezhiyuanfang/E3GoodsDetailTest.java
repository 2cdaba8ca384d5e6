/*
 * Tests the goods detail screen against seeded goods, reviews and cart rows. detail() opens the
 * screen for an id and returns only once the name is drawn. addToCart() opens the cart dialog,
 * raises the amount by the given number of plus taps and confirms. The tests cover reviews and
 * favourites, the default amount of one, an unknown id, and stock limits.
 */
package com.selnolin.hezhiyuanfang;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Map;

import static com.selnolin.server.StandInServer.map;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

public class E3GoodsDetailTest extends ShopJob {

    private static ShangPinInfoActivity detail(String id, String name) {
        ShangPinInfoActivity a = open(ShangPinInfoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ShangPinInfoActivity.class).putExtra("id", id));
        // Waiting on the drawn name is what tells the test that the detail has loaded.
        waitFor(() -> name.equals(text(a, R.id.tv_shangpin_name)));
        return a;
    }

    private static void addToCart(ShangPinInfoActivity a, int plus) {
        click(a, R.id.tv_addshop);
        View d = dialog();
        // The amount starts at one, so the result is one plus the number of taps: one tap gives 2,
        // and zero taps leave 1.
        for (int i = 0; i < plus; i++) {
            d.findViewById(R.id.tv_gw_jia).performClick();
        }
        d.findViewById(R.id.bt_denglu).performClick();
    }

    @Test
    public void detailShowsGoodsAndReviewsThenFavouritesAndAddsToCart() {
        server.insert("reviews", map("goods_id", "4", "ref", "r1", "user_nickname", "老驴友", "user_logo", "", "score", "5",
                "content", "很结实", "imgs", new ArrayList<>(), "create_time", "2024-05-01 10:00"));
        server.insert("reviews", map("goods_id", "4", "ref", "r2", "user_nickname", "匿名用户", "user_logo", "", "score", "4",
                "content", "背着舒服", "imgs", new ArrayList<>(), "create_time", "2024-05-02 10:00"));
        Map<String, Object> u = login();
        ShangPinInfoActivity a = detail("4", "户外登山背包");
        assertEquals("¥199.00", text(a, R.id.tv_jiage));
        assertEquals("用户评价(2)", text(a, R.id.tv_pingjianum));
        // Row 0 is r2, the review with the later create_time, and the full list below has r1 at
        // index 1.
        assertEquals("匿名用户", rowText((ListView) a.findViewById(R.id.lisrview), 0, R.id.tv_name));
        assertEquals("0", text(a, R.id.tv_shoucang));

        click(a, R.id.tv_shoucang);
        waitFor(() -> "1".equals(text(a, R.id.tv_shoucang)));
        // A favourite is stored with type '4' and the goods id as cid.
        assertNotNull(server.first("collects", c -> id(u).equals(c.get("uid")) && "4".equals(c.get("type")) && "4".equals(c.get("cid"))));
        addToCart(a, 1);
        // tv_number shows '1' because the cart then holds one line, whose goods_num is 2 after one
        // plus tap.
        waitFor(() -> "1".equals(text(a, R.id.tv_number)));
        assertEquals("2", server.first("cart", c -> id(u).equals(c.get("uid"))).get("goods_num"));

        click(a, R.id.tv_more);
        ShangPinPingJiaListActivity all = open(ShangPinPingJiaListActivity.class, started(a));
        waitFor(() -> all.mAdapter.getData().size() == 2);
        assertEquals("老驴友", all.mAdapter.getData().get(1).getUser_nickname());
    }

    @Test
    public void unknownGoodsIsRefusedAndItsButtonsWaitForIt() {
        login();
        ShangPinInfoActivity a = open(ShangPinInfoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ShangPinInfoActivity.class).putExtra("id", "999999"));
        waitFor(() -> "商品不存在".equals(ShadowToast.getTextOfLatestToast()));
        click(a, R.id.tv_goumai);
        click(a, R.id.tv_addshop);
        click(a, R.id.tv_shoucang);
        // None of the three buttons starts a screen when the goods failed to load.
        assertNull(started(a));
    }

    @Test
    public void theDefaultAmountOfOneGoesToTheCart() {
        Map<String, Object> u = login();
        ShangPinInfoActivity a = detail("4", "户外登山背包");
        addToCart(a, 0);
        waitFor(() -> "1".equals(text(a, R.id.tv_number)));
        assertEquals("1", server.first("cart", c -> id(u).equals(c.get("uid"))).get("goods_num"));
    }

    @Test
    public void soldOutGoodsAndMoreThanTheStockAreRefused() {
        Map<String, Object> u = login();
        ShangPinInfoActivity soldOut = detail("5", "双人露营帐篷");
        click(soldOut, R.id.tv_goumai);
        assertEquals("库存不足", ShadowToast.getTextOfLatestToast());
        // Reset so the later wait cannot match this first toast.
        ShadowToast.reset();

        server.insert("cart", map("uid", id(u), "goods_id", "4", "goods_num", "4"));
        ShangPinInfoActivity a = detail("4", "户外登山背包");
        // Four already in the cart plus an amount of 2 makes 6, which is above the stock, so the
        // line stays at 4.
        addToCart(a, 1);
        waitFor(() -> "库存不足".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("4", server.first("cart", c -> id(u).equals(c.get("uid"))).get("goods_num"));
    }
}
