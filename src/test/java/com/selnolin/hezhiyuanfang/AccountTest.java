package com.selnolin.hezhiyuanfang;

import android.app.Activity;
import android.view.View;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/** Helpers of the account tests (jobs A2-A8). */
public abstract class AccountTest extends JobTest {



    /** Types the phone, asks for a code and waits until the screen counts down. */
    protected static void sendCode(Activity a, int phoneField, String phone) {
        type(a, phoneField, phone);
        click(a, R.id.tv_huoquyzm);
        // Returns only once the label shows 秒, so the code is not looked up before the countdown
        // has started.
        waitFor(() -> text(a, R.id.tv_huoquyzm).contains("秒"));
    }

    /** The last code the server sent to the phone, as its owner reads it in the SMS. */
    protected static String code(String phone) {
        List<Map<String, Object>> sent = server.where("sms_codes", r -> phone.equals(r.get("mobile")));
        // Only the newest row is read, so asking twice yields the second code; with no row for the
        // phone, get(-1) throws.
        return (String) sent.get(sent.size() - 1).get("code");
    }

    protected static Map<String, Object> user(String phone) {
        return server.first("users", r -> phone.equals(r.get("mobile")));
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Waits until the answer to a request is shown as a toast. */
    protected static void waitToast(String text) {
        waitFor(() -> text.equals(toast()));
    }

    /** Clicks the view showing the text in the latest dialog. */
    protected static void clickInDialog(String text) {
        // Needs a dialog to have been shown; the text is searched in that dialog's own window, not
        // the activity's.
        View v = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
        v.performClick();
    }

}
