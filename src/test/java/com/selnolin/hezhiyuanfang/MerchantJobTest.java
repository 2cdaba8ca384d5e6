package com.selnolin.hezhiyuanfang;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;

import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.model.LatLng;
import com.selnolin.share.Datas;
import com.selnolin.wheelview.WheelView;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Helpers of the merchant job tests (D1-D4). */
public abstract class MerchantJobTest extends JobTest {

    /** A test that ended right after a butterknife click leaves all such clicks off; turn them back on. */
    @Before
    public void clicksOn() throws Exception {
        Field f = DebouncingOnClickListener.class.getDeclaredField("enabled");
        f.setAccessible(true);
        f.set(null, true);
    }

    /** Only a web browser can open a map link: the map app is not installed. */
    protected static void browserOnly(Activity a) {
        ComponentName browser = new ComponentName(a.getPackageName(), "Browser");
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addCategory(Intent.CATEGORY_DEFAULT);
        web.addDataScheme("https");
        shadowOf(a.getPackageManager()).addActivityIfNotPresent(browser);
        shadowOf(a.getPackageManager()).addIntentFilterForActivity(browser, web);
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
    }

    /** The next Intent the activity started for the given screen (null: an implicit Intent), skipping others. */
    protected static Intent startedOf(Activity from, Class<?> type) {
        for (Intent i = started(from); i != null; i = started(from)) {
            if (type == null ? i.getComponent() == null
                    : i.getComponent() != null && type.getName().equals(i.getComponent().getClassName())) {
                return i;
            }
        }
        throw new AssertionError((type == null ? "implicit intent" : type.getSimpleName()) + " was not started");
    }

    /**
     * Clicks, then runs the main looper: butterknife's click listener turns all clicks off until a message it posts
     * has run, and a test ending before that would leave the next test's clicks dead.
     */
    protected static void click(Activity a, int id) {
        click(a.getWindow().getDecorView(), id);
    }

    protected static void click(View root, int id) {
        root.findViewById(id).performClick();
        shadowOf(getMainLooper()).idle();
    }

    /** The text of each view with this id under root, in layout order. */
    protected static List<String> texts(View root, int id) {
        List<String> out = new ArrayList<>();
        collect(root, id, out);
        return out;
    }

    private static void collect(View v, int id, List<String> out) {
        if (v.getId() == id && v instanceof TextView) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), id, out);
            }
        }
    }

    /** The first RecyclerView under root. */
    protected static RecyclerView recycler(View root) {
        return (RecyclerView) find(root, RecyclerView.class);
    }

    /** The home tab's 门店搜索 opens the map with the located position. */
    protected static FujinshangjiamapActivity openMap() {
        MainActivity main = open(MainActivity.class);
        waitFor(() -> Datas.DINGWEWICITY != null);
        click(main, R.id.ll_ss);
        FujinshangjiamapActivity map = open(FujinshangjiamapActivity.class, startedOf(main, FujinshangjiamapActivity.class));
        waitFor(() -> map.luXianM != null && map.fenlei != null);
        return map;
    }

    /** Opens a wheel picker from the field, turns the given wheel to the item and confirms. */
    protected static void pick(Activity a, int field, int wheel, int item) {
        Dialog before = ShadowDialog.getLatestDialog();
        click(a, field);
        waitFor(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().findViewById(R.id.wl_1) != null);
        Dialog d = ShadowDialog.getLatestDialog();
        ((WheelView) d.findViewById(wheel)).setCurrentItem(item);
        click(d.getWindow().getDecorView(), R.id.tv_queding);
    }

    /** Opens the location picker from the field, saves the position it shows and hands the result back. */
    protected static void locate(Activity form, int field) {
        locate(form, field, null);
    }

    /** The same, the user first dragging the map to the given point (null: left where it opens). */
    protected static void locate(Activity form, int field, LatLng to) {
        click(form, field);
        Intent it = startedOf(form, XuanZeDiZhiActivity.class);
        XuanZeDiZhiActivity picker = open(XuanZeDiZhiActivity.class, it);
        settle();
        if (to != null) {
            picker.mapView.getMap().setMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().target(to).zoom(15).build()));
            settle();
        }
        click(picker, R.id.tv_title_right);
        assertTrue(picker.isFinishing());
        shadowOf(form).receiveResult(it, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    /** Small picture files, named after the given word. */
    protected static ArrayList<String> pictures(String word, int n) throws Exception {
        ArrayList<String> paths = new ArrayList<>();
        for (int i = 1; i <= n; i++) {
            File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), word + System.nanoTime() + "_" + i + ".jpg");
            try (FileOutputStream out = new FileOutputStream(f)) {
                out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3, (byte) 0xFF, (byte) 0xD9});
            }
            paths.add(f.getPath());
        }
        return paths;
    }

    /** Taps the grid's "add" tile and returns the pictures from the picker. */
    protected static void addPictures(Activity form, AdapterView<?> grid, ArrayList<String> paths) {
        grid.performItemClick(null, grid.getAdapter().getCount() - 1, 0);
        Intent it = startedOf(form, MultiImageSelectorActivity.class);
        shadowOf(form).receiveResult(it, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra(MultiImageSelectorActivity.EXTRA_RESULT, paths));
    }

    /** Chooses an item of the action sheet shown last. */
    protected static void chooseInSheet(int item) {
        ListView list = (ListView) find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class);
        list.performItemClick(null, item, item);
        shadowOf(getMainLooper()).idle();
    }


    /** A private field of a screen, for state that no view shows (pictures still being compressed). */
    protected static Object field(Object o, String name) throws Exception {
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    /** Stands for the device's media store, which hands out an address for a camera's output file. */
    public static class MediaStand extends ContentProvider {
        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            Bundle out = new Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(arg)));
            return out;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri u, String[] p, String s, String[] a, String o) {
            return null;
        }

        @Override
        public String getType(Uri u) {
            return null;
        }

        @Override
        public Uri insert(Uri u, ContentValues v) {
            return null;
        }

        @Override
        public int delete(Uri u, String s, String[] a) {
            return 0;
        }

        @Override
        public int update(Uri u, ContentValues v, String s, String[] a) {
            return 0;
        }
    }
}
