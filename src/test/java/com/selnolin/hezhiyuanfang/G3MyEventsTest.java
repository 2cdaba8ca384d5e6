package com.selnolin.hezhiyuanfang;

import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import static org.junit.Assert.assertEquals;

public class G3MyEventsTest extends TravelJobTest {

    /** The list of tab 0 (unpaid) or 1 (signed up). */
    private static View tab(WoDeHuoDongActivity a, int i) {
        // Goes from the pager to its adapter's fragment at index i and returns that fragment's
        // view, which holds the tab's list.
        return ((FragmentPagerAdapter) ((ViewPager) a.findViewById(R.id.lishi_viewpager)).getAdapter()).getItem(i).getView();
    }

    private static String rowText(View list, int position, int id) {
        return ((android.widget.TextView) row(list, position).findViewById(id)).getText().toString();
    }

    /** Opens the pay screen of an unpaid sign-up from its detail screen. */
    private static HuoDongDaiZhiActivity payScreen(Map<String, Object> order) {
        // Opening the detail screen directly with the order id and status "1" stands in for
        // tapping the row in the unpaid tab, as the first test does.
        HuoDongDingDanInfoActivity detail = open(HuoDongDingDanInfoActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                HuoDongDingDanInfoActivity.class).putExtra("id", (String) order.get("id")).putExtra("status", "1"));
        // For a one-person order this waits for "(共1人)", so the pay button is clicked only once
        // the detail has loaded.
        waitFor(() -> text(detail, R.id.tv_number).equals("(共" + order.get("num") + "人)"));
        click(detail, R.id.tv_fukuan);
        return open(HuoDongDaiZhiActivity.class, started(detail));
    }

    @Test
    public void unpaidAndSignedUpTabsThenPayAnUnpaidOneFromTheBalance() {
        Map<String, Object> me = login();
        Map<String, Object> event = event("普陀山祈福", "60.00", 10, "0");
        // Two people at 60.00 each give the 120.00 checked on the list, the detail and the pay
        // screen.
        Map<String, Object> unpaid = signUp(me, event, "1", 0, "张三", "李四");
        signUp(me, event, "2", 0, "王五");
        WoDeHuoDongActivity mine = open(WoDeHuoDongActivity.class);
        // Each tab must list exactly one sign-up: the status 1 one under unpaid and the status 2
        // one under signed up.
        waitFor(() -> rows(tab(mine, 0)).size() == 1 && rows(tab(mine, 1)).size() == 1);
        assertEquals("待支付", rowText(tab(mine, 0), 0, R.id.tv_dingdanstatus));
        assertEquals("实付：¥120.00", rowText(tab(mine, 0), 0, R.id.tv_dingdanshifu));
        assertEquals("已支付", rowText(tab(mine, 1), 0, R.id.tv_dingdanstatus));

        row(tab(mine, 0), 0).performClick();
        HuoDongDingDanInfoActivity detail = open(HuoDongDingDanInfoActivity.class, started(mine));
        waitFor(() -> text(detail, R.id.tv_number).equals("(共2人)"));
        assertEquals("待支付", text(detail, R.id.tv_zhifustatus));
        assertEquals("¥120.00", text(detail, R.id.tv_money));
        click(detail, R.id.tv_fukuan);
        HuoDongDaiZhiActivity pay = open(HuoDongDaiZhiActivity.class, started(detail));
        assertEquals("120.00", text(pay, R.id.tv_zongjine));
        // The balance is chosen as the way to pay before pressing pay, which then asks for the pay
        // password.
        click(pay, R.id.ll_zhifu_yue);
        click(pay, R.id.tv_zhifu);
        typePayPassword("123456");
        // The pay screen finishes after a successful payment and starts the success screen checked
        // next.
        waitFor(pay::isFinishing);
        Intent paid = started(pay);
        assertEquals(ZhiFuOkActivity.class.getName(), paid.getComponent().getClassName());
        ZhiFuOkActivity ok = open(ZhiFuOkActivity.class, paid);
        click(ok, R.id.bt_chakan);
        assertEquals(WoDeHuoDongActivity.class.getName(), started(ok).getComponent().getClassName());
        assertEquals("2", unpaid.get("order_status"));
        // The account drops from 1000.00 by the 120.00 paid, to 880.00.
        assertEquals("880.00", me.get("account"));
    }

    @Test
    public void wrongPasswordAlipayAndRunOutPayTimeLeaveItUnpaid() {
        Map<String, Object> me = login();
        Map<String, Object> event = event("太湖环骑", "45.00", 10, "0");
        Map<String, Object> order = signUp(me, event, "1", 0, "张三");
        HuoDongDaiZhiActivity pay = payScreen(order);
        click(pay, R.id.ll_zhifu_yue);
        click(pay, R.id.tv_zhifu);
        typePayPassword("000000");
        // A wrong password only raises a toast, and the Alipay attempt after it fails too, so the
        // status stays 1 and the balance stays 1000.00.
        waitFor(() -> "支付密码错误".equals(ShadowToast.getTextOfLatestToast()));
        click(pay, R.id.ll_zhifubao);
        click(pay, R.id.tv_zhifu);
        waitFor(() -> "支付失败！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("1", order.get("order_status"));
        assertEquals("1000.00", me.get("account"));

        // This sign-up differs from the others only by 31 in place of 0; pressing pay on it is
        // answered with 订单已关闭, and its status becomes 3.
        Map<String, Object> late = signUp(me, event, "1", 31, "李四");
        HuoDongDaiZhiActivity tooLate = payScreen(late);
        click(tooLate, R.id.tv_zhifu);
        waitFor(() -> "订单已关闭".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("3", late.get("order_status"));
    }
}
