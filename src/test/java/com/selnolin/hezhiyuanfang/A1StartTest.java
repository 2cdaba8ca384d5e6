/*
 * Drives MainActivity's start-up against the server field. The first test launches the splash
 * screen, checks the preferences it writes and that it asks the server for the time, then follows
 * its intent into MainActivity and switches tabs: without a login, tabs 2 and 3 show their
 * fragments while tabs 4 and 5 start LoginActivity and leave tab 1 checked. The second test logs
 * in, inserts a friend row and opens a private conversation with that friend, then expects the
 * friend's name and avatar to reach the chat library's user info and tabs 4 and 5 to show their
 * fragments.
 */
package com.selnolin.hezhiyuanfang;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.selnolin.fragment.Fram2Fragment;
import com.selnolin.fragment.Fram3Fragment;
import com.selnolin.fragment.Fram5Fragment;
import com.selnolin.hezhiyuanfang.uiv2.fg.FG_Moods;
import com.selnolin.server.StandInServer;
import com.selnolin.utils.PreferencesUtils;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class A1StartTest extends JobTest {

    @Test
    public void splashOpensMainAndTabsSwitch() {
        // Counts log entries before launch so the search further down only looks at requests made
        // by this splash screen.
        int seen = server.log.size();
        QiDongActivity splash = open(QiDongActivity.class);
        assertTrue(PreferencesUtils.getBoolean(splash, "frist"));
        SharedPreferences prefs = splash.getSharedPreferences("hezhiyuanfang", Context.MODE_PRIVATE);
        // Eight counters, num0 to num7, must be stored as 0; the default -1 tells a missing key
        // apart from a stored zero.
        for (int i = 0; i < 8; i++) {
            assertEquals(0, prefs.getInt("num" + i, -1));
        }
        waitFor(() -> splash.isFinishing());
        // subList is a view of log, so the whole search runs inside the block holding server's
        // lock.
        synchronized (server) {
            assertTrue(server.log.subList(seen, server.log.size()).stream().anyMatch(l -> l.startsWith("getNowTime")));
        }
        Intent next = started(splash);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        MainActivity main = open(MainActivity.class, next);
        // finance: the service phone the Mine tab dials
        waitFor(() -> "400-800-1234".equals(PreferencesUtils.getString(main, "tel")));
        click(main, R.id.rb_main_check_2);
        waitFor(() -> HomeViews.shown(main, Fram2Fragment.class) != null);
        click(main, R.id.rb_main_check_3);
        waitFor(() -> HomeViews.shown(main, Fram3Fragment.class) != null);
        click(main, R.id.rb_main_check_4);
        // Without a login, tabs 4 and 5 open LoginActivity and the checked tab falls back to tab
        // 1.
        assertEquals(LoginActivity.class.getName(), started(main).getComponent().getClassName());
        assertTrue(main.rbMainCheck1.isChecked());
        click(main, R.id.rb_main_check_5);
        assertEquals(LoginActivity.class.getName(), started(main).getComponent().getClassName());
        assertTrue(main.rbMainCheck1.isChecked());
    }

    @Test
    public void loggedInUserGetsMoodsMineAndChatNames() {
        login();
        Map<String, Object> friend = server.insert("users", StandInServer.map("mobile", newPhone(), "user_nickname", "阿兰",
                "user_logo", "http://127.0.0.1/logo/alan.png"));
        String fid = (String) friend.get("id");
        PreferencesUtils.putString(RuntimeEnvironment.getApplication(), "user_token", "token-of-user");
        // The conversation partner is the inserted friend, whose name and avatar the wait below
        // expects once MainActivity opens.
        RongIM.getInstance().startConversation(RuntimeEnvironment.getApplication(), Conversation.ConversationType.PRIVATE, fid, "");
        MainActivity main = open(MainActivity.class);
        // getUserName: the chat partner's name and avatar
        waitFor(() -> RongIM.getInstance().getUserInfo(fid) != null && "阿兰".equals(RongIM.getInstance().getUserInfo(fid).getName()));
        assertEquals("http://127.0.0.1/logo/alan.png", RongIM.getInstance().getUserInfo(fid).getPortraitUri().toString());
        click(main, R.id.rb_main_check_4);
        waitFor(() -> HomeViews.shown(main, FG_Moods.class) != null);
        click(main, R.id.rb_main_check_5);
        waitFor(() -> HomeViews.shown(main, Fram5Fragment.class) != null);
    }
}
