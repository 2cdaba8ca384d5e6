/*
 * Tests publishing stores from the nearby-merchants map through PublishStore_A, then listing them
 * in MyStores_A and editing one from ShangJiaInfoActivity. publishForm follows the map's publish
 * button, and fill and photos complete the form. store looks a published row up by owner and name.
 * The last test checks that a logged-out user is sent to LoginActivity instead.
 */
package com.selnolin.hezhiyuanfang;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;

import com.baidu.mapapi.model.LatLng;
import com.selnolin.hezhiyuanfang.uiv2.MyStores_A;
import com.selnolin.hezhiyuanfang.uiv2.PublishStore_A;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class D4PublishStoreTest extends MerchantJobTest {

    /**
     * Used as the picked location. Its latitude comes back from the server as 30.25.
     */
    private static final LatLng WEST_LAKE = new LatLng(30.2500, 120.1600);

    /** The publish form as the map's 发布 button opens it for a logged-in user. */
    private static PublishStore_A publishForm() {
        FujinshangjiamapActivity map = openMap();
        click(map, R.id.img_publish);
        // The form is opened from the intent the map started, so it sees the same extras as in the
        // app.
        return open(PublishStore_A.class, startedOf(map, PublishStore_A.class));
    }

    /** Fills name, category, intro, area and address; the location only when given. */
    private static PublishStore_A fill(String name, int category, LatLng at) {
        PublishStore_A form = publishForm();
        type(form, R.id.et_shangjiaming, name);
        pick(form, R.id.tv_leixing, R.id.wl_1, category);
        type(form, R.id.et_jianjie, name + "，湖边好去处。");
        pick(form, R.id.tv_quyu, R.id.wl_1, 0);
        // A null location leaves the coordinate unset, which lets a test check the server's
        // refusal.
        if (at != null) {
            locate(form, R.id.tv_jingweidu, at);
        }
        type(form, R.id.et_dizhi, "西湖区北山街" + category + "号");
        type(form, R.id.et_dianhua, "13700002222");
        return form;
    }

    private static void photos(PublishStore_A form, int n) throws Exception {
        addPictures(form, (AdapterView<?>) form.findViewById(R.id.gv_zhaopian), pictures("store", n));
        waitFor(() -> ((List<?>) field(form, "mSelectPathtwo")).size() == n);
    }

    private static Map<String, Object> store(String uid, String name) {
        return server.first("merchants", m -> uid.equals(m.get("uid")) && name.equals(m.get("mer_name")));
    }

    @Test
    public void publishedStoresAreListedAsMineAndEditedFromTheirDetail() throws Exception {
        String uid = (String) login().get("id");
        for (String name : new String[]{"湖畔茶馆", "西湖边民宿"}) {
            // Category index 2 is stored as cat_id 3 and shown as 景点 when editing. The other store
            // uses index 1.
            PublishStore_A form = fill(name, "湖畔茶馆".equals(name) ? 2 : 1, WEST_LAKE);
            photos(form, 2);
            click(form, R.id.tv_title_right);
            waitFor(form::isFinishing);
            assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        }
        Map<String, Object> tea = store(uid, "湖畔茶馆");
        assertEquals("3", tea.get("cat_id"));
        assertEquals(30.25, Double.parseDouble((String) tea.get("lat")), 1e-6);
        assertEquals(2, ((List<?>) tea.get("imgs")).size());

        ActivityController<MyStores_A> mine = Robolectric.buildActivity(MyStores_A.class,
                new Intent(RuntimeEnvironment.getApplication(), MyStores_A.class)).setup();
        RecyclerView rows = recycler(mine.get().findViewById(R.id.rlv_stores));
        waitFor(() -> rows.getChildCount() == 2);
        // The list shows the store published last first, so the tea house is the child at index 1.
        assertEquals(Arrays.asList("西湖边民宿", "湖畔茶馆"), texts(rows, R.id.tv_name_itemstores));
        rows.getChildAt(1).performClick();
        ShangJiaInfoActivity detail = open(ShangJiaInfoActivity.class, startedOf(mine.get(), ShangJiaInfoActivity.class));
        assertEquals(View.VISIBLE, detail.tv_bianji.getVisibility());
        click(detail, R.id.tv_bianji);
        // Editing keeps the category, the area (the first one, 北京市北京市) and the two photos, and
        // changes only the name. Saving also finishes the detail screen.
        PublishStore_A edit = open(PublishStore_A.class, startedOf(detail, PublishStore_A.class));
        assertEquals("景点", text(edit, R.id.tv_leixing));
        assertEquals("北京市北京市", text(edit, R.id.tv_quyu));
        type(edit, R.id.et_shangjiaming, "湖畔茶馆·新店");
        click(edit, R.id.tv_title_right);
        waitFor(edit::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertTrue(detail.isFinishing());
        assertEquals("湖畔茶馆·新店", tea.get("mer_name"));
        assertEquals("3", tea.get("cat_id"));
        assertEquals(2, ((List<?>) tea.get("imgs")).size());

        // Stopping and restarting the list makes it reload, and the new name must then appear.
        mine.stop().restart();
        waitFor(() -> texts(rows, R.id.tv_name_itemstores).contains("湖畔茶馆·新店"));
    }

    @Test
    public void noPhotoIsCaughtAndNoLocationIsRefusedByTheServer() throws Exception {
        String uid = (String) login().get("id");
        PublishStore_A form = fill("断桥小卖部", 0, null);
        click(form, R.id.tv_title_right);
        // A missing photo is caught on the device. With one photo added, the missing location is
        // refused by the server instead, so that toast is awaited and no row is created.
        assertEquals("请上传照片", ShadowToast.getTextOfLatestToast());
        photos(form, 1);
        click(form, R.id.tv_title_right);
        waitFor(() -> "请选择经纬度".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(form.isFinishing());
        assertNull(store(uid, "断桥小卖部"));
    }

    @Test
    public void emptyNameIsCaughtAndLoggedOutPublishAsksToLogIn() {
        login();
        PublishStore_A form = publishForm();
        click(form, R.id.tv_title_right);
        assertEquals("请输入名称", ShadowToast.getTextOfLatestToast());
        // Clearing the login preference makes the map's publish button start LoginActivity instead
        // of the form.
        com.selnolin.utils.PreferencesUtils.putInt(RuntimeEnvironment.getApplication(), "login", 0);
        FujinshangjiamapActivity map = openMap();
        click(map, R.id.img_publish);
        startedOf(map, LoginActivity.class);
    }
}
