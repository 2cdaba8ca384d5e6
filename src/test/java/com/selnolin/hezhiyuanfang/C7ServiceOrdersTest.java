/*
 * Tests the service orders the logged-in user bought. It covers the status pages of
 * ShangPinDingDanActivity and the detail screen FuWuDingDanInfoActivity, including cancelling,
 * completing and deleting. order seeds rows directly on the server, and detail opens the detail
 * screen for one of them. Results are checked on the same maps afterwards and through server
 * lookups.
 */
package com.selnolin.hezhiyuanfang;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.selnolin.model.DingDanM;
import com.selnolin.server.StandInServer;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

@SuppressWarnings("unchecked")
public class C7ServiceOrdersTest extends DriverTest {

    /** An order of mine with companion 陈小雨 (or driver 张师傅), paid from the balance. */
    static Map<String, Object> order(Map<String, Object> me, String type, String start, String status) {
        // Type 1 pairs the order with provider 901 (pid 1) and any other type with 904 (pid 4).
        // pay_type 3 is the value the detail screen shows as 余额支付.
        Map<String, Object> o = server.insert("orders", StandInServer.map("uid", me.get("id"), "server_id", "1".equals(type) ? "901" : "904",
                "pid", "1".equals(type) ? "1" : "4", "order_type", type, "start_time", start, "end_time", start, "days", "1",
                "d_price", "200", "price", "200.00", "pay_type", "3", "order_status", status, "pay_time", "2024-01-01 10:00:00"));
        // The order number is derived from the id the insert assigned; an id of 7 gives FW7.
        o.put("order_no", "FW" + o.get("id"));
        return o;
    }

    static FuWuDingDanInfoActivity detail(Map<String, Object> o) {
        // The detail screen takes the order id and its type as the id and tag extras.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), FuWuDingDanInfoActivity.class)
                .putExtra("id", (String) o.get("id")).putExtra("tag", (String) o.get("order_type"));
        FuWuDingDanInfoActivity a = open(FuWuDingDanInfoActivity.class, i);
        // Returns only once the order number has loaded, so callers act on a filled screen.
        waitFor(() -> text(a, R.id.tv_dingdanhao).equals("订单号：" + o.get("order_no")));
        return a;
    }

    @Test
    public void ordersListedByStatusAndOneToStartIsCancelled() throws Exception {
        Map<String, Object> me = login();
        Map<String, Object> toStart = order(me, "2", nextMonth(5), "2");
        server.insert("schedules", StandInServer.map("uid", "904", "schedule_date", nextMonth(5), "s_type", "1", "oid", toStart.get("id")));
        Map<String, Object> going = order(me, "1", "2020-01-01", "2");
        order(me, "1", "2020-01-01", "1");
        ShangPinDingDanActivity a = open(ShangPinDingDanActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ShangPinDingDanActivity.class).putExtra("tag", "2"));
        List<Fragment> pages = (List<Fragment>) field(a, "fragments");
        // The first page must list two orders. The first is the past-dated status-2 order,
        // reported with status 3.
        waitFor(() -> rows(pages.get(0).getView()).size() == 2);
        List<DingDanM.DataBean.ListBean> all = rows(pages.get(0).getView());
        assertEquals(going.get("id"), all.get(0).getId());
        assertEquals("3", all.get(0).getOrder_status());
        ((ViewPager) a.findViewById(R.id.lishi_viewpager)).setCurrentItem(1);
        // The second page holds only the future order, shown under companion 陈小雨 because of
        // provider 904.
        waitFor(() -> rows(pages.get(1).getView()).size() == 1);
        View row = recycler(pages.get(1).getView()).getChildAt(0);
        assertEquals("陈小雨", ((android.widget.TextView) row.findViewById(R.id.tv_itemzuche_name)).getText().toString());
        tap(row);
        // Tapping the row starts the detail screen with that order's id and its type as tag.
        Intent next = started(a);
        assertEquals(toStart.get("id"), next.getStringExtra("id"));
        assertEquals("2", next.getStringExtra("tag"));

        FuWuDingDanInfoActivity info = detail(toStart);
        assertEquals("待开始", text(info, R.id.tv_zhifustatus));
        assertEquals("支付方式：余额支付", text(info, R.id.tv_zhifu));
        // Cancelling the future order sets status 4. It returns the price to the balance, which
        // ends at 1200.00, and removes the schedule row tied to the order by oid.
        click(info, R.id.bt_quxiao);
        press("确定");
        waitFor(info::isFinishing);
        assertEquals("订单已取消", ShadowToast.getTextOfLatestToast());
        assertEquals("4", toStart.get("order_status"));
        assertEquals("1200.00", me.get("account"));
        assertNull(server.first("schedules", d -> toStart.get("id").equals(d.get("oid"))));
    }

    @Test
    public void goingOnOrderIsCompletedAndCancelledOneDeleted() {
        Map<String, Object> me = login();
        Map<String, Object> going = order(me, "1", "2020-01-01", "2");
        Map<String, Object> cancelled = order(me, "2", "2020-01-01", "4");
        FuWuDingDanInfoActivity info = detail(going);
        assertEquals("进行中", text(info, R.id.tv_zhifustatus));
        // On an order already under way the same button completes it, and status 6 is stored.
        click(info, R.id.bt_quxiao);
        press("确定");
        waitFor(info::isFinishing);
        assertEquals("6", going.get("order_status"));

        FuWuDingDanInfoActivity old = detail(cancelled);
        assertEquals("已取消", text(old, R.id.tv_zhifustatus));
        // A cancelled order can be deleted from the title button, and the row then disappears from
        // the server.
        click(old, R.id.tv_title_right);
        press("确定");
        waitFor(old::isFinishing);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertNull(server.find("orders", (String) cancelled.get("id")));
    }

    @Test
    public void orderToStartCannotBeDeletedNorSeenByOthers() {
        Map<String, Object> me = login();
        Map<String, Object> toStart = order(me, "1", nextMonth(6), "2");
        FuWuDingDanInfoActivity info = detail(toStart);
        click(info, R.id.tv_title_right);
        press("确定");
        // Deleting an order that has not started is refused. The toast is awaited, and the screen
        // stays open.
        waitFor(() -> "订单当前不能删除".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(info.isFinishing());

        // Logs in a second user, who must not be able to load the first user's order.
        login();
        open(FuWuDingDanInfoActivity.class, new Intent(RuntimeEnvironment.getApplication(), FuWuDingDanInfoActivity.class)
                .putExtra("id", (String) toStart.get("id")).putExtra("tag", "1"));
        waitFor(() -> "订单不存在".equals(ShadowToast.getTextOfLatestToast()));
    }
}
