/*
 * Checks buying a membership package from WoDeHuiYuanActivity. packages() resets the is_vip
 * preference to "0", opens the screen and waits until its list has loaded the three packages.
 * Paying from the balance asks for the pay password, then sets membership, the expiry and the new
 * balance on the server's user map. Paying through Alipay, the default, leaves the order at status
 * "0" and the screen open.
 */
package com.selnolin.hezhiyuanfang;

import android.view.View;
import android.widget.ListView;

import com.selnolin.utils.PreferencesUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

public class J3MembershipTest extends MoodMoneyJobs {

    private static WoDeHuiYuanActivity packages() {
        PreferencesUtils.putString(RuntimeEnvironment.getApplication(), "is_vip", "0");
        WoDeHuiYuanActivity hy = open(WoDeHuiYuanActivity.class);
        ListView lv = hy.findViewById(R.id.list_huiyuan);
        waitFor(() -> lv.getAdapter() != null && lv.getAdapter().getCount() == 3);
        return hy;
    }

    @Test
    public void balancePaymentMakesAMember() {
        Map<String, Object> me = loginWithAccount();
        WoDeHuiYuanActivity hy = packages();
        ListView lv = hy.findViewById(R.id.list_huiyuan);
        // The row view is built from the adapter to read its texts, then passed to
        // performItemClick to choose the second package, 季度会员 at 80.00元.
        View second = lv.getAdapter().getView(1, null, lv);
        assertEquals("季度会员", text(second, R.id.tv_vipname));
        assertEquals("80.00元", text(second, R.id.vipqian));
        lv.performItemClick(second, 1, 1);
        click(hy, R.id.ll_yue);
        idle();
        click(hy, R.id.bt_zhifu);
        payPassword("123456");
        waitFor(hy::isFinishing);
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        assertEquals("1", me.get("is_vip"));
        Calendar end = Calendar.getInstance();
        end.add(Calendar.DAY_OF_YEAR, 90);
        // The expiry is today plus 90 days, formatted yyyy-MM-dd. The balance drops from 1000.00
        // to 920.00, and the preference is switched to "1" as well.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(end.getTime()), me.get("expire_time"));
        assertEquals("920.00", me.get("account"));
        assertEquals("1", PreferencesUtils.getString(hy, "is_vip"));
    }

    @Test
    public void alipayStaysUnpaidAndWrongPasswordIsRefused() {
        Map<String, Object> me = loginWithAccount();
        WoDeHuiYuanActivity hy = packages();
        click(hy, R.id.bt_zhifu); // Alipay is the default
        waitFor(() -> "支付失败！".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(hy.isFinishing());
        assertNull(me.get("is_vip"));
        // The failed Alipay payment still leaves a vip_orders row, unpaid at status "0".
        assertEquals("0", server.first("vip_orders", o -> me.get("id").equals(o.get("uid"))).get("status"));

        idle();
        click(hy, R.id.ll_yue);
        idle();
        click(hy, R.id.bt_zhifu);
        payPassword("000000");
        waitFor(() -> "支付密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(me.get("is_vip"));
        // A wrong pay password leaves membership unset and the balance at 1000.00.
        assertEquals("1000.00", me.get("account"));
    }
}
