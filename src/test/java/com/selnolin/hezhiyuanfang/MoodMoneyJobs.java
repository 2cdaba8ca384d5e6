package com.selnolin.hezhiyuanfang;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selnolin.server.StandInServer;
import com.selnolin.utils.PreferencesUtils;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Map;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

import static org.robolectric.Shadows.shadowOf;

/** Helpers of the tests of jobs I1-I2 and J1-J4. */
abstract class MoodMoneyJobs extends JobTest {

    /** Another user on the server (not logged in). */
    static Map<String, Object> someone(String nickname) {
        // No login or pay password, sex "2", and an empty balance.
        return server.insert("users", StandInServer.map("mobile", newPhone(), "user_nickname", nickname, "sex", "2",
                "account", "0.00"));
    }

    /** The row at an adapter position of a list (a RecyclerView, or a view holding one), laid out tall enough to show all rows. */
    static View row(View list, int position) {
        RecyclerView rv = recycler(list);
        // 1080 by 20000 pixels, exactly, so every row is laid out; an adapter position that is not
        // laid out has no view holder, and the next line would throw a NullPointerException.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 20000);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Pulls a list down to refresh, as a swipe does. */
    static void pullToRefresh(View v) throws Exception {
        if (v instanceof android.support.v4.widget.SwipeRefreshLayout) {
            ((android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener) field(v, "mListener")).onRefresh();
            return;
        }
        // Depth-first; every SwipeRefreshLayout in the tree is refreshed, not only the first.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            pullToRefresh(((ViewGroup) v).getChildAt(i));
        }
    }

    static int count(View list) {
        return recycler(list).getAdapter().getItemCount();
    }

    /**
     * Depth-first; the first RecyclerView found wins, and null when there is none.
     */
    private static RecyclerView recycler(View v) {
        if (v instanceof RecyclerView) {
            return (RecyclerView) v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            RecyclerView found = recycler(((ViewGroup) v).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** Runs what is due on the main looper (ButterKnife takes one click per looper turn). */
    static void idle() {
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Types into the latest dialog's field and presses its button. */
    static void answerDialog(int field, String value, int button) {
        Dialog d = ShadowDialog.getLatestDialog();
        ((TextView) d.findViewById(field)).setText(value);
        d.findViewById(button).performClick();
    }

    /** Enters the pay password in the latest dialog's password grid. */
    static void payPassword(String password) {
        // Child 1 of the grid is the text field; the whole password is set in one go.
        ViewGroup grid = ShadowDialog.getLatestDialog().findViewById(R.id.gpv_dialog_withdraw_pwd);
        ((TextView) grid.getChildAt(1)).setText(password);
    }

    /** A user logged in as the app keeps it after reading the profile (Nonce.PreLogin): balance, pay password set. */
    static Map<String, Object> loginWithAccount() {
        Map<String, Object> me = login();
        // Copies balance and pay password into preferences, where the pay screens read them.
        PreferencesUtils.putString(RuntimeEnvironment.getApplication(), "account", (String) me.get("account"));
        PreferencesUtils.putString(RuntimeEnvironment.getApplication(), "pay_pass", (String) me.get("pay_pass"));
        return me;
    }

    /** A small picture file on the device. */
    static String picture(String name) throws Exception {
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(new byte[] {(byte) 0xFF, (byte) 0xD8, 1, 2, 3});
        }
        return f.getAbsolutePath();
    }

    /** Answers the picture picker that the activity has just started with the given pictures. */
    static void pick(Activity a, String... paths) {
        // Takes the next started Intent, which must be the picker's.
        Intent picker = started(a);
        Intent result = new Intent().putStringArrayListExtra(MultiImageSelectorActivity.EXTRA_RESULT,
                new ArrayList<>(java.util.Arrays.asList(paths)));
        shadowOf(a).receiveResult(picker, Activity.RESULT_OK, result);
    }

    /**
     * The cast is unchecked; a wrong T fails where the caller uses the value.
     */
    @SuppressWarnings("unchecked")
    static <T> T field(Object o, String name) throws Exception {
        Class<?> c = o.getClass();
        // Walks up the class chain to the first class that declares the name; if none does, c
        // becomes null and this throws.
        while (!java.util.Arrays.stream(c.getDeclaredFields()).anyMatch(x -> x.getName().equals(name))) {
            c = c.getSuperclass();
        }
        Field f = c.getDeclaredField(name);
        f.setAccessible(true);
        return (T) f.get(o);
    }
}
