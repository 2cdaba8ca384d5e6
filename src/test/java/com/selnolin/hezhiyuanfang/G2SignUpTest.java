/*
 * Robolectric tests of signing up for an event and paying for it. form opens the sign-up screen
 * through the event's detail screen as a member. verify requests an SMS code and types the code
 * the server stored. addApplicant fills the applicant screen and passes its result intent back to
 * the form. The tests pay for events made by the base helper's event call, either from the balance
 * with a pay password or through Alipay. They then check the activity order, its applicants, the
 * balance and the account log.
 */
package com.selnolin.hezhiyuanfang;

import android.app.Activity;
import android.content.Intent;

import com.alipay.sdk.app.PayTask;
import com.selnolin.utils.PreferencesUtils;
import com.selnolin.wheelview.WheelView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class G2SignUpTest extends TravelJobTest {

    /** Opens the sign-up form from the event's detail screen, as a member. */
    private static HuoDongBaoMingActivity form(Map<String, Object> event) {
        // Membership is set first, otherwise the sign-up button opens the membership screen
        // instead of the form.
        PreferencesUtils.putString(RuntimeEnvironment.getApplication(), "is_vip", "1");
        HuoDongInfoActivity info = open(HuoDongInfoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HuoDongInfoActivity.class).putExtra("id", (String) event.get("id")));
        waitFor(() -> text(info, R.id.tv_huodongname).equals(event.get("title")));
        click(info, R.id.bt_banfming);
        return open(HuoDongBaoMingActivity.class, started(info));
    }

    /** Asks for the SMS code for this phone, types what the phone receives and answers it. */
    private static String verify(HuoDongBaoMingActivity form, String mobile) {
        type(form, R.id.et_shoujihao, mobile);
        click(form, R.id.tv_huoquyzm);
        // The countdown suffix on the button shows the code request went through, so the code now
        // exists in sms_codes.
        waitFor(() -> text(form, R.id.tv_huoquyzm).endsWith("秒后重发"));
        String code = (String) server.first("sms_codes", c -> mobile.equals(c.get("mobile"))).get("code");
        type(form, R.id.et_zhuceyzm, code);
        return code;
    }

    /** Adds an applicant through the applicant form, choosing the first document type. */
    private static void addApplicant(HuoDongBaoMingActivity form, String name, String number) {
        click(form, R.id.bt_addbaoming);
        // The applicant screen is started for a result, and its intent is kept so the result can
        // be delivered back to the form.
        ShadowActivity.IntentForResult asked = shadowOf(form).getNextStartedActivityForResult();
        TianJiaBaoMingRenActivity add = open(TianJiaBaoMingRenActivity.class, asked.intent);
        click(add, R.id.tv_zhengjianleixing);
        waitFor(() -> ShadowDialog.getLatestDialog().isShowing() && find(null, WheelView.class, null) != null);
        // Confirming the wheel dialog without turning it picks the first document type.
        clickInDialog("确定");
        assertEquals("身份证", text(add, R.id.tv_zhengjianleixing));
        type(add, R.id.et_name, name);
        type(add, R.id.et_num, number);
        click(add, R.id.tv_title_right);
        // The applicant screen's result intent is delivered to the form by hand, which adds the
        // applicant.
        shadowOf(form).receiveResult(asked.intent, Activity.RESULT_OK, shadowOf(add).getResultIntent());
    }

    @Test
    public void signUpTwoApplicantsAndPayFromTheBalance() {
        Map<String, Object> me = login();
        Map<String, Object> event = event("莫干山徒步", "60.00", 10, "0");
        HuoDongBaoMingActivity form = form(event);
        verify(form, (String) me.get("mobile"));
        addApplicant(form, "张三", "110101199001011234");
        addApplicant(form, "李四", "110101199202022345");
        assertEquals("(共2人)", text(form, R.id.tv_number));
        // At 60.00 per person, two applicants cost 120, which the form shows with one decimal.
        assertEquals("120.0", text(form, R.id.tv_money));

        click(form, R.id.ll_zhifu_yue);
        click(form, R.id.tv_fukuan);
        // The balance payment asks for the pay password, and "123456" is accepted.
        typePayPassword("123456");
        waitFor(form::isFinishing);
        Intent ok = started(form);
        assertEquals(ZhiFuOkActivity.class.getName(), ok.getComponent().getClassName());
        assertEquals("3", ok.getStringExtra("tag"));
        Map<String, Object> order = server.find("activity_orders", ok.getStringExtra("id"));
        // The order is saved with status "2" and the applicants in the order they were added, so
        // index 1 is the second applicant.
        assertEquals("2", order.get("order_status"));
        assertEquals("李四", ((Map<?, ?>) ((List<?>) order.get("detail")).get(1)).get("real_name"));
        // The balance falls from 1000.00 to 880.00, and the log records 120.00.
        assertEquals("880.00", me.get("account"));
        assertEquals("120.00", server.first("account_log", l -> me.get("id").equals(l.get("uid"))).get("amount"));
    }

    @Test
    public void wrongCodeOrPayPasswordStopsItAndAlipayLeavesItUnpaid() {
        Map<String, Object> me = login();
        Map<String, Object> event = event("千岛湖露营", "90.00", 10, "0");
        HuoDongBaoMingActivity form = form(event);
        String code = verify(form, (String) me.get("mobile"));
        addApplicant(form, "王五", "110101199303033456");
        // A wrong code is refused before any payment starts.
        type(form, R.id.et_zhuceyzm, "000000");
        click(form, R.id.tv_fukuan);
        assertEquals("验证码不正确", ShadowToast.getTextOfLatestToast());

        type(form, R.id.et_zhuceyzm, code);
        click(form, R.id.ll_zhifu_yue);
        click(form, R.id.tv_fukuan);
        typePayPassword("654321");
        // A wrong pay password is refused before any order is created.
        waitFor(() -> "支付密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(null, server.first("activity_orders", o -> event.get("id").equals(o.get("a_id"))));

        click(form, R.id.ll_zhifubao);
        click(form, R.id.tv_fukuan);
        waitFor(() -> "支付失败！".equals(ShadowToast.getTextOfLatestToast()));
        // Paying through Alipay creates the order with status "1", but failing leaves it unpaid
        // and the balance unchanged.
        assertEquals("1", server.first("activity_orders", o -> event.get("id").equals(o.get("a_id"))).get("order_status"));
        assertEquals("1000.00", me.get("account"));
    }

    @Test
    public void aFreeMemberAlonePaysNothing() {
        Map<String, Object> me = login();
        // The rank is set on both the server's user row and preferences, so the server and the
        // screen agree.
        me.put("rank_id", "3");
        PreferencesUtils.putString(RuntimeEnvironment.getApplication(), "rank_id", "3");
        // The event's last argument "3" matches the user's rank, so a single applicant costs 0.00.
        HuoDongBaoMingActivity form = form(event("黄山日出", "150.00", 10, "3"));
        verify(form, (String) me.get("mobile"));
        addApplicant(form, "赵六", "110101199404044567");
        assertEquals("0.00", text(form, R.id.tv_money));
        click(form, R.id.ll_zhifu_yue);
        click(form, R.id.tv_fukuan);
        typePayPassword("123456");
        waitFor(form::isFinishing);
        // The free order is still saved and paid through the balance, with a total of 0.00 and no
        // change to the balance.
        assertEquals("0.00", server.find("activity_orders", started(form).getStringExtra("id")).get("total_price"));
        assertEquals("1000.00", me.get("account"));
    }
}
