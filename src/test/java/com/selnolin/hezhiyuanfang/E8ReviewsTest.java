/*
 * Robolectric tests of the goods and service review flow, run against the server seeded by the
 * shared test base. Each test logs in, builds orders on the server, and then drives the screens.
 * The path is the review list (WoDePingJiaActivity), then the review form (PingJiaActivity), then
 * the detail screen or the provider's review list. After each submission the tests check the
 * server's review and order rows as well as what the screens show. The form's validation is
 * checked on its own: a missing rating or empty text must keep the form open and leave the line
 * unreviewed.
 */
package com.selnolin.hezhiyuanfang;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.GridView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static com.selnolin.server.StandInServer.map;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

public class E8ReviewsTest extends ShopJob {

    /**
     * The pager's fragment i holds the recycler for one tab. Tab 0 lists items still waiting for a
     * review (their rows read "去评价"). Tab 1 lists items already reviewed (their rows read "查看评价").
     */
    private static View tab(WoDePingJiaActivity a, int i) {
        return a.pagerAdapter.getItem(i).getView().findViewById(R.id.dingdan_recycle);
    }

    /**
     * A stars value of n clicks child n-1 of the rating row, so 4 clicks the fourth star at index
     * 3. A value of 0 clicks no star, which leaves the rating unset. Submission happens after the
     * text is typed.
     */
    private static void write(PingJiaActivity pj, int stars, String content) {
        if (stars > 0) {
            ((ViewGroup) pj.findViewById(R.id.ratxing)).getChildAt(stars - 1).performClick();
        }
        type(pj, R.id.et_content, content);
        click(pj, R.id.bt_tijiao);
    }

    @Test
    public void receivedGoodsAreReviewedWithStarsPhotoAndAnonymityThenShown() throws Exception {
        Map<String, Object> u = login();
        // Two orders give two goods lines, so tab 0 waits for exactly two rows.
        order(u, "6", "3", 1);
        order(u, "6", "3", 2);
        WoDePingJiaActivity mine = open(WoDePingJiaActivity.class);
        waitFor(() -> count(tab(mine, 0)) == 2);
        assertEquals("去评价", textIn(row(tab(mine, 0), 0), R.id.tv_dingdanstatus));
        row(tab(mine, 0), 0).performClick();
        // started(mine) is the intent the row click launched, so the form opens with the same
        // extras it would get in the app.
        PingJiaActivity pj = open(PingJiaActivity.class, started(mine));

        ((GridView) pj.findViewById(R.id.gv_pingjia)).performItemClick(null, 0, 0);
        // A real temp file gives the result a path that exists on disk.
        File photo = File.createTempFile("photo", ".jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(new byte[]{1, 2, 3});
        }
        ArrayList<String> picked = new ArrayList<>();
        picked.add(photo.getPath());
        shadowOf(pj).receiveResult(started(pj), Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", picked));
        ((CheckBox) pj.findViewById(R.id.cb_niming)).setChecked(true);
        write(pj, 4, "红枣很甜");
        waitFor(pj::isFinishing);
        // The review is found by the user's id. Its score is stored as the string "4", matching
        // the fourth star clicked.
        Map<String, Object> review = server.first("reviews", x -> id(u).equals(x.get("uid")));
        assertEquals("4", review.get("score"));
        assertEquals(1, ((List<?>) review.get("imgs")).size());
        // The review's ref is the id of the order_goods line it covers, and that line's is_comment
        // becomes "1".
        assertEquals("1", server.find("order_goods", (String) review.get("ref")).get("is_comment"));

        PingJiaInfoActivity info = open(PingJiaInfoActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                PingJiaInfoActivity.class).putExtra("id", (String) review.get("ref")).putExtra("type", "1"));
        waitFor(() -> "红枣很甜".equals(text(info, R.id.tv_content)));
        // The ticked anonymity box shows the name as the anonymous label instead of the user's
        // nickname.
        assertEquals("匿名用户", text(info, R.id.tv_name));
        // A score of 4 shows star 4 and hides star 5.
        assertEquals(View.VISIBLE, info.findViewById(R.id.img_star4).getVisibility());
        assertEquals(View.GONE, info.findViewById(R.id.img_star5).getVisibility());

        // A freshly opened screen reloads both tabs: one item is still to review and one has moved
        // to the reviewed tab.
        WoDePingJiaActivity again = open(WoDePingJiaActivity.class);
        waitFor(() -> count(tab(again, 0)) == 1 && count(tab(again, 1)) == 1);
        assertEquals("查看评价", textIn(row(tab(again, 1), 0), R.id.tv_dingdanstatus));
    }

    @Test
    public void completedServiceIsReviewedAndJoinsTheProvidersReviews() {
        Map<String, Object> u = login();
        // The provider's uid "9901" is also the order's server_id and the id given to the
        // provider's review list below.
        Map<String, Object> p = server.insert("providers", map("uid", "9901", "type", "1", "real_name", "钱师傅", "user_logo", "",
                "cart_brand", "红旗", "cart_seat", "5"));
        Map<String, Object> job = server.insert("orders", map("uid", id(u), "pid", id(p), "server_id", "9901", "order_type", "1",
                "days", "2", "d_price", "300", "price", "600.00", "order_status", "6"));
        WoDePingJiaActivity mine = open(WoDePingJiaActivity.class);
        // The title's right button opens a popup. Picking the service orders entry switches the
        // list from goods to service orders.
        click(mine, R.id.tv_title_right);
        clickText(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "服务订单");
        waitFor(() -> count(tab(mine, 0)) == 1);
        assertEquals("钱师傅", textIn(row(tab(mine, 0), 0), R.id.tv_itemzuche_name));
        row(tab(mine, 0), 0).performClick();
        PingJiaActivity pj = open(PingJiaActivity.class, started(mine));
        write(pj, 5, "准时靠谱");
        waitFor(pj::isFinishing);
        // Order status "6" becomes "7" once the service is reviewed.
        assertEquals("7", job.get("order_status"));

        MorePingJiaActivity more = open(MorePingJiaActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                MorePingJiaActivity.class).putExtra("tag", "1").putExtra("id", "9901"));
        waitFor(() -> more.mAdapter.getData().size() == 1);
        assertEquals("准时靠谱", more.mAdapter.getData().get(0).getContent());
    }

    @Test
    public void reviewNeedsTextAndStars() throws Exception {
        Map<String, Object> u = login();
        Map<String, Object> o = order(u, "6", "3", 1);
        // The order's goods line is opened directly by its id with type "1", skipping the review
        // list.
        String line = id(server.first("order_goods", x -> id(o).equals(x.get("order_id"))));
        PingJiaActivity pj = open(PingJiaActivity.class, new Intent(RuntimeEnvironment.getApplication(), PingJiaActivity.class)
                .putExtra("id", line).putExtra("type", "1"));
        // Text without a rating is refused with the rating toast.
        write(pj, 0, "不错");
        waitFor(() -> "请选择评分".equals(ShadowToast.getTextOfLatestToast()));
        // A rating with empty text is refused with the content toast.
        write(pj, 3, "");
        assertEquals("请输入评价内容", ShadowToast.getTextOfLatestToast());
        assertFalse(pj.isFinishing());
        // Neither attempt closes the form or marks the goods line as reviewed.
        assertEquals("0", server.find("order_goods", line).get("is_comment"));
    }
}
