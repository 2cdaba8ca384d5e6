/*
 * Drives the driver and companion application forms under Robolectric against the in-process
 * server, and checks what each submit stores. The static helpers stand in for the pickers the
 * forms start. pickPhotos answers the multi-image selector with fresh files, fromGallery answers
 * the gallery with a one-row cursor, and area confirms the area dialog. Each test logs in, opens a
 * form, fills it, submits, waits for the activity to finish and then reads the server's rows and
 * the user map returned by login.
 */
package com.selnolin.hezhiyuanfang;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.GridView;
import android.widget.ListView;

import com.selnolin.server.StandInServer;

import org.junit.Test;
import org.robolectric.fakes.BaseCursor;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class C5ApplyTest extends DriverTest {

    /**
     * Creates parent directories and writes three bytes so the path points to a real, non-empty
     * file, then returns the same File so callers can chain getPath().
     */
    static File picture(File f) throws Exception {
        f.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(new byte[]{1, 2, 3});
        }
        return f;
    }

    /** Taps the add tile of the photo grid and picks this many pictures. */
    static void pickPhotos(Activity a, int n) throws Exception {
        GridView grid = (GridView) a.findViewById(R.id.gv_zhaopian);
        // The add tile is taken to be the grid's last item, so the click goes to position
        // getCount() - 1. With three photos already shown it would be position 3.
        grid.performItemClick(null, grid.getCount() - 1, 0);
        ArrayList<String> paths = new ArrayList<>();
        for (int i = 0; i < n; i++) paths.add(picture(new File(a.getCacheDir(), "p" + i + ".jpg")).getPath());
        // The selector activity never runs here, so the test takes the intent the form started for
        // a result and answers it with RESULT_OK and the paths under the selector's EXTRA_RESULT
        // key.
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra(MultiImageSelectorActivity.EXTRA_RESULT, paths));
    }

    /** The device's gallery: one picture's row, its path in the _data column. */
    static class Gallery extends BaseCursor {
        final String path;

        Gallery(String path) {
            this.path = path;
        }

        @Override
        public boolean moveToFirst() {
            return true;
        }

        @Override
        public int getColumnIndex(String column) {
            return 0;
        }

        @Override
        public String getString(int column) {
            return path;
        }

        @Override
        public void close() {
        }
    }

    /** Taps the picture, chooses the gallery in the sheet and picks a picture there. */
    static void fromGallery(Activity a, int id, String name) throws Exception {
        click(a, id);
        ListView items = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class);
        // Position 1 of the sheet's list is the entry the helper treats as the gallery.
        items.performItemClick(null, 1, 0);
        Uri uri = Uri.parse("content://gallery/images/" + name);
        // Registers the fake cursor for exactly this content URI, so when the form resolves the
        // returned URI it reads the path of a real file named after the slot, for example
        // licence.jpg in the cache directory.
        shadowOf(a.getContentResolver()).setCursor(uri, new Gallery(picture(new File(a.getCacheDir(), name + ".jpg")).getPath()));
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(uri));
    }

    /** Picks the first province and city in the area wheels. */
    static void area(Activity a) {
        click(a, R.id.tv_quyu);
        // The wheels are waited for before confirming. Confirming without scrolling keeps the
        // first province and city, which the driver test reads back as 北京市北京市.
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.wl_1) != null);
        Dialog d = ShadowDialog.getLatestDialog();
        tap(d.findViewById(R.id.tv_queding));
    }

    @Test
    public void driverApplicationGoesToReview() throws Exception {
        Map<String, Object> me = login();
        ShenQingSiJiActivity a = open(ShenQingSiJiActivity.class);
        type(a, R.id.et_jianjie, "老司机");
        type(a, R.id.et_fuwujiage, "320");
        area(a);
        assertEquals("北京市北京市", text(a, R.id.tv_quyu));
        type(a, R.id.et_pinpai, "红旗H5");
        type(a, R.id.et_techang, "京C00001");
        type(a, R.id.et_zuowei, "5");
        // Submitting before any photo is picked must stop at the photo-count check, with the other
        // fields already valid.
        click(a, R.id.bt_tijiao);
        assertEquals("个人照片最少3张", ShadowToast.getTextOfLatestToast());
        pickPhotos(a, 3);
        fromGallery(a, R.id.img_jiashiz, "licence");
        // Waits until the licence picture is stored in file1 before tapping the car slot, so the
        // second gallery round starts from a settled form.
        waitFor(() -> field(a, "file1") != null);
        fromGallery(a, R.id.img_cheliang, "car");
        // Submitting is only meaningful once the car picture is in file2 and all three grid photos
        // are in mSelectPathtwo.
        waitFor(() -> field(a, "file2") != null && ((List<?>) field(a, "mSelectPathtwo")).size() == 3);
        click(a, R.id.bt_tijiao);
        waitFor(a::isFinishing);
        assertEquals("提交成功，请等待审核", ShadowToast.getTextOfLatestToast());
        // The stored provider row has type 1 for a driver and is_auth 1, meaning pending review.
        // The service_zone is 101, which matches the first area shown as 北京市北京市.
        Map<String, Object> p = server.first("providers", x -> me.get("id").equals(x.get("uid")));
        assertEquals(Arrays.asList("1", "1", "320", "101", "红旗H5"), Arrays.asList(p.get("type"), p.get("is_auth"), p.get("price"),
                p.get("service_zone"), p.get("cart_brand")));
        assertEquals(3, ((List<?>) p.get("imgs")).size());
        // The licence picture must have been uploaded, so its URL lies under the server's upload/
        // directory.
        assertTrue(((String) p.get("drive_img")).startsWith(server.base() + "upload/"));
        // Reads the flag from the user map login returned, after the submit has run.
        assertEquals("1", me.get("is_chauffeur"));
    }

    /**
     * Seeds an approved companion (is_auth 2) whose service_zone 301 must load back as 云南省昆明市.
     * Changing only the price must keep the three stored photo URLs as they are.
     */
    @Test
    public void approvedCompanionEditsPriceAndKeepsPhotos() {
        Map<String, Object> me = login();
        List<String> imgs = Arrays.asList(server.base() + "upload/a.jpg", server.base() + "upload/b.jpg", server.base() + "upload/c.jpg");
        Map<String, Object> p = server.insert("providers", StandInServer.map("uid", me.get("id"), "type", "2", "is_auth", "2",
                "price", "180", "self_intro", "本地向导", "interest", "美食", "speciality", "日语", "service_pid", "3",
                "service_zone", "301", "imgs", new ArrayList<>(imgs)));
        ShenQingBanYouActivity a = open(ShenQingBanYouActivity.class);
        waitFor(() -> text(a, R.id.et_aihao).equals("美食"));
        assertEquals("云南省昆明市", text(a, R.id.tv_quyu));
        assertEquals("我的订单", text(a, R.id.tv_title_right));
        type(a, R.id.et_fuwujiage, "220");
        click(a, R.id.bt_tijiao);
        waitFor(a::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals("220", p.get("price"));
        assertEquals(imgs, p.get("imgs"));
    }

    /**
     * Seeds a companion still under review (is_auth 1) and resubmits with no new pictures. The
     * stored URLs must be sent again, so imgs stays equal while the price becomes 160.
     */
    @Test
    public void companionUnderReviewSendsItsFormAgainWithItsPhotos() {
        Map<String, Object> me = login();
        List<String> imgs = Arrays.asList(server.base() + "upload/d.jpg", server.base() + "upload/e.jpg", server.base() + "upload/f.jpg");
        server.insert("providers", StandInServer.map("uid", me.get("id"), "type", "2", "is_auth", "1",
                "price", "150", "self_intro", "向导", "interest", "爬山", "speciality", "方言", "service_pid", "3",
                "service_zone", "301", "imgs", new ArrayList<>(imgs)));
        ShenQingBanYouActivity a = open(ShenQingBanYouActivity.class);
        waitFor(() -> text(a, R.id.et_aihao).equals("爬山"));
        type(a, R.id.et_fuwujiage, "160");
        area(a);
        click(a, R.id.bt_tijiao);
        waitFor(a::isFinishing);
        Map<String, Object> p = server.first("providers", x -> me.get("id").equals(x.get("uid")));
        assertEquals("160", p.get("price"));
        assertEquals(imgs, p.get("imgs"));
    }

    /**
     * Checks the validation order: the intro is checked first and the photo count later. Nothing
     * reaches the server until three photos are picked.
     */
    @Test
    public void companionApplicationNeedsThreePhotos() throws Exception {
        Map<String, Object> me = login();
        ShenQingBanYouActivity a = open(ShenQingBanYouActivity.class);
        click(a, R.id.bt_tijiao);
        assertEquals("请输入个人介绍", ShadowToast.getTextOfLatestToast());
        type(a, R.id.et_jianjie, "向导");
        type(a, R.id.et_fuwujiage, "99");
        area(a);
        type(a, R.id.et_aihao, "爬山");
        type(a, R.id.et_techang, "方言");
        click(a, R.id.bt_tijiao);
        assertEquals("请上传个人照片最少3张", ShadowToast.getTextOfLatestToast());
        assertNull(server.first("providers", x -> me.get("id").equals(x.get("uid"))));
        pickPhotos(a, 3);
        waitFor(() -> ((List<?>) field(a, "mSelectPathtwo")).size() == 3);
        click(a, R.id.bt_tijiao);
        waitFor(a::isFinishing);
        Map<String, Object> p = server.first("providers", x -> me.get("id").equals(x.get("uid")));
        // Type 2 marks a companion, and is_auth 1 again means pending review.
        assertEquals(Arrays.asList("2", "1", "爬山", "方言"), Arrays.asList(p.get("type"), p.get("is_auth"), p.get("interest"), p.get("speciality")));
        assertEquals("1", me.get("is_traveller"));
    }
}
