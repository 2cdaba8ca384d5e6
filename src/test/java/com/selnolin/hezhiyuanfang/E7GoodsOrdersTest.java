/*
 * Tests the goods order list and order detail over orders seeded with order(u, status, goods id,
 * amount). Statuses seen here are '1' unpaid, '2' paid, '3' closed, '4' cancelled, '5' shipped and
 * '6' received. detail() opens an order with a status extra and waits for the shown status text.
 * confirmTitleAction() taps the title action and confirms its dialog; this cancels an unpaid order
 * and deletes a cancelled one.
 */
package com.selnolin.hezhiyuanfang;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class E7GoodsOrdersTest extends ShopJob {

    /** The order list of tab i of "商品订单". */
    private static View tab(ShangPinDingDanActivity a, int i) {
        // The pager's fragments are reached through its adapter, so tab i's list is taken from
        // that fragment's view.
        return a.pagerAdapter.getItem(i).getView().findViewById(R.id.dingdan_recycle);
    }

    private static ShangPinDingDanInfoActivity detail(Map<String, Object> o, String status, String shown) {
        ShangPinDingDanInfoActivity a = open(ShangPinDingDanInfoActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                ShangPinDingDanInfoActivity.class).putExtra("id", id(o)).putExtra("status", status));
        waitFor(() -> shown.equals(text(a, R.id.tv_zhifustatus)));
        return a;
    }

    private static void confirmTitleAction(ShangPinDingDanInfoActivity a) {
        click(a, R.id.tv_title_right);
        clickText(dialog(), "确定");
    }

    @Test
    public void ordersListByStatusThenShippedOrderShowsItsLogisticsAndIsReceived() throws Exception {
        Map<String, Object> u = login();
        Map<String, Object> unpaid = order(u, "1", "3", 1);
        Map<String, Object> shipped = order(u, "5", "3", 2);
        ShangPinDingDanActivity a = open(ShangPinDingDanActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ShangPinDingDanActivity.class).putExtra("tag", "1"));
        // Tab 0 holds both orders and tab 1 holds only the unpaid one.
        waitFor(() -> count(tab(a, 0)) == 2 && count(tab(a, 1)) == 1);
        assertEquals("已发货", textIn(row(tab(a, 0), 0), R.id.tv_dingdanstatus));
        assertEquals("未支付", textIn(row(tab(a, 1), 0), R.id.tv_dingdanstatus));
        row(tab(a, 0), 0).performClick();
        Intent open = started(a);
        assertEquals(id(shipped), open.getStringExtra("id"));

        // The status extra is the one the list put on the intent when its row was tapped.
        ShangPinDingDanInfoActivity info = detail(shipped, open.getStringExtra("status"), "已发货");
        assertEquals("物流名称：顺丰速运", text(info, R.id.tv_wuliuname));
        assertEquals("x2", rowText((ListView) info.findViewById(R.id.list_shangpin), 0, R.id.tv_dingdannum));
        click(info, R.id.tv_kanwuliu);
        WuLiuActivity wuliu = open(WuLiuActivity.class, started(info));
        ListView steps = wuliu.findViewById(R.id.listview);
        waitFor(() -> steps.getAdapter() != null);
        assertEquals(2, steps.getAdapter().getCount());
        // The first logistics step names the carrier and an SF number built from the order id.
        assertEquals("商家已发货，顺丰速运 运单号 SF" + id(shipped), rowText(steps, 0, R.id.point));

        // Receipt changes only this order: it moves to '6' while the unpaid order stays at '1'.
        click(info, R.id.bt_sh);
        waitFor(info::isFinishing);
        assertEquals("6", shipped.get("order_status"));
        assertEquals("1", unpaid.get("order_status"));
    }

    @Test
    public void unknownOrderIsRefusedAndPayWaitsForIt() {
        login();
        ShangPinDingDanInfoActivity a = open(ShangPinDingDanInfoActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                ShangPinDingDanInfoActivity.class).putExtra("id", "999999").putExtra("status", "1"));
        waitFor(() -> "订单不存在".equals(ShadowToast.getTextOfLatestToast()));
        click(a, R.id.tv_zhifu);
        // With no order loaded, pay starts nothing and the screen stays open.
        assertNull(started(a));
        assertFalse(a.isFinishing());
    }

    @Test
    public void unpaidOrderIsCancelledThenDeletedAndStockComesBack() throws Exception {
        Map<String, Object> u = login();
        Map<String, Object> o = order(u, "1", "4", 2);
        Map<String, Object> bag = server.find("goods", "4");
        // Stock is read before cancelling so the test can check that the two ordered units come
        // back.
        String stock = (String) bag.get("store_count");
        ShangPinDingDanInfoActivity info = detail(o, "1", "未支付");
        confirmTitleAction(info);
        waitFor(info::isFinishing);
        assertEquals("4", o.get("order_status"));
        assertEquals(String.valueOf(Integer.parseInt(stock) + 2), bag.get("store_count"));

        // Once the order is cancelled (status '4'), the same title action deletes it. The deleted
        // order keeps its row, with 'deleted' set to '1'.
        ShangPinDingDanInfoActivity cancelled = detail(o, "4", "已取消");
        confirmTitleAction(cancelled);
        waitFor(cancelled::isFinishing);
        assertTrue(server.where("shop_orders", x -> id(u).equals(x.get("uid")) && !"1".equals(x.get("deleted"))).isEmpty());
    }

    @Test
    public void paidOrderCannotBeCancelledAndAnUnpaidOneClosesAfterThirtyMinutes() throws Exception {
        Map<String, Object> u = login();
        Map<String, Object> paid = order(u, "2", "3", 1);
        // The status extra says unpaid, but the screen shows the server's '已支付', and cancelling is
        // refused.
        ShangPinDingDanInfoActivity stale = detail(paid, "1", "已支付");
        confirmTitleAction(stale);
        waitFor(() -> "该订单不能取消".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(stale.isFinishing());

        Map<String, Object> late = order(u, "1", "3", 1);
        // The order was made 31 minutes ago, past the thirty-minute limit, so opening its detail
        // closes it as status '3'.
        late.put("created", System.currentTimeMillis() - 31 * 60 * 1000L);
        detail(late, "1", "已关闭");
        assertEquals("3", late.get("order_status"));
    }
}
