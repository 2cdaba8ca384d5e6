/*
 * Checks the sign-up list reached from an event's detail screen. Paid sign-ups are shown with the
 * signer's nickname and phone, and unpaid ones are left out. The sign-up button either opens the
 * form with the event price or, once the event is full, is disabled.
 */
package com.selnolin.hezhiyuanfang;

import android.content.Intent;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

public class G4SignUpListTest extends TravelJobTest {

    private static BaoMingListActivity list(Map<String, Object> event) {
        HuoDongInfoActivity info = open(HuoDongInfoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HuoDongInfoActivity.class).putExtra("id", (String) event.get("id")));
        waitFor(() -> text(info, R.id.tv_huodongname).equals(event.get("title")));
        click(info, R.id.tv_more);
        BaoMingListActivity list = open(BaoMingListActivity.class, started(info));
        // Both tests set up exactly two listed sign-ups, so this waits until both are shown.
        waitFor(() -> rows(list, R.id.huodong_recycle).size() == 2);
        return list;
    }

    @Test
    public void anEventListsItsSignUpsAndOpensTheForm() {
        Map<String, Object> event = event("鼓浪屿音乐节", "30.00", 5, "0");
        Map<String, Object> ming = login();
        ming.put("user_nickname", "阿明");
        signUp(ming, event, "2", 0, "阿明");
        Map<String, Object> hong = login();
        hong.put("user_nickname", "小红");
        signUp(hong, event, "2", 0, "小红", "小红妈妈");
        // This status 1 sign-up is unpaid and is not listed, which leaves two rows.
        signUp(hong, event, "1", 0, "未付款");
        BaoMingListActivity list = list(event);
        // 小红's paid sign-up, made after 阿明's, comes first.
        assertEquals("小红", rowText(list, R.id.huodong_recycle, 0, R.id.tv_name));
        assertEquals(hong.get("mobile"), rowText(list, R.id.huodong_recycle, 0, R.id.tv_shoujihao));
        assertEquals("阿明", rowText(list, R.id.huodong_recycle, 1, R.id.tv_name));
        click(list, R.id.bt_baoming);
        Intent form = started(list);
        assertEquals(HuoDongBaoMingActivity.class.getName(), form.getComponent().getClassName());
        assertEquals("30.00", form.getStringExtra("price"));
    }

    @Test
    public void aFullEventTakesNoMoreSignUps() {
        Map<String, Object> event = event("泸沽湖篝火", "30.00", 3, "0");
        Map<String, Object> me = login();
        signUp(me, event, "2", 0, "甲");
        // One person plus two fill the 3 given to event, so the button reads 报名人数已满 and is
        // disabled.
        signUp(me, event, "2", 0, "乙", "丙");
        BaoMingListActivity list = list(event);
        assertEquals("报名人数已满", text(list, R.id.bt_baoming));
        assertFalse(list.findViewById(R.id.bt_baoming).isEnabled());
    }
}
