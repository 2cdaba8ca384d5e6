/*
 * Covers publishing red-line entries, listing them by review status, and sending a refused entry
 * back to review. member() marks the logged-in user as a member both on the server row and in the
 * is_vip preference, which the list screen checks before it opens the publish screen. A stored
 * status of "0" is shown as 审核中 and "2" as 审核失败, with the reply shown as the reason. The list of
 * published entries shows entries with status "1". Tests stand in for the review by writing status
 * straight into the server's row map.
 */
package com.selnolin.hezhiyuanfang;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;

import com.selnolin.hezhiyuanfang.uiv2.EmotionRedLine_A;
import com.selnolin.hezhiyuanfang.uiv2.MyRedLine_A;
import com.selnolin.hezhiyuanfang.uiv2.PublishRedLine_A;
import com.selnolin.hezhiyuanfang.uiv2.RedLineDetail_A;
import com.selnolin.hezhiyuanfang.uiv2.RedLineResult_A;
import com.selnolin.server.StandInServer;
import com.selnolin.utils.PreferencesUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class I2RedLinesTest extends MoodMoneyJobs {

    private static Map<String, Object> member() {
        Map<String, Object> me = login();
        me.put("is_vip", "1");
        // publishNeedsMembershipAndABirthday shows that "0" in this preference sends the user to
        // WoDeHuiYuanActivity instead of the publish screen.
        PreferencesUtils.putString(ctx(), "is_vip", "1");
        return me;
    }

    private static android.content.Context ctx() {
        return org.robolectric.RuntimeEnvironment.getApplication();
    }

    private static List<Map<String, Object>> linesOf(Map<String, Object> u) {
        return server.where("redlines", l -> u.get("id").equals(l.get("uid")));
    }

    @Test
    public void publishWaitsForReviewThenShowsInListAndDetail() throws Exception {
        Map<String, Object> me = member();
        EmotionRedLine_A lines = open(EmotionRedLine_A.class);
        click(lines, R.id.tv_title_right);
        PublishRedLine_A pub = open(PublishRedLine_A.class, started(lines));
        click(pub, R.id.lay_birth_prl);
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from zero, so month index 4 is saved as month 05 in birth_date.
        date.updateDate(1995, 4, 20);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        click(pub, R.id.lay_education_prl);
        // The education picker is a new dialog, so the test waits until the latest dialog is no
        // longer the date picker. Confirming it unchanged yields 高中.
        waitFor(() -> ShadowDialog.getLatestDialog() != date);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_queding).performClick();
        assertEquals("高中", text(pub, R.id.tv_education_prl));
        type(pub, R.id.et_note_prl, "喜欢旅行和摄影");
        type(pub, R.id.et_tel_prl, "13900000000");
        ((GridView) pub.findViewById(R.id.gv_prl)).performItemClick(null, 0, 0);
        pick(pub, picture("p1.jpg"), picture("p2.jpg"));
        waitFor(() -> this.<List<?>>field(pub, "mSelectPathtwo").size() == 2);
        click(pub, R.id.tv_title_right);
        waitFor(pub::isFinishing);
        Map<String, Object> line = linesOf(me).get(0);
        // A new entry is stored as "0", awaiting review. The photos list holds both picked
        // pictures.
        assertEquals("0", line.get("status"));
        assertEquals("1995-05-20", line.get("birth_date"));
        // "2" is the type this form sends when the user picks none, and the public list labels it
        // 交友.
        assertEquals("2", line.get("cour_type"));
        assertEquals(2, ((List<?>) line.get("photos")).size());

        MyRedLine_A mine = open(MyRedLine_A.class);
        View list = mine.findViewById(R.id.rlv_redline);
        waitFor(() -> count(list) > 0 && text(row(list, 0), R.id.tv_status_itemrl).equals("审核中"));
        row(list, 0).performClick();
        Intent result = started(mine);
        // Tapping a pending entry opens the result screen rather than the detail.
        assertEquals(RedLineResult_A.class.getName(), result.getComponent().getClassName());
        assertEquals("审核中...", text(open(RedLineResult_A.class, result), R.id.tv_tag_rlr));

        // Setting status "1" stands in for a passed review. A freshly opened list then loads the
        // entry.
        line.put("status", "1"); // the review passes
        EmotionRedLine_A again = open(EmotionRedLine_A.class);
        View published = again.findViewById(R.id.rlv_redline);
        waitFor(() -> count(published) > 0 && text(row(published, 0), R.id.tv_note_itemrl).equals("喜欢旅行和摄影"));
        assertEquals("交友", text(row(published, 0), R.id.tv_type_itemrl));
        row(published, 0).performClick();
        RedLineDetail_A detail = open(RedLineDetail_A.class, started(again));
        waitFor(() -> text(detail, R.id.tv_inner_rld).equals("喜欢旅行和摄影"));
        assertEquals("旅人", text(detail, R.id.tv_name_rld));
        assertEquals(2, ((GridView) detail.findViewById(R.id.gv_rld)).getAdapter().getCount());

        // This entry has no photos key at all, which checks that the detail screen still fills in
        // without one.
        Map<String, Object> bare = server.insert("redlines", StandInServer.map("uid", me.get("id"), "cour_type", "1",
                "birth_date", "1990-01-01", "education", "本科", "intro", "没有照片的一条", "status", "1"));
        // The detail screen can also be opened directly, given the entry id in the DetailID extra.
        RedLineDetail_A noPhotos = open(RedLineDetail_A.class, new Intent(ctx(), RedLineDetail_A.class).putExtra("DetailID", (String) bare.get("id")));
        waitFor(() -> text(noPhotos, R.id.tv_inner_rld).equals("没有照片的一条"));
        assertEquals("旅人", text(noPhotos, R.id.tv_name_rld));
    }

    @Test
    public void refusedLineIsEditedAndSentBackToReview() {
        Map<String, Object> me = member();
        Map<String, Object> line = server.insert("redlines", StandInServer.map("uid", me.get("id"), "cour_type", "1",
                "birth_date", "1990-01-01", "education", "本科", "intro", "认真找对象", "status", "2", "reply", "照片不清晰",
                "photos", java.util.Arrays.asList("/upload/a.jpg", "/upload/b.jpg")));
        MyRedLine_A mine = open(MyRedLine_A.class);
        View list = mine.findViewById(R.id.rlv_redline);
        // Status "2" lists as 审核失败, and the result screen shows the stored reply as the reason.
        waitFor(() -> count(list) > 0 && text(row(list, 0), R.id.tv_status_itemrl).equals("审核失败"));
        row(list, 0).performClick();
        RedLineResult_A result = open(RedLineResult_A.class, started(mine));
        assertEquals("照片不清晰", text(result, R.id.tv_reason_rlr));
        click(result, R.id.btn_resubmit_rlr);
        // Resubmitting opens the publish screen prefilled from the stored entry; birth_date shows
        // as given.
        PublishRedLine_A edit = open(PublishRedLine_A.class, started(result));
        assertEquals("1990-01-01", text(edit, R.id.tv_birth_prl));
        type(edit, R.id.et_note_prl, "认真找对象，希望在北京");
        click(edit, R.id.tv_title_right);
        waitFor(edit::isFinishing);
        // Saving finishes both the editor and the result screen behind it.
        assertTrue(result.isFinishing());
        assertEquals("认真找对象，希望在北京", line.get("intro"));
        assertEquals("0", line.get("status"));
        assertEquals("1", line.get("cour_type"));
        // The edit updates the same row in place. The intro changes, status returns to "0", and
        // type and photos are kept. No second entry is made.
        assertEquals(1, linesOf(me).size());
        assertEquals(java.util.Arrays.asList("/upload/a.jpg", "/upload/b.jpg"), line.get("photos"));
    }

    @Test
    public void publishNeedsMembershipAndABirthday() {
        Map<String, Object> me = login();
        PreferencesUtils.putString(ctx(), "is_vip", "0");
        EmotionRedLine_A lines = open(EmotionRedLine_A.class);
        click(lines, R.id.tv_title_right);
        assertEquals("请开通会员再发布", ShadowToast.getTextOfLatestToast());
        assertEquals(WoDeHuiYuanActivity.class.getName(), started(lines).getComponent().getClassName());

        PublishRedLine_A pub = open(PublishRedLine_A.class);
        type(pub, R.id.et_note_prl, "你好");
        // A note alone is refused until a birthday is chosen. settle lets any stray request land
        // before checking that nothing was stored.
        click(pub, R.id.tv_title_right);
        assertEquals("请选择生日", ShadowToast.getTextOfLatestToast());
        settle();
        assertTrue(linesOf(me).isEmpty());
    }
}
