/*
 * Checks the points screen. The total is shown from the integral value put in both the user map
 * and preferences, and each line comes from the server's integral_log rows. act "1" lines show
 * with a plus sign and act "0" lines with a minus sign. The total sits in row 0 above the lines,
 * and when there are no lines row 0 shows its empty view instead.
 */
package com.selnolin.hezhiyuanfang;

import android.view.View;

import com.selnolin.server.StandInServer;
import com.selnolin.utils.PreferencesUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import static org.junit.Assert.assertEquals;

public class J2PointsTest extends MoodMoneyJobs {

    @Test
    public void pointsShowTotalAndLinesAndRefresh() throws Exception {
        Map<String, Object> me = login();
        me.put("integral", "30");
        PreferencesUtils.putString(RuntimeEnvironment.getApplication(), "integral", "30"); // as Nonce.PreLogin keeps it
        server.insert("integral_log", StandInServer.map("uid", me.get("id"), "act", "1", "integral_num", "40",
                "describe", "注册奖励", "create_time", "2024-05-01 09:00"));
        server.insert("integral_log", StandInServer.map("uid", me.get("id"), "act", "0", "integral_num", "10",
                "describe", "兑换优惠", "create_time", "2024-05-02 09:00"));
        WoDeJiFenActivity points = open(WoDeJiFenActivity.class);
        View list = points.findViewById(R.id.huodong_recycle);
        // Lines start at row 1, newest first, so the later spend of 10 shows as -10 above the
        // earlier gain of +40.
        waitFor(() -> count(list) >= 3 && text(row(list, 1), R.id.tv_num).equals("-10"));
        assertEquals("当前积分：30", text(row(list, 0), R.id.jifen));
        assertEquals("兑换优惠", text(row(list, 1), R.id.tv_name));
        assertEquals("+40", text(row(list, 2), R.id.tv_num));
        // With lines present, the empty view in row 0 is hidden.
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.ll_wu).getVisibility());

        server.insert("integral_log", StandInServer.map("uid", me.get("id"), "act", "1", "integral_num", "5",
                "describe", "每日签到", "create_time", "2024-05-03 09:00"));
        // A line added after opening shows only after a pull to refresh, and as the newest it
        // lands at row 1.
        pullToRefresh(list);
        waitFor(() -> count(list) >= 4 && text(row(list, 1), R.id.tv_name).equals("每日签到"));
    }

    @Test
    public void noPointsShowTheEmptyView() {
        login();
        WoDeJiFenActivity points = open(WoDeJiFenActivity.class);
        View list = points.findViewById(R.id.huodong_recycle);
        waitFor(() -> row(list, 0).findViewById(R.id.ll_wu).getVisibility() == View.VISIBLE);
    }
}
