package com.selnolin.hezhiyuanfang;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;


import com.selnolin.server.ShopApi;
import com.selnolin.server.StandInServer;

import org.robolectric.shadows.ShadowDialog;


import java.util.Map;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/** Helpers of the shop tests (E1-E8): rows of lists, dialogs, orders made through the server's own endpoints. */
abstract class ShopJob extends JobTest {



    /** The text of view id in row pos of a list or grid, as its adapter draws it. */
    static String rowText(AdapterView<?> list, int pos, int id) {
        // A null convertView makes the adapter build a fresh row for pos.
        View row = list.getAdapter().getView(pos, null, list);
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The RecyclerView inside a RefreshRecyclerView. */
    static RecyclerView recycler(View root) {
        return find(root, RecyclerView.class);
    }


    /** Row pos of a recycler, laid out. */
    static View row(View list, int pos) {
        RecyclerView rv = recycler(list);
        // 8000 px tall lays out many rows at once. findViewHolderForAdapterPosition is null for a
        // row not laid out, which fails here.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 8000);
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }

    /** Rows of a recycler, less the footer that follows them. */
    static int count(View list) {
        // The adapter's last item is the footer. max keeps an adapter with no items at 0 rather
        // than -1.
        return Math.max(0, recycler(list).getAdapter().getItemCount() - 1);
    }

    static String textIn(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Clicks the view showing this text, e.g. a dialog button. */
    static boolean clickText(View root, String text) {
        // Depth first, and the first match that consumes the click wins. A matching view without a
        // click listener returns false, so the search goes on.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root.performClick();
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (clickText(((ViewGroup) root).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    static View dialog() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** Runs an endpoint of the server as a request would. */
    static Object call(String endpoint, Object... kv) throws Exception {
        StandInServer.Req r = new StandInServer.Req();
        // Pairs of key and value. An odd trailing key is dropped, and values are stringified, so 2
        // becomes "2" and null becomes "null".
        for (int i = 0; i + 1 < kv.length; i += 2) {
            r.p.put((String) kv[i], String.valueOf(kv[i + 1]));
        }
        // Holds server's monitor while the handler runs, so the call does not interleave with
        // other code that locks server.
        synchronized (server) {
            // An endpoint name missing from routes fails here with a NullPointerException.
            return server.routes.get(endpoint).handle(r);
        }
    }

    static String id(Map<String, Object> row) {
        return (String) row.get("id");
    }

    static Map<String, Object> address(Map<String, Object> u) {
        // Every call inserts a new address row.
        return server.insert("addresses", StandInServer.map("uid", id(u), "name", "王五", "mobile", "13800000000",
                "province_name", "浙江省", "city_name", "杭州市", "district_name", "", "address", "文三路1号"));
    }

    /** An order of the user, bought at once: status "1" unpaid, "2" paid, "5" shipped, "6" received. */
    static Map<String, Object> order(Map<String, Object> u, String status, String goodsId, int n) throws Exception {
        // Status "1" pays with pay_type 2 and every other status with 3. Any status besides "1" is
        // therefore at least paid.
        call("payShopOrder", "uid", id(u), "type", 2, "ids", goodsId, "goods_num", n, "aid", id(address(u)),
                "pay_type", "1".equals(status) ? 2 : 3, "pay_pass", u.get("pay_pass"));
        // The user's last shop_orders row is taken as the one just made. get() throws if the user
        // has none.
        Map<String, Object> o = server.where("shop_orders", x -> id(u).equals(x.get("uid"))).stream().reduce((a, b) -> b).get();
        if ("5".equals(status) || "6".equals(status)) {
            ShopApi.ship(server, id(o), "SF", "顺丰速运", "SF" + id(o));
        }
        if ("6".equals(status)) {
            // Only "6" confirms receipt, after the shipping step it shares with "5".
            call("actOrder", "order_id", id(o), "type", 2);
        }
        return o;
    }
}
