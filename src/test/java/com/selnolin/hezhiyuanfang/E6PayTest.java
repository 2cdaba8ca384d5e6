/*
 * Tests the payment screen, opened by pay() with the extras that the confirm screen (tag 1) or the
 * order detail (tag 2) would send. balance() picks balance payment, taps pay and types the
 * password into the dialog. The user starts with 1000.00 in 'account', so each paid order leaves
 * that amount minus its price. Third-party payment only leaves unpaid orders.
 */
package com.selnolin.hezhiyuanfang;

import android.content.Intent;
import android.widget.EditText;

import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import static com.selnolin.server.StandInServer.map;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

public class E6PayTest extends ShopJob {

    /** ZhiFuActivity as QueRenDingDanActivity (tag 1) or ShangPinDingDanInfoActivity (tag 2) opens it. */
    private static ZhiFuActivity pay(String tag, String type, String ids, String goodsNum, String aid, String price) {
        return open(ZhiFuActivity.class, new Intent(RuntimeEnvironment.getApplication(), ZhiFuActivity.class).putExtra("tag", tag)
                .putExtra("type", type).putExtra("ids", ids).putExtra("goods_num", goodsNum).putExtra("aid", aid)
                .putExtra("user_note", "尽快发货").putExtra("price", price));
    }

    /**
     * The password goes into the first EditText of the latest dialog.
     */
    private static void balance(ZhiFuActivity a, String password) {
        click(a, R.id.ll_zhifu_yue);
        click(a, R.id.tv_zhifu);
        find(dialog(), EditText.class).setText(password);
    }

    private static List<Map<String, Object>> orders(Map<String, Object> u) {
        return server.where("shop_orders", o -> id(u).equals(o.get("uid")));
    }

    @Test
    public void balancePaysTheCartOrderAndOpensTheSuccessScreen() {
        Map<String, Object> u = login();
        Map<String, Object> line = server.insert("cart", map("uid", id(u), "goods_id", "3", "goods_num", "2"));
        // Type '1' pays cart lines given by id. The price 79.80 is two units of goods 3 at 39.90
        // each.
        ZhiFuActivity a = pay("1", "1", id(line), null, id(address(u)), "79.80");
        balance(a, "123456");
        waitFor(a::isFinishing);
        Map<String, Object> o = orders(u).get(0);
        assertEquals("2", o.get("order_status"));
        assertEquals("尽快发货", o.get("user_note"));
        // 1000.00 − 79.80 = 920.20, and the paid line leaves the cart.
        assertEquals("920.20", u.get("account"));
        assertEquals(0, server.where("cart", c -> id(u).equals(c.get("uid"))).size());

        ZhiFuOkActivity ok = open(ZhiFuOkActivity.class, started(a));
        assertEquals("支付金额：79.80", text(ok, R.id.tv_zhifuok_price));
        click(ok, R.id.bt_chakan);
        Intent orders = started(ok);
        assertEquals(ShangPinDingDanActivity.class.getName(), orders.getComponent().getClassName());
        assertEquals("1", orders.getStringExtra("tag"));
    }

    @Test
    public void thirdPartyPayLeavesTheOrderUnpaidAndItIsPaidLaterFromItsDetail() {
        Map<String, Object> u = login();
        // Type '2' buys goods 3 directly, with goods_num '1' and no cart line.
        ZhiFuActivity a = pay("1", "2", "3", "1", id(address(u)), "39.90");
        click(a, R.id.tv_zhifu); // Alipay, chosen at start
        waitFor(() -> "支付失败！".equals(ShadowToast.getTextOfLatestToast()));
        ShadowToast.reset();
        click(a, R.id.ll_weixin);
        click(a, R.id.tv_zhifu);
        waitFor(() -> "支付失败！".equals(ShadowToast.getTextOfLatestToast()));
        // The WeChat request still carried a prepay id even though payment failed.
        assertNotNull(WXAPIFactory.lastReq.prepayId);
        // Each failed attempt leaves one unpaid order, so two attempts give two orders with status
        // '1'.
        assertEquals(2, orders(u).size());
        assertEquals("1", orders(u).get(0).get("order_status"));

        ShangPinDingDanInfoActivity info = open(ShangPinDingDanInfoActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                ShangPinDingDanInfoActivity.class).putExtra("id", id(orders(u).get(0))).putExtra("status", "1"));
        waitFor(() -> "未支付".equals(text(info, R.id.tv_zhifustatus)));
        click(info, R.id.tv_zhifu);
        Intent again = started(info);
        // Paying from the order detail uses tag '2'.
        assertEquals("2", again.getStringExtra("tag"));
        ZhiFuActivity b = open(ZhiFuActivity.class, again);
        balance(b, "123456");
        waitFor(() -> "2".equals(orders(u).get(0).get("order_status")));
        // 1000.00 − 39.90 = 960.10. Only order 0 is paid, and order 1 stays unpaid.
        assertEquals("960.10", u.get("account"));
        assertEquals("1", orders(u).get(1).get("order_status"));
    }

    @Test
    public void wrongPayPasswordOrTooSmallABalanceMakesNoOrder() {
        Map<String, Object> u = login();
        Map<String, Object> line = server.insert("cart", map("uid", id(u), "goods_id", "3", "goods_num", "1"));
        String aid = id(address(u));
        // The right password is 123456, as in the other tests.
        balance(pay("1", "1", id(line), null, aid, "39.90"), "654321");
        waitFor(() -> "支付密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // 10.00 is below the 39.90 price, so the balance check refuses.
        u.put("account", "10.00");
        balance(pay("1", "1", id(line), null, aid, "39.90"), "123456");
        waitFor(() -> "余额不足".equals(ShadowToast.getTextOfLatestToast()));
        // Neither refusal makes an order, changes the balance or empties the cart.
        assertEquals(0, orders(u).size());
        assertEquals("10.00", u.get("account"));
        assertEquals(1, server.where("cart", c -> id(u).equals(c.get("uid"))).size());
    }
}
