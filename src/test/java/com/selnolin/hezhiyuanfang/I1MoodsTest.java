package com.selnolin.hezhiyuanfang;

import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.GridView;

import com.selnolin.hezhiyuanfang.uiv2.AddModeActivity;
import com.selnolin.hezhiyuanfang.uiv2.PjListActivity;
import com.selnolin.hezhiyuanfang.uiv2.fg.FG_Moods;
import com.selnolin.server.StandInServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class I1MoodsTest extends MoodMoneyJobs {

    /** A mood of another user, with a picture and the given number of comments. */
    private static Map<String, Object> moodOf(Map<String, Object> author, String content, int comments) {
        // The mood gets one picture and fixed coordinates. Each comment row is written under the
        // same author with a numbered text and a minute-stamped time, so comments=5 gives 第1条
        // through 第5条, stamped 10:01 through 10:05.
        Map<String, Object> m = server.insert("moods", StandInServer.map("uid", author.get("id"), "content", content,
                "imgs", new ArrayList<>(Arrays.asList("/upload/sea.jpg")), "lng", "116.4", "lat", "39.9", "create_time", "2024-05-01 10:00"));
        for (int i = 1; i <= comments; i++) {
            server.insert("mood_comments", StandInServer.map("mood_id", m.get("id"), "uid", author.get("id"), "to_uid", "",
                    "content", "第" + i + "条", "create_time", "2024-05-01 10:0" + i));
        }
        return m;
    }

    /** Opens the moods tab and answers its list once it shows the given mood first. */
    private static View moodsTab(MainActivity main, String first) {
        // The list view exists only after this tab is chosen and its fragment is attached, so its
        // lookup is waited for before use.
        click(main, R.id.rb_main_check_4);
        waitFor(() -> main.findViewById(R.id.rlv_fgmoods) != null);
        View list = main.findViewById(R.id.rlv_fgmoods);
        // Moods are read from row 1 on, so more than one row must be present before row 1 is
        // compared. A lookup that throws while the list is still loading is swallowed by waitFor
        // and retried.
        waitFor(() -> count(list) > 1 && text(row(list, 1), R.id.tv_note_itemm).equals(first));
        return list;
    }

    private static List<Map<String, Object>> moodsBy(Object uid) {
        return server.where("moods", m -> uid.equals(m.get("uid")));
    }

    @Test
    public void circleListsPublishesPraisesCommentsAndDeletes() throws Exception {
        Map<String, Object> me = login();
        Map<String, Object> other = someone("小雨");
        Map<String, Object> hers = moodOf(other, "海边的日落", 0);
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = c.get();
        View list = moodsTab(main, "海边的日落");
        // Another user's mood shows no delete button. Later only the current user's own mood, at
        // row 1, is deleted.
        assertEquals(View.GONE, row(list, 1).findViewById(R.id.tv_del_itemm).getVisibility());

        // publish a mood with two pictures
        click(main, R.id.img_you);
        // The publish screen is opened with the exact Intent that MainActivity started.
        AddModeActivity add = open(AddModeActivity.class, started(main));
        GridView grid = add.findViewById(R.id.gv_prl);
        grid.performItemClick(null, 0, 0);
        pick(add, picture("a.jpg"), picture("b.jpg"));
        // Picking answers asynchronously, so the test waits until the activity's mSelectPathtwo
        // list holds both pictures before publishing.
        waitFor(() -> this.<List<?>>field(add, "mSelectPathtwo").size() == 2);
        type(add, R.id.et_content, "今天去爬山");
        click(add, R.id.tv_title_right);
        waitFor(add::isFinishing);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        // The server row, not the screen, proves that both pictures were stored with the mood.
        assertEquals(2, ((List<?>) moodsBy(me.get("id")).get(0).get("imgs")).size());
        // After pause and resume, the wait below expects the new mood at row 1, which pushes hers
        // down to row 2.
        c.pause().resume();
        waitFor(() -> text(row(list, 1), R.id.tv_note_itemm).equals("今天去爬山"));
        assertEquals("海边的日落", text(row(list, 2), R.id.tv_note_itemm));

        // praise and comment her mood
        row(list, 2).findViewById(R.id.tv_zan_itemm).performClick();
        // The praise is confirmed by exactly one mood_praises row for her mood.
        waitFor(() -> server.where("mood_praises", p -> hers.get("id").equals(p.get("mood_id"))).size() == 1);
        row(list, 2).findViewById(R.id.tv_comments_itemm).performClick();
        answerDialog(R.id.et_content, "真美", R.id.bt_fabu);
        waitFor(() -> server.where("mood_comments", x -> hers.get("id").equals(x.get("mood_id"))).size() == 1);
        // A comment line reads nickname, a colon, then the text. 旅人 is the nickname that login
        // gives every test user.
        waitFor(() -> recyclerText(row(list, 2)).equals("旅人:真美"));
        assertEquals("旅人", text(row(list, 2), R.id.tv_zans_items));

        // delete my own
        row(list, 1).findViewById(R.id.tv_del_itemm).performClick();
        // Once the own mood is deleted, hers moves back to row 1 and the server keeps no mood of
        // the current user.
        waitFor(() -> text(row(list, 1), R.id.tv_note_itemm).equals("海边的日落"));
        assertTrue(moodsBy(me.get("id")).isEmpty());
    }

    private static String recyclerText(View item) {
        // Reads row 0 of the comment list nested inside one mood row.
        return text(row(item.findViewById(R.id.rlv_comments_itemm), 0), R.id.tv_itemcomments);
    }

    @Test
    public void coverIsChangedFromACameraShot() throws Exception {
        Map<String, Object> me = login();
        MainActivity main = open(MainActivity.class);
        click(main, R.id.rb_main_check_4);
        waitFor(() -> main.findViewById(R.id.rlv_fgmoods) != null);
        FG_Moods moods = (FG_Moods) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof FG_Moods).findFirst().get();
        // The cover is read from this fixed file in external storage, so three known bytes are
        // written there before the camera result is delivered.
        try (FileOutputStream out = new FileOutputStream(new File(Environment.getExternalStorageDirectory(), "img_hyf.jpg"))) {
            out.write(new byte[] {1, 2, 3});
        }
        Object before = me.get("mood_cover");
        // Result code 0 (cancelled) must leave the cover unchanged. settle gives any stray request
        // time to land before the check.
        moods.onActivityResult(1, 0, null);
        settle();
        assertEquals(before, me.get("mood_cover"));
        // Result code -1 is Activity.RESULT_OK, which triggers the upload. fetch then downloads
        // the new cover address and must get back the same three bytes.
        moods.onActivityResult(1, -1, null);
        waitFor(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        assertArrayEquals(new byte[] {1, 2, 3}, fetch((String) me.get("mood_cover")));
    }

    @Test
    public void commentListShowsAllAndReplies() {
        login();
        Map<String, Object> other = someone("阿杰");
        moodOf(other, "古镇一日", 5);
        MainActivity main = open(MainActivity.class);
        View list = moodsTab(main, "古镇一日");
        row(list, 1).findViewById(R.id.tv_all_itemm).performClick();
        Intent all = started(main);
        PjListActivity pj = open(PjListActivity.class, all);
        View comments = pj.findViewById(R.id.rlv_fgmoods);
        // Five seeded comments give six rows, so the first comment sits at index 1.
        waitFor(() -> count(comments) == 6);
        assertEquals("第1条", text(row(comments, 1), R.id.tv_pjcontent));
        row(comments, 1).findViewById(R.id.tv_huifu).performClick();
        answerDialog(R.id.et_content, "下次一起去", R.id.bt_fabu);
        // The reply adds a seventh row at index 6, worded replier, 回复@, the author's name, a
        // colon, then the text.
        waitFor(() -> count(comments) == 7);
        assertEquals("旅人回复@阿杰:下次一起去", text(row(comments, 6), R.id.tv_pjcontent));
    }

    @Test
    public void emptyMoodIsNotSentAndEmptyCommentIsRefused() {
        Map<String, Object> me = login();
        AddModeActivity add = open(AddModeActivity.class);
        click(add, R.id.tv_title_right);
        // An empty mood is refused with a toast. settle then lets any stray request land before
        // the check that nothing was stored.
        assertEquals("请填写您的想法", ShadowToast.getTextOfLatestToast());
        settle();
        assertTrue(moodsBy(me.get("id")).isEmpty());

        Map<String, Object> hers = moodOf(someone("小林"), "雪山", 0);
        MainActivity main = open(MainActivity.class);
        View list = moodsTab(main, "雪山");
        row(list, 1).findViewById(R.id.tv_comments_itemm).performClick();
        // An empty comment must be refused and leave no mood_comments row for her mood.
        answerDialog(R.id.et_content, "", R.id.bt_fabu);
        waitFor(() -> "请输入评论内容".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(server.first("mood_comments", x -> hers.get("id").equals(x.get("mood_id"))));
    }
}
