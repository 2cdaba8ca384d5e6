/*
 * Covers finding users and greeting them with a friend request. The search screen looks users up
 * by phone or nickname when the keyboard's send action fires, and it shows one result row. That
 * row opens the greeting screen, which writes a status 0 friends row with the typed greeting. An
 * empty greeting sends nothing, and a greeting to an existing friend is refused with the screen
 * left open. A greeting sent while logged out leads to the login screen.
 */
package com.selnolin.hezhiyuanfang;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.google.gson.Gson;
import com.selnolin.model.FuJinDeRen;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import static com.selnolin.server.StandInServer.map;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

public class H2SearchGreetTest extends FriendJobs {

    private static void search(SsHaoYouActivity a, String key) {
        // The search runs on the keyboard's send action rather than on a button, so the action is
        // fired on the field directly after typing.
        type(a, R.id.et_ss, key);
        ((EditText) a.findViewById(R.id.et_ss)).onEditorAction(EditorInfo.IME_ACTION_SEND);
    }

    /** The greeting screen for a user, as a people list hands it over. */
    private static DaZhaoHuActivity greet(Map<String, Object> u) {
        // Round-trips a map through Gson to build the same list-entry type that the people lists
        // put in the "haoyou" extra.
        FuJinDeRen.DataBean.ListBean bean = new Gson().fromJson(new Gson().toJson(
                map("id", id(u), "user_nickname", u.get("user_nickname"), "sex", "1")), FuJinDeRen.DataBean.ListBean.class);
        return open(DaZhaoHuActivity.class, new Intent(RuntimeEnvironment.getApplication(), DaZhaoHuActivity.class).putExtra("haoyou", bean));
    }

    @Test
    public void searchByPhoneAndNicknameThenGreet() {
        Map<String, Object> me = login();
        Map<String, Object> zhou = user("周游");
        Map<String, Object> wu = user("吴行");
        SsHaoYouActivity a = open(SsHaoYouActivity.class);
        // The result row stays hidden until a search finds someone.
        assertEquals(View.GONE, a.findViewById(R.id.ll_haoyou).getVisibility());
        search(a, (String) zhou.get("mobile"));
        waitFor(() -> "周游".equals(text(a, R.id.tv_fujinname)) && a.findViewById(R.id.ll_haoyou).isShown());
        // A second search, this time by nickname, replaces the first result.
        search(a, "吴行");
        waitFor(() -> "吴行".equals(text(a, R.id.tv_fujinname)));

        click(a, R.id.ll_haoyou);
        Intent next = started(a);
        assertEquals(DaZhaoHuActivity.class.getName(), next.getComponent().getClassName());
        DaZhaoHuActivity d = open(DaZhaoHuActivity.class, next);
        assertEquals("吴行", text(d, R.id.tv_fujinname));
        type(d, R.id.et_content, "一起去大理吧");
        click(d, R.id.bt_fasong);
        waitFor(d::isFinishing);
        assertEquals("好友请求已发送", ShadowToast.getTextOfLatestToast());
        // The request goes from me to 吴行 with the typed greeting and status 0.
        Map<String, Object> asked = server.first("friends", f -> id(me).equals(f.get("uid")) && id(wu).equals(f.get("to_uid")));
        assertEquals("一起去大理吧", asked.get("greet"));
        assertEquals("0", asked.get("status"));
    }

    @Test
    public void unknownUserIsNotFound() {
        login();
        SsHaoYouActivity a = open(SsHaoYouActivity.class);
        search(a, "10000000000");
        waitFor(() -> "没有找到该用户".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, a.findViewById(R.id.ll_haoyou).getVisibility());
    }

    @Test
    public void emptyGreetingIsNotSent() {
        login();
        DaZhaoHuActivity d = greet(user("郑和"));
        // server.log is compared before and after settle to show that the empty greeting made no
        // request.
        int before = server.log.size();
        click(d, R.id.bt_fasong);
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        settle();
        assertEquals(before, server.log.size());
    }

    @Test
    public void greetingAFriendIsRefusedAndTheScreenStays() {
        Map<String, Object> me = login();
        Map<String, Object> friend = user("孙权");
        // The friendship runs from the friend to me, yet it still counts, so the greeting is
        // refused.
        server.insert("friends", map("uid", id(friend), "to_uid", id(me), "greet", "", "status", "1"));
        DaZhaoHuActivity d = greet(friend);
        type(d, R.id.et_content, "又见面了");
        click(d, R.id.bt_fasong);
        waitFor(() -> "你们已经是好友".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(d.isFinishing());
        assertNull(server.first("friends", f -> "又见面了".equals(f.get("greet"))));
    }

    @Test
    public void loggedOutGreetingGoesToLogin() {
        // There is no login() here, so sending leads to the login screen.
        DaZhaoHuActivity d = greet(user("刘备"));
        type(d, R.id.et_content, "你好");
        click(d, R.id.bt_fasong);
        assertEquals(LoginActivity.class.getName(), started(d).getComponent().getClassName());
    }
}
