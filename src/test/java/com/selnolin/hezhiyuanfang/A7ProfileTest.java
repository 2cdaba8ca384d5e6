/*
 * Edits the profile from GeRenZiLiaoActivity: the nickname through XiuGaiNiChengActivity, sex and
 * avatar through action sheets. pick clicks an item in the latest dialog's first ListView, which
 * find locates. For the avatar the test plays both screen results itself, a picked gallery picture
 * and then a finished crop, and expects a file named crop.png to be uploaded and served back with
 * the same bytes. A nickname emptied with the clear button is refused and the row keeps the
 * nickname the account started with.
 */
package com.selnolin.hezhiyuanfang;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class A7ProfileTest extends AccountTest {

    /** Picks the item at the position in the action sheet the screen shows. */
    private static void pick(int position) {
        ListView list = find((android.view.ViewGroup) ShadowDialog.getLatestDialog().getWindow().getDecorView());
        // The item's position is also passed as its id.
        list.performItemClick(list.getChildAt(position), position, position);
    }

    /**
     * Searches depth-first, returning the first ListView met in child order, or null if there is
     * none.
     */
    private static ListView find(android.view.ViewGroup g) {
        for (int i = 0; i < g.getChildCount(); i++) {
            if (g.getChildAt(i) instanceof ListView) {
                return (ListView) g.getChildAt(i);
            }
            if (g.getChildAt(i) instanceof android.view.ViewGroup) {
                ListView l = find((android.view.ViewGroup) g.getChildAt(i));
                if (l != null) {
                    return l;
                }
            }
        }
        return null;
    }

    @Test
    public void changesNicknameSexAndAvatar() throws Exception {
        Map<String, Object> u = login();
        GeRenZiLiaoActivity a = open(GeRenZiLiaoActivity.class);
        click(a, R.id.ll_niucheng);
        XiuGaiNiChengActivity name = open(XiuGaiNiChengActivity.class, started(a));
        type(name, R.id.et_nicheng_name, "云游僧");
        click(name, R.id.tv_title_right);
        waitFor(name::isFinishing);
        assertEquals("云游僧", u.get("user_nickname"));

        // A freshly opened profile must show the nickname saved above.
        a = open(GeRenZiLiaoActivity.class);
        assertEquals("云游僧", text(a, R.id.tv_per_name));
        click(a, R.id.ll_sex);
        // Item 1 of the sex sheet stores "2" on the row and changes the text shown.
        pick(1);
        waitFor(() -> "2".equals(u.get("sex")));
        // The lambda needs an effectively final variable, and a was reassigned above.
        GeRenZiLiaoActivity shown = a;
        waitFor(() -> "女".equals(text(shown, R.id.tv_per_sex)));

        // This three-byte crop.png is what the upload must carry: the URL must end in crop.png and
        // fetching it must return these bytes.
        try (FileOutputStream out = new FileOutputStream(new File(Environment.getExternalStorageDirectory(), "crop.png"))) {
            out.write(new byte[]{1, 2, 3});
        }
        click(a, R.id.ll_toucang);
        pick(1);
        Intent gallery = shadowOf(a).getNextStartedActivityForResult().intent;
        // The gallery result carries a content URI; the crop result below carries nothing.
        shadowOf(a).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(android.net.Uri.parse("content://media/1")));
        Intent crop = shadowOf(a).getNextStartedActivityForResult().intent;
        shadowOf(a).receiveResult(crop, Activity.RESULT_OK, new Intent());
        waitToast("头像修改成功");
        String logo = (String) u.get("user_logo");
        // Quoting the server's base makes its characters literal; the rest accepts e.g. base +
        // "upload/17/crop.png".
        assertTrue(logo, logo.matches(java.util.regex.Pattern.quote(server.base()) + "upload/\\d+/crop\\.png"));
        assertArrayEquals(new byte[]{1, 2, 3}, fetch(logo));
    }

    @Test
    public void anEmptyNicknameIsNotSent() {
        Map<String, Object> u = login();
        XiuGaiNiChengActivity name = open(XiuGaiNiChengActivity.class);
        type(name, R.id.et_nicheng_name, "云游");
        click(name, R.id.img_nicheng_del);
        click(name, R.id.tv_title_right);
        assertEquals("请输入昵称", toast());
        assertFalse(name.isFinishing());
        assertEquals("旅人", u.get("user_nickname"));
    }
}
