package com.selnolin.hezhiyuanfang;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selnolin.recycle.RecyclerAdapter;
import com.selnolin.server.StandInServer;

import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/** Helpers of the route, travel-note and event tests (F1-F3, G1-G4): rows of the app's RefreshRecyclerView lists. */
public abstract class TravelJobTest extends JobTest {

    /** The RecyclerView inside a view, laid out so that its rows exist (and a load-more that this asks for, run). */
    static RecyclerView list(View root) {
        // Depth first: the first RecyclerView under root wins.
        if (root instanceof RecyclerView) {
            RecyclerView rv = (RecyclerView) root;
            // 10000 px tall binds every row at once. The idle then runs what the layout posted,
            // such as a load-more when the end was reached.
            rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(10000, View.MeasureSpec.EXACTLY));
            rv.layout(0, 0, 1080, 10000);
            shadowOf(getMainLooper()).idle();
            return rv;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                RecyclerView rv = list(((ViewGroup) root).getChildAt(i));
                if (rv != null) {
                    return rv;
                }
            }
        }
        // Null when root holds no RecyclerView. rows and row then fail with a
        // NullPointerException.
        return null;
    }

    static List<?> rows(View root) {
        // Only valid for lists whose adapter is the app's RecyclerAdapter.
        return ((RecyclerAdapter<?>) list(root).getAdapter()).getData();
    }

    static List<?> rows(Activity a, int id) {
        return rows(a.findViewById(id));
    }

    static View row(View root, int position) {
        // The holder is null for a position beyond the rows laid out.
        return list(root).findViewHolderForAdapterPosition(position).itemView;
    }

    static String rowText(Activity a, int listId, int position, int textId) {
        return ((TextView) row(a.findViewById(listId), position).findViewById(textId)).getText().toString();
    }

    static void clickRow(Activity a, int listId, int position) {
        row(a.findViewById(listId), position).performClick();
    }


    /** The first view under root (the latest dialog's, when null) of this type, or with this text. */
    @SuppressWarnings("unchecked")
    static <T extends View> T find(View root, Class<T> type, String text) {
        if (root == null) {
            root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        }
        // When text is given, type must be TextView or a subclass, or the cast throws.
        if (type.isInstance(root) && (text == null || ((TextView) root).getText().toString().equals(text))) {
            return (T) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T v = find(((ViewGroup) root).getChildAt(i), type, text);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }

    /** Clicks the button with this text in the latest dialog. */
    static void clickInDialog(String text) {
        find(null, TextView.class, text).performClick();
    }

    /** A travel note of this user as addTravel stores it; is_check 0 waits for review, 1 approved, 2 refused. */
    static Map<String, Object> note(Map<String, Object> author, String title, String check, String parent) {
        // cause is filled only for a refused note (check "2"). Every call inserts a new row.
        return server.insert("travels", StandInServer.map("uid", author.get("id"), "parent_id", parent, "title", title,
                "content", title + "，一路风景。", "digest", title, "cover", "", "imgs", new ArrayList<String>(), "is_check", check,
                "cause", "2".equals(check) ? "图片不清晰" : "", "look_num", "0", "do_comment_id", "1", "create_time", "2024-06-01 10:00"));
    }

    /** An event of the test's own, open until 2099 (free_rank_id 0: nobody takes part for free). */
    static Map<String, Object> event(String title, String price, int places, String freeRank) {
        return server.insert("activities", StandInServer.map("title", title, "cover", "", "imgs", new ArrayList<String>(),
                "price", price, "number", String.valueOf(places), "expire_time", "2099-12-31", "free_rank_id", freeRank,
                "free_rank_name", "金卡会员", "content", "<p>" + title + "</p>", "share_url", ""));
    }

    /** A sign-up as applyOrder stores it (order_status 1 unpaid, 2 paid), made minutesAgo minutes ago. */
    static Map<String, Object> signUp(Map<String, Object> user, Map<String, Object> event, String status, int minutesAgo,
                                      String... names) {
        List<Map<String, Object>> detail = new ArrayList<>();
        for (String name : names) {
            detail.add(StandInServer.map("real_name", name, "id_card", "110101199001011234", "card_id", "1", "card_name", "身份证"));
        }
        // Exact decimal: price "99.50" with two names gives "199.00".
        String total = new java.math.BigDecimal((String) event.get("price")).multiply(new java.math.BigDecimal(names.length)).toPlainString();
        return server.insert("activity_orders", StandInServer.map("uid", user.get("id"), "a_id", event.get("id"),
                "activity_mobile", user.get("mobile"), "num", String.valueOf(names.length), "price", event.get("price"),
                "total_price", total, "order_status", status, "pay_type", "2".equals(status) ? "余额支付" : "", "detail", detail,
                "order_create_time", "2024-06-01 10:00", "created", System.currentTimeMillis() - minutesAgo * 60000L,
                "order_no", "HD" + System.nanoTime()));
    }

    /** Types the pay password into the latest dialog's password grid. */
    static void typePayPassword(String password) {
        // The first EditText in the latest dialog. Idling lets work posted by its text watchers
        // run.
        find(null, android.widget.EditText.class, null).setText(password);
        shadowOf(getMainLooper()).idle();
    }
}
