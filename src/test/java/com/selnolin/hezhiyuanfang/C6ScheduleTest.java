/*
 * Exercises the schedule screens: marking free days in XiuGaiDangQiActivity and removing them in
 * ShanChuDangQiActivity, checked against the server's schedules table. nextMonth(d) is used as the
 * date string for day d of the month the tests turn to. The calendars' marked and markedRed sets
 * are read through the shared helpers.
 */
package com.selnolin.hezhiyuanfang;

import com.selnolin.server.StandInServer;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class C6ScheduleTest extends DriverTest {

    /**
     * True when the server holds a schedule row for this user on exactly this date string.
     */
    static boolean has(Map<String, Object> me, String day) {
        return server.first("schedules", d -> me.get("id").equals(d.get("uid")) && day.equals(d.get("schedule_date"))) != null;
    }

    @Test
    public void twoDaysMarkedThenOneDeleted() throws Exception {
        Map<String, Object> me = login();
        // A day seeded with s_type 1 shows among the red marks, not among the selectable ones.
        server.insert("schedules", StandInServer.map("uid", me.get("id"), "schedule_date", nextMonth(8), "s_type", "1"));
        XiuGaiDangQiActivity edit = open(XiuGaiDangQiActivity.class);
        turnToNextMonth(edit);
        waitFor(() -> marked(edit, "markedRed").contains(nextMonth(8)));
        tapDay(edit, 3);
        tapDay(edit, 4);
        assertTrue(marked(edit, "marked").contains(nextMonth(4)));
        click(edit, R.id.bt_shedangqi);
        waitFor(edit::isFinishing);
        assertEquals("档期设置成功", ShadowToast.getTextOfLatestToast());
        assertTrue(has(me, nextMonth(3)) && has(me, nextMonth(4)));

        XiuGaiDangQiActivity again = open(XiuGaiDangQiActivity.class);
        click(again, R.id.bt_shanchu);
        // The delete screen is opened from the intent the edit screen started.
        ShanChuDangQiActivity delete = open(ShanChuDangQiActivity.class, started(again));
        turnToNextMonth(delete);
        waitFor(() -> marked(delete, "marked").contains(nextMonth(3)));
        // Tapping the red day 8 adds nothing. The label lists only day 3, and day 8 survives the
        // deletion.
        tapDay(delete, 8);
        tapDay(delete, 3);
        assertEquals("删除档期：" + nextMonth(3) + "，", text(delete, R.id.tv_dangqi));
        click(delete, R.id.tv_title_right);
        waitFor(delete::isFinishing);
        assertEquals("档期删除成功", ShadowToast.getTextOfLatestToast());
        // A successful deletion also leaves the edit screen it was opened from finishing.
        assertTrue(again.isFinishing());
        assertFalse(has(me, nextMonth(3)));
        assertTrue(has(me, nextMonth(4)) && has(me, nextMonth(8)));
    }

    @Test
    public void savingWithoutNewDatesAsksForThem() {
        Map<String, Object> me = login();
        server.insert("schedules", StandInServer.map("uid", me.get("id"), "schedule_date", nextMonth(9), "s_type", "2"));
        XiuGaiDangQiActivity edit = open(XiuGaiDangQiActivity.class);
        // Waits for the server log to show the schedule fetch for this user, then settles. This
        // lets the loaded days be in place before saving, so only the lack of new days can trigger
        // the prompt.
        waitFor(() -> server.log.contains("schedule {server_id=" + me.get("id") + "}"));
        settle();
        click(edit, R.id.bt_shedangqi);
        assertEquals("请选择日期", ShadowToast.getTextOfLatestToast());
        ShanChuDangQiActivity delete = open(ShanChuDangQiActivity.class);
        click(delete, R.id.tv_title_right);
        assertEquals("请选择日期", ShadowToast.getTextOfLatestToast());
        assertTrue(has(me, nextMonth(9)));
    }
}
