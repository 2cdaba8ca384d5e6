/*
 * Robolectric tests of posting a travel note with photos and then posting a follow-up to it once
 * it is approved. Photos are chosen by answering the picker the grid starts and then waiting for
 * the screen's compressed copies. A new note is saved unchecked. Approving it on the server and
 * refreshing the list turns its status into a follow-up link, and that link opens the same post
 * screen for a child note. Validation requires a title, then content, then at least one photo, in
 * that order.
 */
package com.selnolin.hezhiyuanfang;

import android.app.Activity;
import android.content.Intent;
import android.widget.GridView;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class F3PostTravelNoteTest extends TravelJobTest {

    /** Picks photos through the picker the grid opens, and waits until they are compressed. */
    private static void pickPhotos(FaBuYouJiActivity post, int count) throws Exception {
        // The grid's last cell is the add button, so it is clicked at index getCount() - 1.
        GridView grid = post.findViewById(R.id.griview_maifang);
        grid.performItemClick(null, grid.getCount() - 1, 0);
        Intent picker = shadowOf(post).getNextStartedActivityForResult().intent;
        assertEquals(MultiImageSelectorActivity.class.getName(), picker.getComponent().getClassName());
        ArrayList<String> paths = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            // Each photo is a separate temp file, giving the picker result count distinct paths.
            File f = File.createTempFile("trip", ".jpg");
            try (FileOutputStream out = new FileOutputStream(f)) {
                out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) i});
            }
            paths.add(f.getPath());
        }
        shadowOf(post).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra(MultiImageSelectorActivity.EXTRA_RESULT, paths));
        // mSelectPathtwo is private, so it is read by reflection. Posting before it holds count
        // entries would send fewer photos.
        Field compressed = FaBuYouJiActivity.class.getDeclaredField("mSelectPathtwo");
        compressed.setAccessible(true);
        waitFor(() -> ((List<?>) compressed.get(post)).size() == count);
    }

    @Test
    public void postANoteWithTwoPhotosThenAFollowUpToAnApprovedOne() throws Exception {
        Map<String, Object> me = login();
        // The screen is built through its controller so it can later be paused and resumed to
        // reload the list.
        ActivityController<YouJiActivity> screen = Robolectric.buildActivity(YouJiActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), YouJiActivity.class).putExtra("tag", "1")).setup();
        YouJiActivity mine = screen.get();
        click(mine, R.id.tv_title_right);
        FaBuYouJiActivity post = open(FaBuYouJiActivity.class, started(mine));
        pickPhotos(post, 2);
        type(post, R.id.et_biaoti, "稻城亚丁");
        type(post, R.id.et_content, "三座神山，一路雪景。");
        click(post, R.id.tv_title_right);
        waitFor(post::isFinishing);
        Map<String, Object> note = server.first("travels", t -> "稻城亚丁".equals(t.get("title")));
        assertEquals(me.get("id"), note.get("uid"));
        assertEquals(2, ((List<?>) note.get("imgs")).size());
        // A new note is stored with is_check "0", not yet approved.
        assertEquals("0", note.get("is_check"));

        note.put("is_check", "1"); // the reviewer approves it
        // Pausing and resuming makes the list reload and pick up the approval.
        screen.pause().resume();
        waitFor(() -> "追加".equals(rowText(mine, R.id.youji_recycle, 0, R.id.tv_dingdanstatus)));
        // On an approved note, the status text opens the post screen for a follow-up.
        row(mine.findViewById(R.id.youji_recycle), 0).findViewById(R.id.tv_dingdanstatus).performClick();
        FaBuYouJiActivity more = open(FaBuYouJiActivity.class, started(mine));
        pickPhotos(more, 1);
        type(more, R.id.et_biaoti, "稻城亚丁（续）");
        type(more, R.id.et_content, "牛奶海。");
        click(more, R.id.tv_title_right);
        waitFor(more::isFinishing);
        // The follow-up's parent_id is the first note's id.
        assertEquals(note.get("id"), server.first("travels", t -> "稻城亚丁（续）".equals(t.get("title"))).get("parent_id"));
    }

    @Test
    public void aNoteNeedsATitleContentAndAPhoto() throws Exception {
        login();
        FaBuYouJiActivity post = open(FaBuYouJiActivity.class);
        // Each click on post fails at the first missing field: the title, then the content, then a
        // photo.
        click(post, R.id.tv_title_right);
        assertEquals("请输入标题", ShadowToast.getTextOfLatestToast());
        type(post, R.id.et_biaoti, "空山");
        click(post, R.id.tv_title_right);
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        type(post, R.id.et_content, "无图");
        click(post, R.id.tv_title_right);
        assertEquals("最少一张照片", ShadowToast.getTextOfLatestToast());
    }
}
