/*
 * Robolectric tests of the event screens. They check the latest-events list, the past-events list
 * reached from its title icon, and each event's detail screen with its sign-up button. Past events
 * show the button disabled with the ended label. Signing up first requires a login and then
 * membership. An unknown event id shows a toast and leaves both links inert.
 */
package com.selnolin.hezhiyuanfang;

import android.app.Activity;
import android.content.Intent;

import com.selnolin.utils.PreferencesUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNull;

public class G1EventsTest extends TravelJobTest {

    /**
     * Collects each row's event name in list order, reading the row count again on each pass.
     */
    private static List<String> titles(Activity a) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < rows(a, R.id.huodong_recycle).size(); i++) {
            titles.add(rowText(a, R.id.huodong_recycle, i, R.id.tv_zuixinhuodong_name));
        }
        return titles;
    }

    @Test
    public void latestAndPastEventsOpenTheirDetails() {
        ZuiXinHuoDongActivity latest = open(ZuiXinHuoDongActivity.class);
        waitFor(() -> titles(latest).contains("西湖夜跑"));
        int ride = titles(latest).indexOf("青海湖骑行节");
        // The past event is only in the past-events list.
        assertFalse(titles(latest).contains("长城徒步"));
        clickRow(latest, R.id.huodong_recycle, ride);
        HuoDongInfoActivity info = open(HuoDongInfoActivity.class, started(latest));
        waitFor(() -> text(info, R.id.tv_huodongname).equals("青海湖骑行节"));
        // The price is shown with a yuan sign and two decimals, and the deadline with its label.
        assertEquals("¥200.00", text(info, R.id.tv_huodongqian));
        assertEquals("截止日期：2099-07-01", text(info, R.id.tv_jiezhitime));
        assertTrue(info.findViewById(R.id.bt_banfming).isEnabled());

        click(latest, R.id.img_title_rigth);
        LiShiHuoDongActivity past = open(LiShiHuoDongActivity.class, started(latest));
        waitFor(() -> titles(past).equals(java.util.Collections.singletonList("长城徒步")));
        clickRow(past, R.id.huodong_recycle, 0);
        HuoDongInfoActivity over = open(HuoDongInfoActivity.class, started(past));
        // For a past event the button reads as closed and is disabled.
        waitFor(() -> text(over, R.id.bt_banfming).equals("报名结束"));
        assertFalse(over.findViewById(R.id.bt_banfming).isEnabled());
    }

    @Test
    public void signingUpNeedsALoginAndMembership() {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), HuoDongInfoActivity.class).putExtra("id", "2");
        HuoDongInfoActivity guest = open(HuoDongInfoActivity.class, open);
        waitFor(() -> text(guest, R.id.tv_huodongname).equals("西湖夜跑"));
        // Without a login, the sign-up button opens the login screen.
        click(guest, R.id.bt_banfming);
        assertEquals(LoginActivity.class.getName(), started(guest).getComponent().getClassName());

        login();
        PreferencesUtils.putString(RuntimeEnvironment.getApplication(), "is_vip", "0");
        HuoDongInfoActivity user = open(HuoDongInfoActivity.class, open);
        waitFor(() -> text(user, R.id.tv_huodongname).equals("西湖夜跑"));
        click(user, R.id.bt_banfming);
        // A logged-in non-member gets the membership toast and the membership screen.
        assertEquals("开通会员才能参加活动", ShadowToast.getTextOfLatestToast());
        assertEquals(WoDeHuiYuanActivity.class.getName(), started(user).getComponent().getClassName());

        PreferencesUtils.putString(RuntimeEnvironment.getApplication(), "is_vip", "1");
        HuoDongInfoActivity none = open(HuoDongInfoActivity.class, new Intent(open).putExtra("id", "999999"));
        waitFor(() -> "活动不存在".equals(ShadowToast.getTextOfLatestToast()));
        // For an unknown id, neither the more link nor the sign-up button starts anything.
        click(none, R.id.tv_more);
        click(none, R.id.bt_banfming);
        assertNull(started(none));
    }
}
