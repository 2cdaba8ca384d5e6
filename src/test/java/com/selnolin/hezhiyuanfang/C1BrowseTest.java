/*
 * Tests of the drivers tab (Fram2Fragment) and the companions tab (Fram3Fragment), using
 * DriverTest helpers to find the recycler rows and tap them. names() joins the real names of the
 * loaded rows so a test can compare their order with one string. vip() logs in and sets the is_vip
 * preference, which decides whether tapping a row opens the detail screen or the membership
 * screen. The other tests cover sorting, zone filtering, leaving while a request is running, and
 * paging.
 */
package com.selnolin.hezhiyuanfang;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.selnolin.fragment.Fram2Fragment;
import com.selnolin.fragment.Fram3Fragment;

import com.selnolin.model.ZuCheBanYouM;
import com.selnolin.recycle.Action;
import com.selnolin.recycle.RefreshRecyclerView;
import com.selnolin.server.StandInServer;
import com.selnolin.utils.PreferencesUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import static org.robolectric.Shadows.shadowOf;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;

import static org.junit.Assert.assertEquals;

public class C1BrowseTest extends DriverTest {

    static String names(View root) {
        StringBuilder b = new StringBuilder();
        // Every row is cast to ZuCheBanYouM's ListBean. The names are joined with spaces, and trim
        // drops the trailing one.
        for (Object o : rows(root)) b.append(((ZuCheBanYouM.DataBean.ListBean) o).getReal_name()).append(' ');
        return b.toString().trim();
    }

    static void vip(String value) {
        login();
        PreferencesUtils.putString(RuntimeEnvironment.getApplication(), "is_vip", value);
    }

    @Test
    public void driversSortByDistanceAndPriceAndCompanionsFilterByZone() {
        vip("1");
        MainActivity main = open(MainActivity.class);
        click(main, R.id.rb_main_check_2);
        View drivers = tab(main, Fram2Fragment.class);
        // The default order puts 张师傅 before 李师傅. After the price sort, 王师傅 comes first.
        waitFor(() -> names(drivers).startsWith("张师傅 李师傅"));
        tap(drivers.findViewById(R.id.rb_jiage));
        waitFor(() -> names(drivers).startsWith("王师傅 张师傅 李师傅"));
        tap(recycler(drivers).getChildAt(0));
        Intent info = started(main);
        assertEquals(ZuCheInfoActivity.class.getName(), info.getComponent().getClassName());
        assertEquals("3", info.getStringExtra("id"));
        // The tag "1" matches the provider type that the paging test loads into the drivers tab.
        assertEquals("1", info.getStringExtra("tag"));

        click(main, R.id.rb_main_check_3);
        View companions = tab(main, Fram3Fragment.class);
        waitFor(() -> names(companions).startsWith("陈小雨 林晓"));
        tap(companions.findViewById(R.id.rb_fuwu));
        // The area popup appears later, so the test waits for it before reading its lists.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((ListView) popup.getContentView().findViewById(R.id.list_arae)).performItemClick(null, 2, 0);
        ((ListView) popup.getContentView().findViewById(R.id.list_arqu)).performItemClick(null, 1, 0);
        // Picking area 2 and then zone 1 is expected to leave only 林晓, and the button then shows
        // the chosen city.
        waitFor(() -> names(companions).equals("林晓"));
        assertEquals("大理市", ((TextView) companions.findViewById(R.id.rb_fuwu)).getText().toString());
    }

    @Test
    public void leavingWhileTheDriversLoadIsQuiet() throws Exception {
        vip("1");
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = c.get();
        click(main, R.id.rb_main_check_2);
        View drivers = tab(main, Fram2Fragment.class);
        waitFor(() -> names(drivers).startsWith("张师傅"));
        // The real handler is kept so the wrapper can call it and the route can be put back
        // afterwards.
        StandInServer.Handler list = server.routes.get("Chauffeur_travel");
        CountDownLatch go = new CountDownLatch(1);
        AtomicBoolean answered = new AtomicBoolean();
        // The wrapper blocks on the latch, so the price request is still running when the activity
        // is destroyed.
        server.routes.put("Chauffeur_travel", r -> {
            go.await();
            Object o = list.handle(r);
            answered.set(true);
            return o;
        });
        try {
            tap(drivers.findViewById(R.id.rb_jiage));
            c.pause().stop().destroy();
        } finally {
            // Counting the latch down in finally releases the blocked server thread even if the
            // tap or the teardown throws.
            go.countDown();
        }
        waitFor(answered::get);
        server.routes.put("Chauffeur_travel", list);
        // Any late callbacks run here. The test passes only if they don't throw against the
        // destroyed activity.
        settle();
    }

    @Test
    public void rowNeedsVipMembership() {
        vip("0");
        MainActivity main = open(MainActivity.class);
        click(main, R.id.rb_main_check_2);
        View drivers = tab(main, Fram2Fragment.class);
        waitFor(() -> !rows(drivers).isEmpty());
        tap(recycler(drivers).getChildAt(0));
        // A non-VIP tap shows a toast and starts the membership screen instead of the detail
        // screen.
        assertEquals("请开通vip会员", ShadowToast.getTextOfLatestToast());
        assertEquals(WoDeHuiYuanActivity.class.getName(), started(main).getComponent().getClassName());
    }

    @Test
    public void loadMoreBringsTheLastPageOfDriversAndCompanions() throws Exception {
        List<Map<String, Object>> added = new ArrayList<>();
        for (int i = 0; i < 20; i++) {
            // Ten providers of type "1" and ten of type "2" are added, all with is_auth "2", so
            // each tab has more than one page.
            added.add(server.insert("providers", StandInServer.map("uid", "880" + i, "type", i < 10 ? "1" : "2", "is_auth", "2",
                    "real_name", "赵" + i, "price", "9999", "evl_score", "0", "service_pid", "1", "service_zone", "101")));
        }
        try {
            MainActivity main = open(MainActivity.class);
            int[] tabs = {R.id.rb_main_check_2, R.id.rb_main_check_3};
            Class<?>[] types = {Fram2Fragment.class, Fram3Fragment.class};
            for (int t = 0; t < 2; t++) {
                String type = String.valueOf(t + 1);
                // The expected total counts every provider of this tab's type that has is_auth
                // "2", including the seeded ones.
                int all = server.where("providers", p -> type.equals(p.get("type")) && "2".equals(p.get("is_auth"))).size();
                click(main, tabs[t]);
                View list = tab(main, types[t]);
                // The first page holds ten rows. A single load-more is then expected to bring all
                // the rest.
                waitFor(() -> rows(list).size() == 10);
                ((Action) field(find(list, RefreshRecyclerView.class), "loadMoreAction")).onAction();
                waitFor(() -> rows(list).size() == all);
            }
        } finally {
            // Only the rows added above are removed, so the providers table returns to its seed.
            server.table("providers").removeAll(added);
        }
    }
}
