/*
 * Tests order confirmation and addresses. fill() opens the address form with a given intent, types
 * name, phone, region and street, then taps save; the same helper serves adding, editing and each
 * validation case. The confirm test totals two cart lines, adds an address and passes aid, ids and
 * price on to payment. The address test lists, edits and picks, and the last test walks through
 * each refused field in turn.
 */
package com.selnolin.hezhiyuanfang;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import static com.selnolin.server.StandInServer.map;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class E5ConfirmOrderTest extends ShopJob {

    private static XinZengDiZhiActivity fill(Intent intent, String name, String phone, String region, String address) {
        XinZengDiZhiActivity a = open(XinZengDiZhiActivity.class, intent);
        type(a, R.id.et_shouhuoren, name);
        type(a, R.id.et_dianhua, phone);
        type(a, R.id.tv_quyu, region); // the region picker's list is prvCity's (job C1)
        type(a, R.id.et_xiangxidizhi, address);
        click(a, R.id.bt_baocun);
        return a;
    }

    @Test
    public void confirmTotalsTheChosenLinesAndTakesANewAddressOnToPay() {
        Map<String, Object> u = login();
        Map<String, Object> tea = server.insert("cart", map("uid", id(u), "goods_id", "2", "goods_num", "1"));
        Map<String, Object> dates = server.insert("cart", map("uid", id(u), "goods_id", "3", "goods_num", "2"));
        String ids = id(tea) + "," + id(dates);
        // Tag '1' with 'ids' makes the screen confirm cart lines. The total is 88.00 + 2 × 39.90 +
        // 10.00 postage = 177.80.
        QueRenDingDanActivity a = open(QueRenDingDanActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                QueRenDingDanActivity.class).putExtra("tag", "1").putExtra("ids", ids));
        waitFor(() -> "¥177.80".equals(text(a, R.id.tv_zongjia)));
        assertEquals("10.00", text(a, R.id.tv_youfei));
        assertEquals("x2", rowText((ListView) a.findViewById(R.id.list_shangpin), 1, R.id.tv_num));
        click(a, R.id.tv_zhifu);
        // Paying without an address is refused before anything else.
        assertEquals("请选择收货地址", ShadowToast.getTextOfLatestToast());

        click(a, R.id.bt_add);
        Intent addIntent = started(a);
        XinZengDiZhiActivity add = fill(addIntent, "王五", "13800000000", "浙江省杭州市", "文三路1号");
        waitFor(add::isFinishing);
        Map<String, Object> saved = server.first("addresses", x -> id(u).equals(x.get("uid")));
        assertEquals("文三路1号", saved.get("address"));
        // The form's result is handed back to the confirm screen by hand, with the same intent it
        // was started with, so the address text updates.
        shadowOf(a).receiveResult(addIntent, Activity.RESULT_OK, shadowOf(add).getResultIntent());
        assertEquals("收货地址：浙江省杭州市文三路1号", text(a, R.id.tv_dizhi));

        click(a, R.id.tv_zhifu);
        Intent pay = started(a);
        assertEquals(ZhiFuActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(id(saved), pay.getStringExtra("aid"));
        assertEquals(ids, pay.getStringExtra("ids"));
        assertEquals("177.80", pay.getStringExtra("price"));
    }

    @Test
    public void myAddressesListEditAndPickOne() {
        Map<String, Object> u = login();
        Map<String, Object> first = address(u);
        server.insert("addresses", map("uid", id(u), "name", "赵六", "mobile", "13900000000", "province_name", "云南省",
                "city_name", "大理市", "district_name", "", "address", "古城1号"));
        WoDeDiZhiActivity list = open(WoDeDiZhiActivity.class);
        ListView rows = list.findViewById(R.id.dizhi_recycle);
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 2);
        assertEquals("收货地址：云南省大理市古城1号", rowText(rows, 0, R.id.tv_dizhi));
        // Row 1 is 'first', since the Yunnan address is listed at row 0; its edit button starts
        // the form for that address.
        rows.getAdapter().getView(1, null, rows).findViewById(R.id.img_bianji).performClick();
        XinZengDiZhiActivity edit = fill(started(list), "王五五", "13800000001", "浙江省杭州市", "文三路2号");
        waitFor(edit::isFinishing);
        // Editing changes the same server row, so 'first' itself updates and no third address
        // appears.
        assertEquals("王五五", first.get("name"));
        assertEquals("浙江省", first.get("province_name"));
        assertEquals(2, server.where("addresses", x -> id(u).equals(x.get("uid"))).size());

        WoDeDiZhiActivity pick = open(WoDeDiZhiActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                WoDeDiZhiActivity.class).putExtra("tag", "1"));
        ListView pickRows = pick.findViewById(R.id.dizhi_recycle);
        waitFor(() -> pickRows.getAdapter() != null && pickRows.getAdapter().getCount() == 2);
        assertEquals(View.GONE, pick.findViewById(R.id.tv_xinzeng).getVisibility());
        pickRows.performItemClick(null, 1, 0);
        assertTrue(pick.isFinishing());
        assertEquals(id(first), shadowOf(pick).getResultIntent().getStringExtra("id"));
    }

    @Test
    public void newAddressNeedsNamePhoneRegionAndStreet() {
        login();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), XinZengDiZhiActivity.class).putExtra("tag", "1");
        fill(intent, "", "13800000000", "浙江省杭州市", "文三路1号");
        assertEquals("请输入收货人", ShadowToast.getTextOfLatestToast());
        // Each case keeps the other fields valid so that only one rule can trip. The same intent
        // is reused for every form.
        fill(intent, "王五", "1380000", "浙江省杭州市", "文三路1号");
        assertEquals("请填写正确手机号", ShadowToast.getTextOfLatestToast());
        fill(intent, "王五", "13800000000", "", "文三路1号");
        assertEquals("请选择所在地区", ShadowToast.getTextOfLatestToast());
        // A street of a single space counts as missing.
        fill(intent, "王五", "13800000000", "浙江省杭州市", " ");
        assertEquals("请输入详细地址", ShadowToast.getTextOfLatestToast());
    }
}
