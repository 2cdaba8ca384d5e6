/*
 * Tests chat groups kept in the server's flocks and flock_members tables, where the first member
 * of each group is its admin. Work groups of type 1 are listed with a join or enter action that
 * opens RongIM group chats. The group info screen shows the name, notice, member count and the
 * user's group nickname, and it leads to editors for the notice, the nickname and the member list.
 * The admin may edit the notice and remove members but may not quit. A plain member may quit but
 * cannot open the notice editor or remove others, and empty edits send nothing.
 */
package com.selnolin.hezhiyuanfang;

import android.content.Intent;
import android.view.View;

import com.selnolin.hezhiyuanfang.uiv2.ChatGroupInfo_A;
import com.selnolin.hezhiyuanfang.uiv2.GroupAllnumActivity;
import com.selnolin.hezhiyuanfang.uiv2.GroupNote_A;
import com.selnolin.hezhiyuanfang.uiv2.GroupUserName_A;
import com.selnolin.hezhiyuanfang.uiv2.WorkGroup_A;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import static com.selnolin.server.StandInServer.map;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** A tall screen, so that every row of the lists is laid out. */
@Config(qualifiers = "h2000dp")
public class H4ChatGroupsTest extends FriendJobs {

    /** A group of the given kind run by the first member. */
    private static String flock(String name, String profType, Map<String, Object>... members) {
        // members[0] must exist and becomes admin_uid; every group starts with the notice 旧公告,
        // which later checks compare against.
        String id = id(server.insert("flocks", map("name", name, "prof_type", profType, "admin_uid", id(members[0]),
                "notice", "旧公告", "keyword", "结伴出行")));
        for (Map<String, Object> m : members) {
            // Each membership starts with an empty nickname, and the info screen then shows the
            // user's own nickname, 旅人.
            server.insert("flock_members", map("flock_id", id, "uid", id(m), "nickname", ""));
        }
        return id;
    }

    private static Map<String, Object> member(String flock, Map<String, Object> u) {
        // Returns null once the membership is gone, which the join, remove and quit checks rely
        // on.
        return server.first("flock_members", m -> flock.equals(m.get("flock_id")) && id(u).equals(m.get("uid")));
    }

    private static Intent of(Class<?> screen, String flock) {
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("id", flock);
    }

    private static List<String> conversations() {
        List<String> out = new ArrayList<>();
        for (Conversation c : RongIM.getInstance().getConversationList()) {
            // Each entry reads "GROUP " followed by the group id for group chats, matching the
            // strings the tests build.
            out.add(c.getConversationType() + " " + c.getTargetId());
        }
        return out;
    }

    @Test
    public void workGroupsJoinAndEnterGroupChats() {
        Map<String, Object> me = login();
        Map<String, Object> boss = user("老张");
        String sichuan = flock("川藏线司机群", "1", boss);
        String cars = flock("自驾车队群", "1", boss, me);

        WorkGroup_A a = open(WorkGroup_A.class);
        waitFor(() -> texts(a, R.id.tv_name_itemwg).containsAll(Arrays.asList("川藏线司机群", "自驾车队群")));
        assertEquals("+加群", texts(row(a, "川藏线司机群"), R.id.tv_action_itemwg).get(0));
        assertEquals(Arrays.asList("2", "进入"), Arrays.asList(texts(row(a, "自驾车队群"), R.id.tv_counts_itemwg).get(0),
                texts(row(a, "自驾车队群"), R.id.tv_action_itemwg).get(0)));

        // Joining adds a membership row and relabels the action 进入; after that, tapping 进入 and
        // tapping a whole row both open group chats.
        row(a, "川藏线司机群").findViewById(R.id.tv_action_itemwg).performClick();
        waitFor(() -> member(sichuan, me) != null);
        waitFor(() -> texts(row(a, "川藏线司机群"), R.id.tv_action_itemwg).get(0).equals("进入"));
        row(a, "川藏线司机群").findViewById(R.id.tv_action_itemwg).performClick();
        row(a, "自驾车队群").performClick();
        assertTrue(conversations().containsAll(Arrays.asList("GROUP " + sichuan, "GROUP " + cars)));
        assertEquals("自驾车队群", RongIM.getInstance().getLastConversation().getConversationTitle());
    }

    @Test
    public void groupInfoThenNoticeAndMyNicknameEdited() {
        Map<String, Object> me = login();
        String g = flock("滇西小环线", "9", me, user("阿凯"));
        ChatGroupInfo_A info = open(ChatGroupInfo_A.class, of(ChatGroupInfo_A.class, g));
        waitFor(() -> "共2人".equals(text(info, R.id.tv_counts_ginfo)));
        assertEquals(Arrays.asList("滇西小环线", "旧公告", "旅人"), Arrays.asList(text(info, R.id.tv_gname_ginfo),
                text(info, R.id.tv_note_ginfo), text(info, R.id.tv_myname_ginfo)));
        // Members are listed in the order they were inserted.
        waitFor(() -> texts(info, R.id.tv_name_itemg).equals(Arrays.asList("旅人", "阿凯")));

        click(info, R.id.lay_note_ginfo);
        GroupNote_A note = open(GroupNote_A.class, started(info));
        assertEquals("旧公告", text(note, R.id.et_note_gn));
        type(note, R.id.et_note_gn, "周六早八点集合");
        click(note, R.id.tv_title_right);
        waitFor(note::isFinishing);
        assertEquals("公告已修改", ShadowToast.getTextOfLatestToast());

        click(info, R.id.lay_myname_ginfo);
        GroupUserName_A nick = open(GroupUserName_A.class, started(info));
        assertEquals("旅人", text(nick, R.id.et_nicheng_name));
        type(nick, R.id.et_nicheng_name, "领队小旅");
        click(nick, R.id.tv_title_right);
        waitFor(nick::isFinishing);
        // The new nickname reaches RongIM's group user info for this group and user.
        assertEquals("领队小旅", RongIM.getInstance().getGroupUserInfo(g, id(me)).getNickname());

        // A fresh info screen reads both changes back from the server.
        ChatGroupInfo_A again = open(ChatGroupInfo_A.class, of(ChatGroupInfo_A.class, g));
        waitFor(() -> "周六早八点集合".equals(text(again, R.id.tv_note_ginfo)) && "领队小旅".equals(text(again, R.id.tv_myname_ginfo)));
    }

    @Test
    public void adminRemovesAMemberAndAMemberQuits() {
        Map<String, Object> me = login();
        Map<String, Object> kai = user("阿凯");
        String mine = flock("青海湖骑行", "9", me, kai, user("小美"));
        ChatGroupInfo_A info = open(ChatGroupInfo_A.class, of(ChatGroupInfo_A.class, mine));
        click(info, R.id.lay_counts_ginfo);
        GroupAllnumActivity all = open(GroupAllnumActivity.class, started(info));
        waitFor(() -> texts(all, R.id.tv_fujinname).equals(Arrays.asList("旅人", "阿凯", "小美")));
        row(all, "阿凯").findViewById(R.id.bt_delete).performClick();
        waitFor(() -> texts(all, R.id.tv_fujinname).equals(Arrays.asList("旅人", "小美")));
        assertNull(member(mine, kai));

        String theirs = flock("可可西里自驾", "9", user("老王"), me);
        // A conversation is started first so that the test can see quitting remove it.
        RongIM.getInstance().startGroupChat(info, theirs, "可可西里自驾");
        ChatGroupInfo_A other = open(ChatGroupInfo_A.class, of(ChatGroupInfo_A.class, theirs));
        waitFor(() -> "共2人".equals(text(other, R.id.tv_counts_ginfo)));
        click(other, R.id.btn_exit_ginfo);
        waitFor(other::isFinishing);
        assertEquals("已退出该群", ShadowToast.getTextOfLatestToast());
        assertNull(member(theirs, me));
        assertFalse(conversations().contains("GROUP " + theirs));
        // ChatGroupInfo_A.EXIT reads 1 after the quit.
        assertEquals(1, ChatGroupInfo_A.EXIT);
    }

    @Test
    public void membersCannotEditTheNoticeNorRemoveOthers() {
        Map<String, Object> me = login();
        String g = flock("徒步群", "9", user("老李"), me, user("阿花"));
        ChatGroupInfo_A info = open(ChatGroupInfo_A.class, of(ChatGroupInfo_A.class, g));
        waitFor(() -> "共3人".equals(text(info, R.id.tv_counts_ginfo)));
        click(info, R.id.lay_note_ginfo);
        // As a plain member, tapping the notice starts no editor.
        assertNull(started(info));
        GroupAllnumActivity all = open(GroupAllnumActivity.class, of(GroupAllnumActivity.class, g));
        waitFor(() -> texts(all, R.id.tv_fujinname).size() == 3);
        // For a member who is not admin, the delete button on others' rows is hidden.
        assertEquals(View.GONE, row(all, "阿花").findViewById(R.id.bt_delete).getVisibility());
    }

    @Test
    public void conversationListNeedsALogin() {
        MainActivity main = open(MainActivity.class);
        // settle lets the main screen finish loading before the tab is tapped; without a login,
        // the chat tab leads to the login screen.
        settle();
        click(main, R.id.ig_liaot);
        assertEquals(LoginActivity.class.getName(), started(main).getComponent().getClassName());
    }

    @Test
    public void theAdminCannotQuit() {
        Map<String, Object> me = login();
        String g = flock("摄影群", "9", me);
        ChatGroupInfo_A info = open(ChatGroupInfo_A.class, of(ChatGroupInfo_A.class, g));
        click(info, R.id.btn_exit_ginfo);
        // Quitting as admin is refused with a toast, and both the screen and the membership
        // remain.
        waitFor(() -> "群主不能退出本群".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(info.isFinishing());
        assertNotNull(member(g, me));
    }

    @Test
    public void emptyNoticeAndNicknameAreNotSent() {
        Map<String, Object> me = login();
        String g = flock("露营群", "9", me);
        int before = server.log.size();
        // The editors are opened directly with the values the info screen would pass: an empty
        // notice, and a nickname that the delete icon then clears.
        GroupNote_A note = open(GroupNote_A.class, of(GroupNote_A.class, g).putExtra("GroupNote", ""));
        click(note, R.id.tv_title_right);
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        GroupUserName_A nick = open(GroupUserName_A.class, of(GroupUserName_A.class, g).putExtra("GroupUserName", "旅人"));
        click(nick, R.id.img_nicheng_del);
        click(nick, R.id.tv_title_right);
        assertEquals("请输入昵称", ShadowToast.getTextOfLatestToast());
        settle();
        // server.log is unchanged after settle, so neither empty value reached the server, and the
        // notice is still 旧公告.
        assertEquals(before, server.log.size());
        assertEquals("旧公告", server.find("flocks", g).get("notice"));
    }
}
