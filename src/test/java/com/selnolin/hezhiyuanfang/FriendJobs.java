package com.selnolin.hezhiyuanfang;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.selnolin.server.StandInServer;

import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Helpers of the friend, chat and group tests (H1-H4): finding rows by their text and tapping them. */
public abstract class FriendJobs extends JobTest {

    /** Another user on the server (not logged in). */
    protected static Map<String, Object> user(String nickname, Object... more) {
        Map<String, Object> u = StandInServer.map(more);
        u.put("mobile", newPhone());
        u.put("user_nickname", nickname);
        // sex is "1" unless the caller passed one in more.
        u.put("sex", u.containsKey("sex") ? u.get("sex") : "1");
        return server.insert("users", u);
    }

    protected static String id(Map<String, Object> row) {
        return (String) row.get("id");
    }

    /** The texts shown by the views with this id under root, in screen order. */
    protected static List<String> texts(View root, int id) {
        List<String> out = new ArrayList<>();
        for (View v : all(root)) {
            // Only shown views count, in tree order with parents first. A matching id on a view
            // that is not a TextView throws ClassCastException.
            if (v.getId() == id && v.isShown()) {
                out.add(((TextView) v).getText().toString());
            }
        }
        return out;
    }

    protected static List<String> texts(Activity a, int id) {
        return texts(a.getWindow().getDecorView(), id);
    }

    /** The shown TextView with exactly this text, or null. */
    protected static TextView find(View root, String text) {
        for (View v : all(root)) {
            // Returns the first match in tree order, so duplicate texts resolve to the earlier
            // view.
            if (v instanceof TextView && v.isShown() && text.equals(((TextView) v).getText().toString())) {
                return (TextView) v;
            }
        }
        return null;
    }

    /** The list row (RecyclerView item) that holds the text. */
    protected static View row(Activity a, String text) {
        View v = find(a.getWindow().getDecorView(), text);
        // Climbs to the direct child of the RecyclerView. The text must be shown inside a list
        // row, otherwise v is null or the climb leaves the view tree.
        while (!(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    /** Taps the view with this text in the latest dialog: a list item or a button. */
    protected static void tapInDialog(String text) {
        // Settling first lets the dialog open; settling afterwards lets the tap's effects run.
        settle();
        View v = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
        // A list item must go through performItemClick, because the item listener belongs to the
        // AdapterView and performClick on the row would not reach it.
        if (v.getParent() instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) v.getParent();
            int pos = list.getPositionForView(v);
            list.performItemClick(v, pos, list.getItemIdAtPosition(pos));
        } else {
            v.performClick();
        }
        settle();
    }

    /**
     * Pre-order walk, with the root first.
     */
    private static List<View> all(View root) {
        List<View> out = new ArrayList<>();
        out.add(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                out.addAll(all(((ViewGroup) root).getChildAt(i)));
            }
        }
        return out;
    }
}
