package com.selnolin.hezhiyuanfang;

import android.content.Intent;
import android.view.View;

import com.selnolin.share.Datas;
import com.selnolin.utils.Nonce;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;
import java.util.Map;

import static com.selnolin.server.StandInServer.map;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class H1FriendsTest extends FriendJobs {

    private static Intent tag(Class<?> screen, String tag) {
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("tag", tag);
    }

    private static Map<String, Object> ask(Map<String, Object> from, Map<String, Object> to, String status) {
        return server.insert("friends", map("uid", id(from), "to_uid", id(to), "greet", "你好，我是" + from.get("user_nickname"), "status", status));
    }

    @Test
    public void nearbyPeopleByDistanceFilteredBySexAndOpened() {
        Map<String, Object> me = login();
        Datas.LAT = 45.70;
        Datas.LNG = 126.60;
        Map<String, Object> hong = user("小红", "sex", "2", "lat", "45.71", "lng", "126.61");
        Map<String, Object> gang = user("大刚", "sex", "1", "lat", "45.75", "lng", "126.70");
        user("远方客", "sex", "2", "lat", "40.0", "lng", "116.0");
        ask(me, gang, "1");

        FuJinDeRenActivity a = open(FuJinDeRenActivity.class, tag(FuJinDeRenActivity.class, "1"));
        waitFor(() -> texts(a, R.id.tv_fujinname).size() == 2);
        assertEquals(Arrays.asList("小红", "大刚 (朋友)"), texts(a, R.id.tv_fujinname));
        assertEquals("1.4km", texts(a, R.id.tv_fujinjuli).get(0));

        click(a, R.id.img_title_rigth);
        tapInDialog("只看女生");
        waitFor(() -> texts(a, R.id.tv_fujinname).equals(Collections.singletonList("小红")));

        row(a, "小红").performClick();
        Intent greet = started(a);
        assertEquals(DaZhaoHuActivity.class.getName(), greet.getComponent().getClassName());
        assertEquals(id(hong), ((com.selnolin.model.FuJinDeRen.DataBean.ListBean) greet.getSerializableExtra("haoyou")).getId());
        click(a, R.id.img_title_rigth);
        tapInDialog("查看全部");
        waitFor(() -> texts(a, R.id.tv_fujinname).size() == 2);
        row(a, "大刚 (朋友)").performClick();
        assertEquals(id(gang), RongIM.getInstance().getLastConversation().getTargetId());
        assertEquals(Conversation.ConversationType.PRIVATE, RongIM.getInstance().getLastConversation().getConversationType());
    }

    @Test
    public void newFriendsAgreedOrIgnoredThenMyFriendsChatAndDelete() {
        Map<String, Object> me = login();
        Map<String, Object> li = user("李雷");
        Map<String, Object> han = user("韩梅");
        Map<String, Object> fromLi = ask(li, me, "0");
        Map<String, Object> fromHan = ask(han, me, "0");

        WoDeHaoYouActivity asks = open(WoDeHaoYouActivity.class, tag(WoDeHaoYouActivity.class, "2"));
        waitFor(() -> texts(asks, R.id.tv_fujinname).size() == 2);
        assertEquals(Arrays.asList("韩梅", "李雷"), texts(asks, R.id.tv_fujinname));
        assertEquals("你好，我是李雷", texts(asks, R.id.tv_content).get(1));
        row(asks, "李雷").findViewById(R.id.bt_tomgyi).performClick();
        waitFor(() -> "1".equals(fromLi.get("status")));
        waitFor(() -> "已同意".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("已同意", texts(row(asks, "李雷"), R.id.bt_tomgyi).get(0));
        row(asks, "韩梅").findViewById(R.id.bt_delete).performClick();
        tapInDialog("确定");
        waitFor(() -> "2".equals(fromHan.get("status")));

        WoDeHaoYouActivity mine = open(WoDeHaoYouActivity.class, tag(WoDeHaoYouActivity.class, "3"));
        waitFor(() -> texts(mine, R.id.tv_fujinname).equals(Collections.singletonList("李雷")));
        row(mine, "李雷").findViewById(R.id.ll_haoyou).performClick();
        assertEquals(id(li), RongIM.getInstance().getLastConversation().getTargetId());
        row(mine, "李雷").findViewById(R.id.bt_delete).performClick();
        tapInDialog("确定");
        waitFor(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(server.first("friends", f -> f == fromLi));
    }

    @Test
    public void emptyListShowsTheEmptyView() {
        login();
        WoDeHaoYouActivity a = open(WoDeHaoYouActivity.class, tag(WoDeHaoYouActivity.class, "3"));
        waitFor(() -> a.findViewById(R.id.ll_scwu).getVisibility() == View.VISIBLE);
    }

    @Test
    public void deletingSomeoneNoLongerAFriendIsRefused() {
        Map<String, Object> me = login();
        Map<String, Object> friendship = ask(me, user("王五"), "1");
        WoDeHaoYouActivity a = open(WoDeHaoYouActivity.class, tag(WoDeHaoYouActivity.class, "3"));
        waitFor(() -> texts(a, R.id.tv_fujinname).size() == 1);
        server.table("friends").remove(friendship);
        row(a, "王五").findViewById(R.id.bt_delete).performClick();
        tapInDialog("确定");
        waitFor(() -> "你们还不是好友".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void checkFriendTellsFriendsFromOthers() {
        Map<String, Object> me = login();
        Map<String, Object> friend = user("赵六");
        ask(friend, me, "1");
        Map<String, Object> stranger = user("钱七");
        ask(stranger, me, "0");
        String[] results = new String[2];
        Nonce.IsFriend(RuntimeEnvironment.getApplication(), id(friend), c -> results[0] = c.getData().getResult());
        waitFor(() -> results[0] != null);
        Nonce.IsFriend(RuntimeEnvironment.getApplication(), id(stranger), c -> results[1] = c.getData().getResult());
        waitFor(() -> results[1] != null);
        assertEquals(Arrays.asList("1", "0"), Arrays.asList(results));
    }
}
