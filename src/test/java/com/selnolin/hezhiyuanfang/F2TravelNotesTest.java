/*
 * Robolectric tests of travel notes. They cover reading another user's note, liking it, commenting
 * on it, viewing all comments and reporting it. They also cover the user's own notes, where review
 * status, follow-ups and deleting a refused note are checked. Notes are written to the server by
 * the base helper. A second login switches to another reader so the viewer is not the author.
 * Repeated likes, an empty comment, an empty report and an unknown note id must all be refused.
 */
package com.selnolin.hezhiyuanfang;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.selnolin.utils.PreferencesUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class F2TravelNotesTest extends TravelJobTest {

    /**
     * The tag extra picks which notes YouJiActivity lists: here "2" lists notes to read and "1"
     * lists the user's own notes.
     */
    private static Intent notes(String tag) {
        return new Intent(RuntimeEnvironment.getApplication(), YouJiActivity.class).putExtra("tag", tag);
    }

    /**
     * Marks the logged-in user as a member in preferences, with is_vip "1" and rank_id "1".
     */
    private static void member() {
        PreferencesUtils.putString(RuntimeEnvironment.getApplication(), "is_vip", "1");
        PreferencesUtils.putString(RuntimeEnvironment.getApplication(), "rank_id", "1");
    }

    @Test
    public void readANoteLikeCommentSeeAllCommentsAndReport() {
        Map<String, Object> author = login();
        note(author, "敦煌看星星", "1", "");
        Map<String, Object> second = note(author, "洱海骑行", "1", "");
        // Logging in again switches to a different user, so the reader likes and comments on
        // someone else's notes.
        login();
        member();
        YouJiActivity list = open(YouJiActivity.class, notes("2"));
        waitFor(() -> rows(list, R.id.youji_recycle).size() >= 2);
        // The newer note is listed first.
        assertEquals("洱海骑行", rowText(list, R.id.youji_recycle, 0, R.id.tv_youjiname));
        assertEquals("敦煌看星星", rowText(list, R.id.youji_recycle, 1, R.id.tv_youjiname));

        clickRow(list, R.id.youji_recycle, 0);
        YouJiInfoActivity info = open(YouJiInfoActivity.class, started(list));
        waitFor(() -> text(info, R.id.tv_infotitle).equals("洱海骑行"));
        click(info, R.id.ll_zan);
        waitFor(() -> text(info, R.id.tv_zan).equals("1"));
        // The like is stored once in praises, keyed by the note's id in tid.
        assertEquals(1, server.where("praises", p -> second.get("id").equals(p.get("tid"))).size());

        // Tapping the comment area opens the input, and posting raises the comment count to 1.
        click(info, R.id.ll_pingjia);
        type(info, R.id.et_content, "星空太美了");
        click(info, R.id.tv_fabiao);
        waitFor(() -> text(info, R.id.tv_pingjia).equals("1"));
        assertEquals("星空太美了", server.first("travel_pjs", p -> second.get("id").equals(p.get("tid"))).get("content"));

        click(info, R.id.tv_more);
        MorePingJiaYJActivity more = open(MorePingJiaYJActivity.class, started(info));
        waitFor(() -> rows(more, R.id.huodong_recycle).size() == 1);
        assertEquals("星空太美了", rowText(more, R.id.huodong_recycle, 0, R.id.tv_content));

        // The title's right icon opens a popup list. Its item 0 leads to the report screen.
        click(info, R.id.img_title_rigth);
        find(null, ListView.class, null).performItemClick(null, 0, 0);
        JuBaoActivity report = open(JuBaoActivity.class, started(info));
        type(report, R.id.et_jubao, "内容抄袭");
        click(report, R.id.bt_jubao);
        waitFor(report::isFinishing);
        assertTrue(server.first("reports", r -> "内容抄袭".equals(r.get("content"))) != null);
    }

    @Test
    public void myNotesShowReviewFollowUpsAndDeleteARefusedOne() {
        Map<String, Object> me = login();
        Map<String, Object> trip = note(me, "川西小环线", "1", "");
        // The fourth argument is the parent note's id, which makes this note a follow-up to trip.
        note(me, "川西小环线（二）", "1", (String) trip.get("id"));
        Map<String, Object> refused = note(me, "模糊的照片", "2", "");
        YouJiActivity mine = open(YouJiActivity.class, notes("1"));
        // Follow-ups are not listed on their own, so only the refused note and trip appear, with
        // the newer refused note on row 0.
        waitFor(() -> rows(mine, R.id.youji_recycle).size() == 2);
        View refusedRow = row(mine.findViewById(R.id.youji_recycle), 0);
        View tripRow = row(mine.findViewById(R.id.youji_recycle), 1);
        assertEquals("审核失败", text(refusedRow, R.id.tv_dingdanstatus));
        assertEquals("追加", text(tripRow, R.id.tv_dingdanstatus));

        // The follow-up link on trip's row lists its single follow-up.
        tripRow.findViewById(R.id.tv_houxu).performClick();
        ZhuiJiaYouJiActivity more = open(ZhuiJiaYouJiActivity.class, started(mine));
        waitFor(() -> rows(more, R.id.youji_recycle).size() == 1);
        assertEquals("川西小环线（二）", rowText(more, R.id.youji_recycle, 0, R.id.tv_youjiname));

        refusedRow.findViewById(R.id.tv_shanchu).performClick();
        // Deleting needs confirming in a dialog. After that the row leaves the list and the note
        // leaves the server.
        clickInDialog("确定");
        waitFor(() -> rows(mine, R.id.youji_recycle).size() == 1);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals(null, server.find("travels", (String) refused.get("id")));
    }

    @Test
    public void aLikeCountsOncePerUserAndEmptyCommentOrReportIsRefused() {
        Map<String, Object> author = login();
        Map<String, Object> n = note(author, "香格里拉", "1", "");
        login();
        member();
        Intent open = new Intent(RuntimeEnvironment.getApplication(), YouJiInfoActivity.class).putExtra("id", (String) n.get("id"));
        YouJiInfoActivity first = open(YouJiInfoActivity.class, open);
        // Two screens open the same note. The stale one loaded before any like, so it still shows
        // 0 after the first screen likes.
        YouJiInfoActivity stale = open(YouJiInfoActivity.class, open);
        waitFor(() -> text(stale, R.id.tv_infotitle).equals("香格里拉") && text(first, R.id.tv_infotitle).equals("香格里拉"));
        click(first, R.id.ll_zan);
        waitFor(() -> text(first, R.id.tv_zan).equals("1"));
        // The second like by the same user is refused with a toast, and the server keeps exactly
        // one praise row.
        click(stale, R.id.ll_zan);
        waitFor(() -> "您已点过赞".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("0", text(stale, R.id.tv_zan));
        assertEquals(1, server.where("praises", p -> n.get("id").equals(p.get("tid"))).size());

        // An empty comment and an empty report reason are each refused with their own toast.
        click(first, R.id.tv_fabiao);
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        JuBaoActivity report = open(JuBaoActivity.class);
        click(report, R.id.bt_jubao);
        assertEquals("请输入举报原因", ShadowToast.getTextOfLatestToast());

        YouJiInfoActivity none = open(YouJiInfoActivity.class, new Intent(open).putExtra("id", "999999"));
        waitFor(() -> "游记不存在".equals(ShadowToast.getTextOfLatestToast()));
        // On an unknown note, the like and comment taps start nothing while logged in. With the
        // login flag set to 0, a comment tap opens the login screen.
        click(none, R.id.ll_zan);
        click(none, R.id.ll_pingjia);
        PreferencesUtils.putInt(RuntimeEnvironment.getApplication(), "login", 0);
        click(none, R.id.ll_pingjia);
        assertEquals(LoginActivity.class.getName(), started(none).getComponent().getClassName());
    }

    /**
     * Reads a TextView under any view, such as a list row, rather than under an activity.
     */
    private static String text(View row, int id) {
        return ((android.widget.TextView) row.findViewById(id)).getText().toString();
    }
}
