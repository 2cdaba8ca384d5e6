/*
 * Robolectric tests of MainActivity's home tab, run against StandInServer tables that each test
 * seeds or edits and then checks. Each test logs in, opens MainActivity, reaches the home
 * fragment's views through HomeViews, and polls with waitFor until the server's answers show up on
 * screen. Some tests change shared state (the columns table, Datas.DINGWEWICITY, the RongIM unread
 * count) and put it back in a finally block, so later tests start from the usual seed.
 */
package com.selnolin.hezhiyuanfang;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.daimajia.slider.library.SliderLayout;
import com.selnolin.fragment.Fram1Fragment;
import com.selnolin.model.ShouYeM;
import com.selnolin.server.StandInServer;
import com.selnolin.share.Datas;
import com.selnolin.utils.PreferencesUtils;

import io.rong.imkit.RongIM;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class B1HomeTest extends JobTest {

    @Test
    public void homeShowsColumnsEventsCityAndStoresPosition() throws Exception {
        Map<String, Object> user = login();
        // The first activity inserted here is expected second in the list below, so the home list
        // does not follow insert order.
        server.insert("activities", StandInServer.map("title", "香山登高", "price", "99.00", "expire_time", "2030-01-01"));
        server.insert("activities", StandInServer.map("title", "故宫夜游", "price", "150.00", "expire_time", "2030-02-01"));
        // The controller is kept so the test can pause and resume the activity later, which is
        // what sends the position to the server.
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = c.get();
        View home = HomeViews.shown(main, Fram1Fragment.class).getView();
        GridView grid = HomeViews.all(home, GridView.class).get(0);
        // The grid must end up holding as many items as the whole columns table, not some fixed
        // subset.
        waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == server.table("columns").size());
        assertEquals("旅游路线", ((TextView) grid.getChildAt(0).findViewById(R.id.tv_mokuainame)).getText().toString());
        // getItem(10) reads the adapter data rather than a child view, so it needs at least eleven
        // rows in the columns table.
        assertEquals("情绪红线", ((ShouYeM.DataBean.ColumnBean) grid.getAdapter().getItem(10)).getName());
        List<?> rows = HomeViews.rows(home);
        assertEquals("故宫夜游", ((ShouYeM.DataBean.ActivityBean) rows.get(0)).getTitle());
        assertEquals("香山登高", ((ShouYeM.DataBean.ActivityBean) rows.get(1)).getTitle());
        // checkCity: the located city is served
        waitFor(() -> "北京市".equals(text(main, R.id.tv_chengshi)) && "1".equals(Datas.CITYID));
        // index: once located, a pull brings the city's banner first
        HomeViews.pull(home);
        SliderLayout banner = (SliderLayout) main.findViewById(R.id.slider_shouye_lunbo);
        waitFor(() -> banner.getCurrentSlider().getUrl().endsWith("banner_beijing.jpg"));
        assertEquals("\u0089PNG", new String(fetch(banner.getCurrentSlider().getUrl()), 0, 4, "ISO-8859-1"));
        // setUserCoord: the position reaches the users row when the home tab comes back
        c.pause().resume();
        // The test polls the map that login() returned, so it relies on that map being the live
        // users row the server writes into.
        waitFor(() -> "39.9042".equals(user.get("lat")) && "116.4074".equals(user.get("lng")));
    }

    @Test
    public void fewerThanEightColumnsAreStillShown() {
        login();
        // columns is the server's live list. Clearing subList(5, size) cuts it down in place, so a
        // seed of eleven or more rows becomes five. The copy in all restores it afterwards.
        List<Map<String, Object>> columns = server.table("columns");
        List<Map<String, Object>> all = new ArrayList<>(columns);
        columns.subList(5, columns.size()).clear();
        try {
            MainActivity main = open(MainActivity.class);
            GridView grid = HomeViews.all(HomeViews.shown(main, Fram1Fragment.class).getView(), GridView.class).get(0);
            waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 5);
        } finally {
            columns.clear();
            columns.addAll(all);
        }
    }

    @Test
    public void columnDotShowsNewItemsUntilOpened() {
        login();
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = c.get();
        GridView grid = HomeViews.all(HomeViews.shown(main, Fram1Fragment.class).getView(), GridView.class).get(0);
        // Index 6 is the seventh tile, and its img_hd dot has to be visible before the tap.
        waitFor(() -> grid.getChildCount() > 6 && grid.getChildAt(6).findViewById(R.id.img_hd).getVisibility() == View.VISIBLE);
        int people = server.table("users").size();
        grid.performItemClick(grid.getChildAt(6), 6, 6);
        Intent next = started(main);
        assertEquals(FuJinDeRenActivity.class.getName(), next.getComponent().getClassName());
        // The click must save the current number of users under "num6", and after resume the dot
        // is expected to be gone.
        assertEquals(people, PreferencesUtils.getInt(main, "num6"));
        c.pause().resume();
        waitFor(() -> grid.getChildAt(6).findViewById(R.id.img_hd).getVisibility() == View.GONE);
    }

    @Test
    public void unreadDotFollowsChatMessages() {
        login();
        PreferencesUtils.putString(RuntimeEnvironment.getApplication(), "user_token", "token-of-user");
        RongIM.getInstance().setUnreadForTests(2);
        try {
            MainActivity main = open(MainActivity.class);
            settle();
            // Moving the main looper clock 600 ms ahead runs delayed posts before the dot is
            // checked.
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(600));
            assertEquals(View.VISIBLE, main.findViewById(R.id.img_dian).getVisibility());
            RongIM.getInstance().setUnreadForTests(0);
            // There is no wait here: setting zero unread must hide the dot at once.
            assertEquals(View.GONE, main.findViewById(R.id.img_dian).getVisibility());
        } finally {
            RongIM.getInstance().setUnreadForTests(0);
        }
    }

    @Test
    public void unservedCityKeepsLocatedName() {
        try {
            Datas.DINGWEWICITY = "深圳市";
            MainActivity main = open(MainActivity.class);
            // Polls the server log for a checkCity request that carries the unserved city name
            // before the UI is checked.
            waitFor(() -> server.log.stream().anyMatch(l -> l.startsWith("checkCity") && l.contains("深圳市")));
            settle();
            assertEquals("深圳市", text(main, R.id.tv_chengshi));
            assertEquals("当前城市暂未开通", ShadowToast.getTextOfLatestToast());
        } finally {
            Datas.DINGWEWICITY = null;
        }
    }
}
