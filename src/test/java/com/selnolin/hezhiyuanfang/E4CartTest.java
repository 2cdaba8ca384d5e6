/*
 * Tests the cart screen, reading seeded cart rows through GouWuCheActivity's static shopmAdapter.
 * cart() opens the screen and waits for the given number of lines. The tests cover changing an
 * amount, select-all totals, checkout with the chosen ids, deleting in edit mode, a single load
 * for ten lines, and the stock cap.
 */
package com.selnolin.hezhiyuanfang;

import android.content.Intent;
import android.view.View;

import com.selnolin.recycle.Action;
import com.selnolin.recycle.RefreshRecyclerView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Map;

import static com.selnolin.server.StandInServer.map;
import static org.junit.Assert.assertEquals;

public class E4CartTest extends ShopJob {

    private static GouWuCheActivity cart(int lines) {
        GouWuCheActivity a = open(GouWuCheActivity.class);
        waitFor(() -> GouWuCheActivity.shopmAdapter.getData().size() == lines);
        return a;
    }

    @Test
    public void cartChangesCountsTotalsTheChosenChecksOutAndDeletes() {
        Map<String, Object> u = login();
        Map<String, Object> tea = server.insert("cart", map("uid", id(u), "goods_id", "1", "goods_num", "2"));
        Map<String, Object> dates = server.insert("cart", map("uid", id(u), "goods_id", "3", "goods_num", "1"));
        GouWuCheActivity a = cart(2);
        View list = a.findViewById(R.id.gouwuche_recycle);
        assertEquals("西湖龙井茶", textIn(row(list, 0), R.id.tv_gouwuche_name));
        row(list, 0).findViewById(R.id.tv_gw_jia).performClick();
        // Both the server row and the shown amount must reach 3, so the plus tap is checked end to
        // end.
        waitFor(() -> "3".equals(tea.get("goods_num")) && "3".equals(textIn(row(list, 0), R.id.tv_gouwu_num)));

        click(a, R.id.cb_quanxuan);
        // Total after select-all: 3 × 128.0 for the tea plus 1 × 39.90 for the dates gives 423.9.
        assertEquals("423.9", text(a, R.id.tv_heji));
        click(a, R.id.tv_lijigoumai);
        Intent checkout = started(a);
        assertEquals(QueRenDingDanActivity.class.getName(), checkout.getComponent().getClassName());
        assertEquals(id(tea) + "," + id(dates), checkout.getStringExtra("ids"));

        // After the title button, the buy button deletes behind a confirm dialog. Tapping row 1
        // unchecks the dates, so only the tea is deleted and 新疆红枣 remains.
        click(a, R.id.tv_title_right);
        row(list, 1).findViewById(R.id.img_xuanze).performClick();
        click(a, R.id.tv_lijigoumai);
        clickText(dialog(), "确定");
        waitFor(() -> GouWuCheActivity.shopmAdapter.getData().size() == 1);
        assertEquals("新疆红枣", GouWuCheActivity.shopmAdapter.getData().get(0).getGoods_name());
        assertEquals(1, server.where("cart", c -> id(u).equals(c.get("uid"))).size());
    }

    @Test
    public void aLongCartIsListedAndTotalledOnce() throws Exception {
        Map<String, Object> u = login();
        for (int i = 0; i < 10; i++) {
            server.insert("cart", map("uid", id(u), "goods_id", "2", "goods_num", "1"));
        }
        GouWuCheActivity a = cart(10);
        Field more = RefreshRecyclerView.class.getDeclaredField("loadMoreAction");
        more.setAccessible(true);
        ((Action) more.get(a.findViewById(R.id.gouwuche_recycle))).onAction();
        settle();
        assertEquals(10, GouWuCheActivity.shopmAdapter.getData().size());
        click(a, R.id.cb_quanxuan);
        // Ten lines of goods 2 at one unit each total 880.0, so each unit costs 88.0.
        assertEquals("880.0", text(a, R.id.tv_heji));
    }

    @Test
    public void checkoutNeedsAChoiceAndCountsStopAtTheStock() {
        Map<String, Object> u = login();
        Map<String, Object> bag = server.insert("cart", map("uid", id(u), "goods_id", "4", "goods_num", "5"));
        GouWuCheActivity a = cart(1);
        click(a, R.id.tv_lijigoumai);
        assertEquals("请选择商品", ShadowToast.getTextOfLatestToast());

        View list = a.findViewById(R.id.gouwuche_recycle);
        row(list, 0).findViewById(R.id.tv_gw_jia).performClick();
        // Five are in the cart, so one more tap asks for 6. The stock refuses this, leaving both
        // the server row and the shown row at 5.
        waitFor(() -> "库存不足".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("5", bag.get("goods_num"));
        assertEquals("5", textIn(row(list, 0), R.id.tv_gouwu_num));
    }
}
