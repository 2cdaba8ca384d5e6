package com.selnolin.hezhiyuanfang;

import android.content.Intent;

import com.selnolin.calendarview.CustomDate;
import com.selnolin.server.StandInServer;

import io.rong.imkit.RongIM;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

public class C2ProfileTest extends DriverTest {

    /**
     * The profile is chosen by two extras: "id" and "tag". These tests pass "1" for a driver and
     * "2" for a companion.
     */
    static ZuCheInfoActivity profile(String id, String tag) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), ZuCheInfoActivity.class).putExtra("id", id).putExtra("tag", tag);
        return open(ZuCheInfoActivity.class, i);
    }

    @Test
    public void driverProfileIsFavouritedAndShowsItsSchedule() throws Exception {
        Map<String, Object> me = login();
        // Today's date in CustomDate's text form. The schedule row inserted for user 902 with this
        // date is what the schedule screen must mark at the end.
        String day = new CustomDate().toString();
        server.insert("schedules", StandInServer.map("uid", "902", "schedule_date", day, "s_type", "2"));
        // Profile "2" belongs to user "902", as the chat and schedule checks below show.
        ZuCheInfoActivity info = profile("2", "1");
        waitFor(() -> text(info, R.id.tv_itemzuche_name).equals("李师傅"));
        assertEquals("450元/天", text(info, R.id.tv_itemzuche_qian));
        assertEquals("别克GL8 7座", text(info, R.id.tv_itemzuche_type));
        assertEquals("0", text(info, R.id.tv_zan));

        // Favouriting raises the count from 0 to 1 and must leave a row keyed by the logged-in
        // user's id and cid "2".
        click(info, R.id.img_title_rigth1);
        waitFor(() -> text(info, R.id.tv_zan).equals("1"));
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        assertNotNull(server.first("collects", c -> me.get("id").equals(c.get("uid")) && "2".equals(c.get("cid"))));
        // ll_zan takes the favourite back, so both the count and the server row return to their
        // earlier state.
        click(info, R.id.ll_zan);
        waitFor(() -> text(info, R.id.tv_zan).equals("0"));
        assertNull(server.first("collects", c -> me.get("id").equals(c.get("uid")) && "2".equals(c.get("cid"))));

        click(info, R.id.ll_pingjia);
        assertEquals("902", RongIM.getInstance().getLastConversation().getTargetId());

        // The schedule button passes the user id "902" rather than the profile id.
        click(info, R.id.tv_dangqi);
        Intent next = started(info);
        assertEquals("902", next.getStringExtra("id"));
        ChaKanDangQiActivity dates = open(ChaKanDangQiActivity.class, next);
        waitFor(() -> marked(dates, "marked").contains(day));
    }

    @Test
    public void companionShowsHobbiesAndUnknownProfileIsRefused() {
        login();
        ZuCheInfoActivity info = profile("4", "2");
        waitFor(() -> text(info, R.id.tv_aihao).equals("摄影"));
        assertEquals("英语", text(info, R.id.techang));
        assertEquals("陈小雨", text(info, R.id.tv_itemzuche_name));

        // Id "4" is a companion, so asking for it with tag "1" gets the refusal toast.
        ZuCheInfoActivity none = profile("4", "1");
        waitFor(() -> "该服务者不存在".equals(ShadowToast.getTextOfLatestToast()));
        // With nothing loaded, neither button may start a screen.
        click(none, R.id.tv_yuyue);
        click(none, R.id.tv_dangqi);
        assertNull(started(none));
        // The scroll container still scrolls on a refused profile.
        none.scLl.scrollTo(0, 50);
        assertEquals(50, none.scLl.getScrollY());
    }
}
