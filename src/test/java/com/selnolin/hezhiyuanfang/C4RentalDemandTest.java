/*
 * Tests of the rental-demand form WoYaoZuCheActivity, opened from the drivers tab.
 * fromDriversTab() waits for at least three prvCity or cart requests sent after it opens the form,
 * so the wheel dialogs have data. choose() sets a wheel and confirms it. code() reads the last SMS
 * code stored for the phone. The tests post a demand and check its place in the demand list, and
 * check the order of the form's checks.
 */
package com.selnolin.hezhiyuanfang;

import android.app.Dialog;

import com.selnolin.fragment.Fram2Fragment;
import com.selnolin.model.ZuCheBanYouM;
import com.selnolin.wheelview.WheelView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class C4RentalDemandTest extends DriverTest {

    static WoYaoZuCheActivity fromDriversTab() {
        MainActivity main = open(MainActivity.class);
        // The log size is saved so that only requests sent after this point are counted.
        int before = server.log.size();
        click(main, R.id.rb_main_check_2);
        tap(tab(main, Fram2Fragment.class).findViewById(R.id.tv_woyaozuche));
        WoYaoZuCheActivity a = open(WoYaoZuCheActivity.class, started(main));
        waitFor(() -> server.log.subList(before, server.log.size()).stream().filter(l -> l.startsWith("prvCity") || l.startsWith("cart ")).count() >= 3);
        settle();
        return a;
    }

    /** Opens the wheel of this field, turns it to the item and confirms. */
    static void choose(WoYaoZuCheActivity a, int field, int item) {
        click(a, field);
        Dialog d = ShadowDialog.getLatestDialog();
        ((WheelView) d.findViewById(R.id.wl_1)).setCurrentItem(item);
        // Confirming copies the wheel's current item into the field that opened the dialog.
        tap(d.findViewById(R.id.tv_queding));
    }

    static String code(String mobile) {
        List<Map<String, Object>> codes = server.where("sms_codes", c -> mobile.equals(c.get("mobile")));
        // The newest code is used. An empty result throws IndexOutOfBoundsException, so callers
        // wait for a code first.
        return (String) codes.get(codes.size() - 1).get("code");
    }

    @Test
    public void demandPostedWithCodeIsListedAboveEarlierOnes() {
        Map<String, Object> me = login();
        WoYaoZuCheActivity a = fromDriversTab();
        assertEquals(me.get("mobile"), text(a, R.id.et_zhucephone));
        choose(a, R.id.tv_chexing, 1);
        choose(a, R.id.tv_diyu, 0);
        assertEquals("商务车", text(a, R.id.tv_chexing));
        // The region field joins province and city, so the first item shows 北京市北京市.
        assertEquals("北京市北京市", text(a, R.id.tv_diyu));
        type(a, R.id.et_shuliang, "7");
        click(a, R.id.tv_huoquyzm);
        // The code is stored asynchronously, so the test waits for it before reading it.
        waitFor(() -> !server.where("sms_codes", c -> me.get("mobile").equals(c.get("mobile"))).isEmpty());
        settle();
        type(a, R.id.et_zhuceyzm, code((String) me.get("mobile")));
        click(a, R.id.bt_tijiao);
        waitFor(a::isFinishing);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        assertEquals("101", server.first("rentals", x -> me.get("id").equals(x.get("uid"))).get("service_zone"));

        ZuCheXuQiuActivity list = open(ZuCheXuQiuActivity.class);
        // The new demand must be first, and the seeded demand by 阿明 last.
        waitFor(() -> rows(list.findViewById(R.id.huodong_recycle)).size() >= 2);
        List<ZuCheBanYouM.DataBean.ListBean> rows = rows(list.findViewById(R.id.huodong_recycle));
        assertEquals("旅人", rows.get(0).getUser_nickname());
        assertEquals("商务车", rows.get(0).getCart_model());
        assertEquals("北京市北京市", rows.get(0).getService_name());
        assertEquals("阿明", rows.get(rows.size() - 1).getUser_nickname());
        assertEquals("浙江省杭州市", rows.get(rows.size() - 1).getService_name());
    }

    @Test
    public void modelCodeAndSeatsAreChecked() {
        Map<String, Object> me = login();
        WoYaoZuCheActivity a = fromDriversTab();
        // On an empty form, the model check is the first to fail.
        click(a, R.id.bt_tijiao);
        assertEquals("请选择车型", ShadowToast.getTextOfLatestToast());
        choose(a, R.id.tv_chexing, 0);
        choose(a, R.id.tv_diyu, 0);
        type(a, R.id.et_shuliang, "0");
        click(a, R.id.tv_huoquyzm);
        waitFor(() -> !server.where("sms_codes", c -> me.get("mobile").equals(c.get("mobile"))).isEmpty());
        settle();
        type(a, R.id.et_zhuceyzm, "000000");
        click(a, R.id.bt_tijiao);
        // A wrong code is rejected at once, before any request is sent.
        assertEquals("验证码不正确", ShadowToast.getTextOfLatestToast());
        type(a, R.id.et_zhuceyzm, code((String) me.get("mobile")));
        click(a, R.id.bt_tijiao);
        // With the right code, a seat count of "0" is still refused, and no rental row is written.
        waitFor(() -> "请输入座椅数量".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(server.first("rentals", x -> me.get("id").equals(x.get("uid"))));
    }
}
