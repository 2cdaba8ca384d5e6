package com.selnolin.hezhiyuanfang;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selnolin.server.StandInServer;
import com.selnolin.utils.PreferencesUtils;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicInteger;

import static org.robolectric.Shadows.shadowOf;
import static android.os.Looper.getMainLooper;

/**
 * Base of the job tests: one stand-in server for the test run, HttpIp pointed at it before the app loads.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class JobTest {

    protected static final StandInServer server;
    /**
     * Counts up across every test of the run, so phone numbers never repeat.
     */
    private static final AtomicInteger phones = new AtomicInteger(100);
    private static final List<Activity> opened = new ArrayList<>();

    static {
        try {
            server = new StandInServer(0);
        } catch (Exception e) {
            // If the server cannot start, the class fails to load and every test in it errors.
            throw new RuntimeException(e);
        }
        // Set in the static initializer, so it is in place before any test opens a screen.
        System.setProperty("hezhiyuanfang.server", server.base());
    }

    /** Butterknife ignores clicks until a post of its own runs; a test that ended before it ran leaves it off. */
    @Before
    public void enableClicks() throws Exception {
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        // The field is static, so it is set with no instance.
        enabled.setBoolean(null, true);
    }

    /** Runs the main looper until the condition holds, or fails after ten seconds. */
    protected static void waitFor(Callable<Boolean> condition) {
        // Deadline of 10000 ms from now.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // Runs posted work before each check, so answers that have arrived reach the views.
            shadowOf(getMainLooper()).idle();
            try {
                if (Boolean.TRUE.equals(condition.call())) {
                    return;
                }
            } catch (Exception ignored) {
                // not there yet
            }
            if (System.currentTimeMillis() > end) {
                // The server's log shows which requests arrived, which helps explain what never
                // came.
                throw new AssertionError("timed out; server saw: " + server.log);
            }
            try {
                // Gives server threads and responses time to arrive between checks.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Lets requests in flight finish and their answers arrive. */
    protected static void settle() {
        // Fifteen rounds of idle and a 20 ms sleep, about 300 ms in all.
        for (int i = 0; i < 15; i++) {
            shadowOf(getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        // Delivers whatever arrived during the last sleep.
        shadowOf(getMainLooper()).idle();
    }

    protected static <T extends Activity> T open(Class<T> type) {
        return open(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    protected static <T extends Activity> T open(Class<T> type, Intent intent) {
        T screen = Robolectric.buildActivity(type, intent).setup().get();
        // Kept so that closeWindows can detach it after the test.
        opened.add(screen);
        return screen;
    }

    /** Takes the windows of the screens a test opened away, so that none is laid out again in the next test. */
    @After
    public void closeWindows() {
        for (Activity screen : opened) {
            View decor = screen.getWindow().getDecorView();
            // Only windows still attached are removed.
            if (decor.isAttachedToWindow()) {
                screen.getWindowManager().removeViewImmediate(decor);
            }
        }
        // Emptied so that the next test starts with no screens.
        opened.clear();
    }

    /** The Intent of the Activity that the given one started last, or null. */
    protected static Intent started(Activity from) {
        // Each call takes the Intent off the queue, so it can be read only once.
        return shadowOf(from).getNextStartedActivity();
    }

    protected static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    protected static void type(Activity a, int id, String value) {
        ((TextView) a.findViewById(id)).setText(value);
    }

    /** Clicks and lets the click's own posts run, so that butterknife takes the next click too. */
    protected static void click(Activity a, int id) {
        View v = a.findViewById(id);
        v.performClick();
        // Lets butterknife's post run, which turns clicks back on.
        shadowOf(getMainLooper()).idle();
    }

    /** The first view of this type in a view tree, or null. */
    protected static <T> T find(View root, Class<T> type) {
        // The root itself counts; the search is depth-first, children in order.
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T v = find(((ViewGroup) root).getChildAt(i), type);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }

    /** The first view in a view tree that shows this text, or null. */
    protected static View find(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = find(((ViewGroup) root).getChildAt(i), text);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }

    /** What the server answers for a GET of this address. */
    protected static byte[] fetch(String url) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream in = new URL(url).openStream()) {
            byte[] buf = new byte[4096];
            // Stops at the end of the stream, where read returns -1.
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
        }
        return out.toByteArray();
    }

    /** A new phone number for each call, so tests never share a user. */
    protected static String newPhone() {
        // Zero-padded to eight digits: the first call gives 13900000101.
        return "139" + String.format("%08d", phones.incrementAndGet());
    }

    /** Makes a user on the server and stores it as logged in, as Nonce.PreLogin and LoginActivity do. */
    protected static Map<String, Object> login() {
        // Every login makes a fresh user with 1000.00 in the account and pay password 123456;
        // tests assert against these values.
        Map<String, Object> u = server.insert("users", StandInServer.map("mobile", newPhone(), "login_pass", "abc123",
                "pay_pass", "123456", "user_nickname", "旅人", "account", "1000.00", "is_auth", "2"));
        PreferencesUtils.putString(RuntimeEnvironment.getApplication(), "id", (String) u.get("id"));
        PreferencesUtils.putString(RuntimeEnvironment.getApplication(), "mobile", (String) u.get("mobile"));
        // The login flag is stored as an int, not a string.
        PreferencesUtils.putInt(RuntimeEnvironment.getApplication(), "login", 1);
        return u;
    }
}
