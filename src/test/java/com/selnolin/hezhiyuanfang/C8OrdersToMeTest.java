/*
 * Tests the orders other users placed with the logged-in provider: the list in WoDeDingDanActivity
 * and its detail screen. orderTo creates a buyer with a fresh phone number and a two-day order
 * whose server_id is the provider's id. Each test then reads the screens, reaching them from the
 * intents the previous screen started.
 */
package com.selnolin.hezhiyuanfang;

import android.content.Intent;

import com.selnolin.model.LuXianM;
import com.selnolin.server.StandInServer;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;

public class C8OrdersToMeTest extends DriverTest {

    /**
     * pay_type 2 is the value the detail screen shows as 支付宝支付. The time span runs from
     * nextMonth(1) to nextMonth(2).
     */
    static Map<String, Object> orderTo(Map<String, Object> me, String buyer, String type, String status) {
        Map<String, Object> u = server.insert("users", StandInServer.map("mobile", newPhone(), "real_name", buyer, "sex", "2",
                "user_nickname", buyer));
        Map<String, Object> o = server.insert("orders", StandInServer.map("uid", u.get("id"), "server_id", me.get("id"), "pid", "0",
                "order_type", type, "start_time", nextMonth(1), "end_time", nextMonth(2), "days", "2", "d_price", "300",
                "price", "600.00", "pay_type", "2", "order_status", status, "pay_time", "2024-03-01 09:00:00"));
        o.put("order_no", "FW" + o.get("id"));
        return o;
    }

    @Test
    public void driverSeesOrdersPlacedWithHimAndTheirDetail() {
        Map<String, Object> me = login();
        // An approved driver record is what makes the application screen show 我的订单 in its title.
        server.insert("providers", StandInServer.map("uid", me.get("id"), "type", "1", "is_auth", "2", "price", "999", "real_name", "赵师傅",
                "self_intro", "老司机", "service_pid", "1", "service_zone", "101"));
        // Of the four orders, only the two of type 1 with status 2 or 6 are listed. The status-6
        // order comes first, ahead of the status-2 one, while the status-1 order and the type-2
        // order are left out.
        orderTo(me, "赵敏", "1", "2");
        Map<String, Object> last = orderTo(me, "周芷若", "1", "6");
        orderTo(me, "殷离", "1", "1");
        orderTo(me, "小昭", "2", "2");
        ShenQingSiJiActivity mine = open(ShenQingSiJiActivity.class);
        waitFor(() -> text(mine, R.id.tv_title_right).equals("我的订单"));
        click(mine, R.id.tv_title_right);
        WoDeDingDanActivity list = open(WoDeDingDanActivity.class, started(mine));
        waitFor(() -> rows(list.findViewById(R.id.huodong_recycle)).size() == 2);
        List<LuXianM.DataBean.ListBean> rows = rows(list.findViewById(R.id.huodong_recycle));
        assertEquals("周芷若", rows.get(0).getName());
        assertEquals("赵敏", rows.get(1).getName());

        tap(recycler(list.findViewById(R.id.huodong_recycle)).getChildAt(0));
        WoDeDingDanInfoActivity info = open(WoDeDingDanInfoActivity.class, started(list));
        waitFor(() -> text(info, R.id.tv_dingdan_name).equals("周芷若"));
        assertEquals("订单号：" + last.get("order_no"), text(info, R.id.tv_dingdanhao));
        assertEquals("租车时间：" + nextMonth(1) + "至" + nextMonth(2), text(info, R.id.tv_fuwutime));
        // Status 6 is shown as 已完成.
        assertEquals("已完成", text(info, R.id.tv_zhifustatus));
        assertEquals("支付方式：支付宝支付", text(info, R.id.tv_zhifufangshi));
    }

    @Test
    public void orderPlacedWithSomeoneElseIsNotShown() {
        // The order is placed with the first user, and a different user then opens it by id and
        // must get 订单不存在.
        Map<String, Object> other = login();
        Map<String, Object> o = orderTo(other, "赵敏", "1", "2");
        login();
        open(WoDeDingDanInfoActivity.class, new Intent(RuntimeEnvironment.getApplication(), WoDeDingDanInfoActivity.class)
                .putExtra("id", (String) o.get("id")));
        waitFor(() -> "订单不存在".equals(ShadowToast.getTextOfLatestToast()));
    }
}
