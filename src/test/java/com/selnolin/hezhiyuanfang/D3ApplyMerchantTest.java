/*
 * Tests the merchant application form ShenQingShangJiaActivity: a full submission, local
 * validation, editing an approved merchant's phone, and refusal while a review is pending.
 * filledForm fills everything except pictures. photos adds shop pictures through the grid and
 * takes the licence and storefront pictures through a simulated camera. application finds the
 * user's merchants row with source 0.
 */
package com.selnolin.hezhiyuanfang;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import com.selnolin.server.StandInServer;
import com.selnolin.utils.PreferencesUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class D3ApplyMerchantTest extends MerchantJobTest {

    /** Fills every text field, the category (住宿), the first area and the location. */
    private static ShenQingShangJiaActivity filledForm() {
        ShenQingShangJiaActivity form = open(ShenQingShangJiaActivity.class);
        type(form, R.id.et_shangjiaming, "胡同里客栈");
        type(form, R.id.et_jianjie, "老院子改的客栈。");
        // Index 1 of the category wheel is read back as 住宿 in the full-submission test.
        pick(form, R.id.tv_leixing, R.id.wl_1, 1);
        pick(form, R.id.tv_quyu, R.id.wl_2, 0);
        locate(form, R.id.tv_jingweidu);
        type(form, R.id.et_dizhi, "东城区帽儿胡同5号");
        type(form, R.id.et_dianhua, "13900001111");
        type(form, R.id.et_ghdianhua, "010-64000000");
        return form;
    }

    private static Map<String, Object> application(String uid) {
        return server.first("merchants", r -> uid.equals(r.get("uid")) && "0".equals(r.get("source")));
    }

    /** Takes a photo for the licence or storefront slot with the camera, which writes it to its reserved file. */
    private static void camera(ShenQingShangJiaActivity form, int slot, int photo) throws Exception {
        // Registers MediaStand under the MediaStore authority before the camera slot is tapped.
        Robolectric.setupContentProvider(MediaStand.class, MediaStore.AUTHORITY);
        click(form, slot);
        // Item 0 of the sheet is the camera path here.
        chooseInSheet(0);
        Intent it = startedOf(form, null);
        // Writes a few bytes to photo<n>.jpg in external storage. The result then carries no data,
        // so the form must read the picture from that file.
        File f = new File(Environment.getExternalStorageDirectory(), "photo" + photo + ".jpg");
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, 7, (byte) 0xFF, (byte) 0xD9});
        }
        shadowOf(form).receiveResult(it, Activity.RESULT_OK, null);
    }

    private static void photos(ShenQingShangJiaActivity form, int shop) throws Exception {
        addPictures(form, form.griviewMaifang, pictures("shop", shop));
        waitFor(() -> ((List<?>) field(form, "mSelectPathtwo")).size() == shop);
        // The licence and storefront shots take consecutive numbers starting at the stored num
        // preference minus 2. If num were 5, they would write photo3.jpg and photo4.jpg.
        int first = PreferencesUtils.getInt(RuntimeEnvironment.getApplication(), "num") - 2;
        camera(form, R.id.img_yingyezhizhao, first);
        camera(form, R.id.img_mentouzhao, first + 1);
        // Both camera results must have set file1 and file2 before the form is submitted.
        waitFor(() -> field(form, "file1") != null && field(form, "file2") != null);
    }

    @Test
    public void applicationWithLicenceStorefrontAndPhotosGoesToReview() throws Exception {
        Map<String, Object> user = login();
        String uid = (String) user.get("id");
        ShenQingShangJiaActivity form = filledForm();
        assertEquals("住宿", text(form, R.id.tv_leixing));
        photos(form, 3);
        click(form, R.id.tv_title_right);
        waitFor(form::isFinishing);
        assertEquals("提交成功，请等待审核", ShadowToast.getTextOfLatestToast());
        Map<String, Object> a = application(uid);
        assertEquals("胡同里客栈", a.get("mer_name"));
        assertEquals("010-64000000", a.get("tel"));
        assertEquals("住宿", a.get("cat_name"));
        assertEquals(text(form, R.id.tv_quyu), a.get("service_name"));
        assertEquals("1", a.get("is_auth"));
        assertEquals(3, ((List<?>) a.get("imgs")).size());
        // The licence picture is stored as a .jpg path. The user map's is_merchant flag is read
        // after the submit.
        assertTrue(((String) a.get("license_img")).endsWith(".jpg"));
        assertEquals("1", user.get("is_merchant"));
    }

    @Test
    public void emptyNameAndTooFewPhotosOrNoLicenceAreCaughtBeforeSending() throws Exception {
        String uid = (String) login().get("id");
        ShenQingShangJiaActivity empty = open(ShenQingShangJiaActivity.class);
        // An untouched form stops first at the name check.
        click(empty, R.id.tv_title_right);
        assertEquals("请输入名称", ShadowToast.getTextOfLatestToast());

        ShenQingShangJiaActivity form = filledForm();
        addPictures(form, form.griviewMaifang, pictures("few", 2));
        waitFor(() -> ((List<?>) field(form, "mSelectPathtwo")).size() == 2);
        click(form, R.id.tv_title_right);
        // Two shop pictures fail the photo check. Three pass it, and the missing licence is caught
        // next.
        assertEquals("请上传照片", ShadowToast.getTextOfLatestToast());
        addPictures(form, form.griviewMaifang, pictures("more", 3));
        waitFor(() -> ((List<?>) field(form, "mSelectPathtwo")).size() == 3);
        click(form, R.id.tv_title_right);
        assertEquals("请上传营业执照", ShadowToast.getTextOfLatestToast());
        // Settling first lets any pending request run, so the null check proves nothing was sent.
        settle();
        assertNull(application(uid));
    }

    @Test
    public void anApprovedMerchantChangesItsPhoneInTheEditDialog() {
        String uid = (String) login().get("id");
        List<String> imgs = new ArrayList<>();
        for (int i = 1; i <= 3; i++) {
            imgs.add(server.base() + "img/shop" + i + ".jpg");
        }
        // Seeds an approved merchant (is_auth 2) with three photo URLs. Changing the phone in the
        // edit dialog must leave the photo list intact.
        Map<String, Object> shop = server.insert("merchants", StandInServer.map("uid", uid, "source", "0", "is_auth", "2",
                "mer_name", "胡同里客栈", "intro", "老院子", "cat_name", "住宿", "service_name", "北京市北京市", "address", "帽儿胡同5号",
                "phone", "13900001111", "tel", "010-64000000", "imgs", imgs, "lat", "39.94", "lng", "116.40"));
        try {
            ShenQingShangJiaActivity form = open(ShenQingShangJiaActivity.class);
            waitFor(() -> "13900001111".equals(text(form, R.id.et_dianhua)));
            click(form, R.id.tv_bianji);
            View edit = ShadowDialog.getLatestDialog().getWindow().getDecorView();
            ((TextView) edit.findViewById(R.id.et_phone)).setText("13900002222");
            edit.findViewById(R.id.tv_queding).performClick();
            waitFor(() -> "13900002222".equals(shop.get("phone")));
            assertEquals(3, ((List<?>) shop.get("imgs")).size());
        } finally {
            // Removes the seeded row even when an assertion fails, so later tests on the same
            // server do not see it.
            server.table("merchants").remove(shop);
        }
    }

    @Test
    public void aSecondApplicationWhileOneIsUnderReviewIsRefused() throws Exception {
        String uid = (String) login().get("id");
        // An existing row with is_auth 1 makes the server refuse a new application. The toast
        // arrives asynchronously, the form stays open, and the user still has exactly one
        // merchants row.
        server.insert("merchants", StandInServer.map("uid", uid, "source", "0", "is_auth", "1", "mer_name", "先前的店"));
        ShenQingShangJiaActivity form = filledForm();
        photos(form, 3);
        click(form, R.id.tv_title_right);
        waitFor(() -> "您的申请正在审核中".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(form.isFinishing());
        assertEquals(1, server.where("merchants", r -> uid.equals(r.get("uid"))).size());
    }
}
