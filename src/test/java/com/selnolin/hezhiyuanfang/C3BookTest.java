/*
 * Booking tests for drivers and companions. booking() opens a provider's detail screen, waits for
 * its daily price and opens the order screen it starts. pick() runs the date picker that a date
 * field starts and hands the picker's result back to the order screen. The tests check the price
 * for the chosen days, balance payment with a password, the order and schedule rows written, and
 * the refusals for taken or misordered dates.
 */
package com.selnolin.hezhiyuanfang;

import android.app.Activity;
import android.content.Intent;

import com.selnolin.server.StandInServer;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class C3BookTest extends DriverTest {

    /** Opens the date picker the booking screen started, taps the day and hands its answer back. */
    static void pick(XiaDanZuCheActivity order, int button, int day) {
        click(order, button);
        // Robolectric only records a started activity, so the picker is built from that intent and
        // its result is passed back by hand.
        Intent asked = started(order);
        XuanRiQIActivity picker = open(XuanRiQIActivity.class, asked);
        settle();
        // Days are tapped in the next month, which keeps them in the future whatever the test date
        // is.
        turnToNextMonth(picker);
        tapDay(picker, day);
        waitFor(picker::isFinishing);
        shadowOf(order).receiveResult(asked, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
    }

    static XiaDanZuCheActivity booking(String id, String tag) {
        ZuCheInfoActivity info = open(ZuCheInfoActivity.class, new Intent(RuntimeEnvironment.getApplication(), ZuCheInfoActivity.class)
                .putExtra("id", id).putExtra("tag", tag));
        // The price text ending in 元/天 shows the detail has loaded, so the book button has
        // something to act on.
        waitFor(() -> text(info, R.id.tv_itemzuche_qian).endsWith("元/天"));
        click(info, R.id.tv_yuyue);
        return open(XiaDanZuCheActivity.class, started(info));
    }

    @Test
    public void driverBookedForThreeDaysPaidFromBalance() {
        Map<String, Object> me = login();
        XiaDanZuCheActivity order = booking("1", "1");
        assertEquals("张师傅", text(order, R.id.tv_itemzuche_name));
        pick(order, R.id.tv_kaishitime, 10);
        pick(order, R.id.tv_jieshutime, 12);
        assertEquals(nextMonth(10), text(order, R.id.tv_kaishitime));
        // Days 10 to 12 count as three days, so 900.0 means 300 per day for this provider.
        assertEquals("900.0", text(order, R.id.tv_money));

        click(order, R.id.ll_zhifu_yue);
        click(order, R.id.tv_fukuan);
        password("123456");
        waitFor(order::isFinishing);
        Intent ok = started(order);
        assertEquals(ZhiFuOkActivity.class.getName(), ok.getComponent().getClassName());
        Map<String, Object> o = server.first("orders", x -> me.get("id").equals(x.get("uid")));
        assertEquals(o.get("id"), ok.getStringExtra("id"));
        assertEquals("2", o.get("order_status"));
        assertEquals("900.00", o.get("price"));
        // The balance falls from 1000.00 to 100.00, which is the 900.00 order taken off.
        assertEquals("100.00", me.get("account"));
        // One schedule row per booked day: three rows of s_type "1" for uid 901.
        assertEquals(3, server.where("schedules", d -> "901".equals(d.get("uid")) && "1".equals(d.get("s_type"))).size());

        ZhiFuOkActivity done = open(ZhiFuOkActivity.class, ok);
        click(done, R.id.bt_chakan);
        Intent detail = started(done);
        assertEquals(FuWuDingDanInfoActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(o.get("id"), detail.getStringExtra("id"));
    }

    @Test
    public void takenOrMisorderedDatesAreRefused() {
        login();
        // A schedule of s_type "2" on day 15 makes that day unavailable for provider 902.
        server.insert("schedules", StandInServer.map("uid", "902", "schedule_date", nextMonth(15), "s_type", "2"));
        Intent start = new Intent(RuntimeEnvironment.getApplication(), XuanRiQIActivity.class).putExtra("tag", "1").putExtra("id", "902");
        XuanRiQIActivity picker = open(XuanRiQIActivity.class, start);
        // The test waits for the picker's schedule request, so the taken day is known before the
        // tap.
        waitFor(() -> server.log.contains("schedule {server_id=902}"));
        settle();
        turnToNextMonth(picker);
        tapDay(picker, 15);
        assertEquals("档期不能选择", ShadowToast.getTextOfLatestToast());
        assertFalse(picker.isFinishing());

        // An end-date picker that starts on day 14. Ending on 16 spans day 15, which is taken, and
        // ending on 13 falls before the start. Both are refused, and neither picker finishes.
        Intent end = new Intent(start).putExtra("tag", "2").putExtra("start_time", nextMonth(14));
        XuanRiQIActivity over = open(XuanRiQIActivity.class, end);
        settle();
        turnToNextMonth(over);
        tapDay(over, 16);
        waitFor(() -> (nextMonth(15) + "档期已被占用").equals(ShadowToast.getTextOfLatestToast()));
        XuanRiQIActivity back = open(XuanRiQIActivity.class, end);
        settle();
        turnToNextMonth(back);
        tapDay(back, 13);
        waitFor(() -> "结束日期不能早于开始日期".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(over.isFinishing() || back.isFinishing());
    }

    @Test
    public void companionBookingChecksDatesPasswordBalanceAndUnpaidAlipay() {
        Map<String, Object> me = login();
        XiaDanZuCheActivity order = booking("5", "2");
        // Picking an end date, or paying, before a start date is chosen only shows a toast.
        click(order, R.id.tv_jieshutime);
        assertEquals("请先选择开始日期", ShadowToast.getTextOfLatestToast());
        click(order, R.id.tv_fukuan);
        assertEquals("请先选择日期", ShadowToast.getTextOfLatestToast());
        pick(order, R.id.tv_kaishitime, 20);
        pick(order, R.id.tv_jieshutime, 20);
        // Start and end on the same day count as one day, priced at 260.0.
        assertEquals("260.0", text(order, R.id.tv_money));

        click(order, R.id.ll_zhifu_yue);
        click(order, R.id.tv_fukuan);
        password("654321");
        waitFor(() -> "支付密码错误".equals(ShadowToast.getTextOfLatestToast()));
        me.put("account", "10.00");
        click(order, R.id.tv_fukuan);
        password("123456");
        waitFor(() -> "余额不足".equals(ShadowToast.getTextOfLatestToast()));
        // Neither the wrong password nor the low balance may create an order.
        assertTrue(server.where("orders", x -> me.get("id").equals(x.get("uid"))).isEmpty());
        me.put("account", "1000.00");

        click(order, R.id.ll_zhifubao);
        click(order, R.id.tv_fukuan);
        // A failed Alipay payment leaves the screen open and an order with status "1". The balance
        // is unchanged and no schedule rows exist for 905.
        waitFor(() -> "支付失败！".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(order.isFinishing());
        assertEquals("1", server.first("orders", x -> me.get("id").equals(x.get("uid"))).get("order_status"));
        assertEquals("1000.00", me.get("account"));
        assertTrue(server.where("schedules", d -> "905".equals(d.get("uid"))).isEmpty());
    }
}
