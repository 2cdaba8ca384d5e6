/*
 * Covers real-name verification in ShiMingRenZhengActivity and the driver application's failure
 * screen. fromProfile opens the screen from the profile; choose writes a small picture, answers
 * the image picker with its path and waits for the screen's private field for that side to be set.
 * What the screen does on opening depends on the row's is_auth: with "0" it stays open for input,
 * while with "1" or "3" it finishes and opens RenZhengJieGuoActivity showing either the pending
 * review or the refusal cause. The screen checks name, an 18-character ID number and the front
 * picture in that order. A provider row refused with a cause makes ShenQingSiJiActivity hand over
 * to ShenHeShiBaiActivity, whose button starts the application again.
 */
package com.selnolin.hezhiyuanfang;

import android.app.Activity;
import android.content.Intent;

import com.selnolin.server.StandInServer;
import com.selnolin.utils.PreferencesUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Map;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

public class A8RealNameTest extends AccountTest {

    /** The verification screen as the profile opens it. */
    private static ShiMingRenZhengActivity fromProfile() {
        GeRenZiLiaoActivity profile = open(GeRenZiLiaoActivity.class);
        click(profile, R.id.ll_shiming);
        return open(ShiMingRenZhengActivity.class, started(profile));
    }

    /** Picks a picture for the ID card side the view stands for, and waits until it is compressed. */
    private static void choose(ShiMingRenZhengActivity a, int view, String field) throws Exception {
        // The file is named after the field it should end up in, such as file1.jpg for file1.
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), field + ".jpg");
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(new byte[]{1, 2, 3});
        }
        click(a, view);
        ArrayList<String> paths = new ArrayList<>();
        paths.add(f.getPath());
        // The picker's result is a list holding this single path under the selector's result key.
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra(MultiImageSelectorActivity.EXTRA_RESULT, paths));
        Field file = ShiMingRenZhengActivity.class.getDeclaredField(field);
        file.setAccessible(true);
        waitFor(() -> file.get(a) != null);
    }

    @Test
    public void appliesFromProfileThenSeesItUnderReview() throws Exception {
        Map<String, Object> u = login();
        // With status "0" the screen stays open for input instead of redirecting as it does for
        // "1" and "3".
        u.put("is_auth", "0");
        ShiMingRenZhengActivity a = fromProfile();
        assertFalse(a.isFinishing());
        type(a, R.id.et_username, "李明");
        type(a, R.id.et_shenfenzhenghao, "110101199003071234");
        choose(a, R.id.img_zhengmian, "file1");
        choose(a, R.id.img_fanmian, "file2");
        click(a, R.id.bt_tijiao);
        waitFor(a::isFinishing);
        // Submitting sets the row to "1", and the preference below mirrors it.
        assertEquals("1", u.get("is_auth"));
        assertEquals("李明", u.get("real_name"));
        assertEquals("110101199003071234", u.get("id_card"));
        assertEquals("1", PreferencesUtils.getString(a, "is_auth"));

        ShiMingRenZhengActivity again = fromProfile();
        // Now that is_auth is "1", reopening the screen finishes it at once and forwards to the
        // result screen.
        waitFor(again::isFinishing);
        Intent result = started(again);
        assertEquals("1", result.getStringExtra("tag"));
        RenZhengJieGuoActivity r = open(RenZhengJieGuoActivity.class, result);
        assertEquals("身份认证信息审核中", text(r, R.id.tv_status));
        assertEquals("李明", text(r, R.id.tv_name));
    }

    @Test
    public void aRefusedApplicationShowsTheCauseAndCanBeSentAgain() {
        Map<String, Object> u = login();
        u.put("is_auth", "3");
        u.put("real_name", "李明");
        u.put("id_card", "110101199003071234");
        u.put("cause", "照片模糊");
        // Opened directly with a "tag" extra rather than from the profile.
        ShiMingRenZhengActivity a = open(ShiMingRenZhengActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                ShiMingRenZhengActivity.class).putExtra("tag", "one"));
        waitFor(a::isFinishing);
        RenZhengJieGuoActivity r = open(RenZhengJieGuoActivity.class, started(a));
        assertEquals("身份认证信息审核失败", text(r, R.id.tv_status));
        assertEquals("照片模糊", text(r, R.id.tv_yuanyin));
        click(r, R.id.bt_renzheng);
        // Applying again starts the next screen with tag "re".
        assertEquals("re", started(r).getStringExtra("tag"));
    }

    @Test
    public void screenChecksNameIdCardAndPictures() {
        Map<String, Object> u = login();
        u.put("is_auth", "0");
        ShiMingRenZhengActivity a = fromProfile();
        click(a, R.id.bt_tijiao);
        assertEquals("请输入真实姓名", toast());
        type(a, R.id.et_username, "李明");
        // Seventeen characters are refused; the eighteen-character number typed next passes on to
        // the picture check.
        type(a, R.id.et_shenfenzhenghao, "11010119900307123");
        click(a, R.id.bt_tijiao);
        assertEquals("请输入正确的身份证号", toast());
        type(a, R.id.et_shenfenzhenghao, "110101199003071234");
        click(a, R.id.bt_tijiao);
        assertEquals("请上传身份证正面照片", toast());
    }

    @Test
    public void aRefusedDriverApplicationOpensTheFailureScreen() {
        Map<String, Object> u = login();
        // The provider row is tied to the user by uid, with type "1" and status "3" carrying the
        // cause shown later.
        server.insert("providers", StandInServer.map("uid", u.get("id"), "type", "1", "is_auth", "3", "cause", "驾驶证过期"));
        ShenQingSiJiActivity apply = open(ShenQingSiJiActivity.class);
        waitFor(apply::isFinishing);
        Intent failed = started(apply);
        assertEquals("1", failed.getStringExtra("type"));
        ShenHeShiBaiActivity a = open(ShenHeShiBaiActivity.class, failed);
        assertEquals("驾驶证过期", text(a, R.id.tv_yuanyin));
        click(a, R.id.bt_shenhe);
        Intent again = started(a);
        assertEquals(ShenQingSiJiActivity.class.getName(), again.getComponent().getClassName());
        // The failure screen reopens ShenQingSiJiActivity with tag "re".
        assertEquals("re", again.getStringExtra("tag"));
    }
}
