/*
 * Checks the app's resources in two sweeps, collecting every failure in faults so that one run
 * reports them all. The first sweep inflates each layout under AppTheme into a FrameLayout and
 * measures it. The second finds each class that has a generated $$ViewBinder in target/classes and
 * starts it as an activity, or adds it as a fragment to a host. Whenever butterknife reports a
 * "Required view" it can't find, that message is recorded. check decides whether a failure came
 * from the binder or from earlier code.
 */
package com.selnolin.hezhiyuanfang;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import butterknife.ButterKnife;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Every layout inflates under the app theme, and every screen's layout has the ids its butterknife binder requires. */
public class ResourcesTest extends JobTest {

    /**
     * Each entry is the layout or class name plus the error, and both tests expect the list to
     * stay empty.
     */
    private final List<String> faults = new ArrayList<>();

    @Test
    public void everyLayoutInflatesAndMeasures() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).create().get();
        host.setTheme(R.style.AppTheme);
        // Each public static int field of R.layout is one layout id, read with getInt(null).
        for (Field f : R.layout.class.getFields()) {
            try {
                FrameLayout parent = new FrameLayout(host);
                LayoutInflater.from(host).inflate(f.getInt(null), parent, true); // attached, so <merge> roots inflate too
                // Measured 1080 wide exactly and at most 1920 tall, so errors that only appear
                // during measuring are caught too.
                parent.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
            } catch (Exception e) {
                // Records the error and moves on to the next layout instead of stopping.
                faults.add(f.getName() + ": " + e);
            }
        }
        assertEquals(Collections.emptyList(), faults);
    }

    @Test
    public void everyBoundScreenFindsTheIdsItsBinderRequires() throws Exception {
        login();
        List<Class<?>> bound = boundClasses();
        // Guards against a scan that finds few or no binders, which would let the test pass with
        // nothing checked.
        assertTrue(bound.size() > 100);
        for (Class<?> type : bound) {
            if (Activity.class.isAssignableFrom(type)) {
                // Only built here; create runs inside check, so its failures are caught and
                // sorted.
                ActivityController<? extends Activity> c = Robolectric.buildActivity(type.asSubclass(Activity.class),
                        new Intent(RuntimeEnvironment.getApplication(), type));
                check(type, () -> c.create(), () -> ButterKnife.bind(c.get()), c.get());
            } else if (Fragment.class.isAssignableFrom(type)) {
                Fragment fragment = (Fragment) type.newInstance();
                FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
                // commitNow adds the fragment synchronously, so its view exists when the binder
                // runs on it.
                check(type, () -> host.getSupportFragmentManager().beginTransaction()
                        .add(android.R.id.content, fragment).commitNow(), () -> ButterKnife.bind(fragment, fragment.getView()), host);
            }
        }
        settle();
        assertEquals(Collections.emptyList(), faults);
    }

    /** Runs start; if it failed otherwise than in the binder after the layout was set, runs the binder on that layout. */
    private void check(Class<?> type, Runnable start, Runnable bind, Activity shown) {
        // Example: create throws an NPE after setContentView. content then has children, so bind
        // runs on that layout. If bind throws a "Required view" error, that message is recorded;
        // if it succeeds, nothing is recorded.
        try {
            start.run();
        } catch (RuntimeException e) {
            // Butterknife's own error during start is recorded directly.
            if (requiredView(e) != null) {
                faults.add(type.getName() + ": " + requiredView(e));
                return;
            }
            ViewGroup content = (ViewGroup) shown.findViewById(android.R.id.content);
            try {
                // An empty content means no layout was set, so there is nothing to bind.
                // Rethrowing e sends it to the catch below, where it is recorded as failing before
                // the binder.
                if (content.getChildCount() == 0) throw e;
                bind.run();
            } catch (RuntimeException again) {
                faults.add(type.getName() + (requiredView(again) != null ? ": " + requiredView(again)
                        : ": failed before its binder ran: " + e));
            }
        }
    }

    /** Butterknife's message for a missing view ("Required view '...' with ID ... for field '...'"), or null. */
    private static String requiredView(Throwable e) {
        // Walks the cause chain, because the butterknife exception can arrive wrapped in another
        // exception. String.valueOf turns a null message into "null", which never matches.
        for (; e != null; e = e.getCause()) {
            if (e instanceof IllegalStateException && String.valueOf(e.getMessage()).startsWith("Required view")) {
                return e.getMessage();
            }
        }
        return null;
    }

    /** The app's classes that have a generated butterknife binder. */
    private static List<Class<?>> boundClasses() throws Exception {
        // Relative to the working directory, so the test expects to run from the module root where
        // the compiled classes are.
        Path root = Paths.get("target", "classes");
        try (Stream<Path> files = Files.walk(root)) {
            // Example: com/selnolin/hezhiyuanfang/MainActivity$$ViewBinder.class becomes
            // com.selnolin.hezhiyuanfang.MainActivity. A nested class keeps its $ and stays a
            // valid binary name for Class.forName. Sorting keeps the order of faults stable from
            // run to run.
            List<String> names = files.map(p -> root.relativize(p).toString())
                    .filter(n -> n.endsWith("$$ViewBinder.class"))
                    .map(n -> n.substring(0, n.length() - "$$ViewBinder.class".length()).replace(File.separatorChar, '.'))
                    .sorted().collect(Collectors.toList());
            List<Class<?>> types = new ArrayList<>();
            for (String n : names) types.add(Class.forName(n));
            return types;
        }
    }
}
