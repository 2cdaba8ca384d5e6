/*
 * Drives the nearby-merchant screens. On the located map screen, cards are sorted nearest first
 * and the search box and category menu reload them. A card can start a chat, open the login screen
 * or open a web route. The list screen has one tab per category and must survive being recreated.
 * The Baidu map screen adds one overlay per merchant. After each search or menu choice the tests
 * wait for luXianM to be replaced before reading cards or markers.
 */
package com.selnolin.hezhiyuanfang;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import com.amap.api.maps.model.Marker;
import com.selnolin.fragment.ShangJiaFragment;
import com.selnolin.share.Datas;
import com.selnolin.utils.PreferencesUtils;

import io.rong.imkit.RongIM;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class D1NearbyTest extends MerchantJobTest {

    /**
     * Card names in viewList order, so index comparisons check the on-screen order.
     */
    private static List<String> cards(FujinshangjiamapActivity map) {
        List<String> names = new ArrayList<>();
        for (View card : map.viewList) {
            names.add(text(card, R.id.tv_itemshangjia_name));
        }
        return names;
    }

    /**
     * The first matching TextView under v. It throws IndexOutOfBoundsException when the card has
     * no such view.
     */
    private static String text(View v, int id) {
        return texts(v, id).get(0);
    }

    private static void search(FujinshangjiamapActivity map, String name) {
        // Captured before typing so the wait below sees the reload by reference. The empty search
        // at the call below it also reloads.
        Object before = map.luXianM;
        type(map, R.id.etss, name);
        map.et_ss.onEditorAction(EditorInfo.IME_ACTION_SEND);
        waitFor(() -> map.luXianM != before);
    }

    @Test
    public void mapListsNearestFirstSearchesFiltersAndChats() {
        login();
        FujinshangjiamapActivity map = openMap();
        List<String> names = cards(map);
        // Nearest first: 老北京炸酱面馆 before 王府井客栈 before 胡同烤鸭店.
        assertTrue(names.indexOf("老北京炸酱面馆") < names.indexOf("王府井客栈"));
        assertTrue(names.indexOf("王府井客栈") < names.indexOf("胡同烤鸭店"));
        assertTrue(map.mapView.getMap().getMarkers().size() >= names.size());

        search(map, "烤鸭");
        assertEquals("[胡同烤鸭店]", cards(map).toString());
        // The chat goes to user "2002", the merchant's owner, not to merchant id "102".
        click(map.viewList.get(0), R.id.ll_zixun);
        assertEquals("2002", RongIM.getInstance().getLastConversation().getTargetId());

        // The empty search brings back the full list before the category menu is tried.
        search(map, "");
        click(map, R.id.img_title_rigth1);
        ListView menu = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.listview);
        Object before = map.luXianM;
        // Menu position 1 picks a category. After the reload its first card is 王府井客栈, and the
        // first marker sits at that card's latitude of 39.915.
        menu.performItemClick(null, 1, 1);
        waitFor(() -> map.luXianM != before);
        assertEquals("王府井客栈", cards(map).get(0));
        assertEquals(39.915, map.mapView.getMap().getMarkers().get(0).getPosition().latitude, 1e-6);

        // With no match, markers may stay on the map, but each must have a negative z-index.
        search(map, "无此店");
        for (Marker m : map.mapView.getMap().getMarkers()) {
            assertTrue(m.getZIndex() < 0);
        }
    }

    @Test
    public void listScreenHasOneTabPerCategoryWithItsMerchants() {
        login();
        FujinshangjiamapActivity map = openMap();
        click(map, R.id.img_title_rigth);
        // img_title_rigth opens the list screen. startedOf fails unless that screen was started.
        FujinShangJiaListActivity list = open(FujinShangJiaListActivity.class, startedOf(map, FujinShangJiaListActivity.class));
        waitFor(() -> list.scTablayout.getTabCount() == 3);
        assertEquals("美食", list.scTablayout.getTabAt(0).getText().toString());
        // The fragment of the first tab. Its adapter data and its laid-out rows arrive separately,
        // so each gets its own wait.
        ShangJiaFragment food = (ShangJiaFragment) list.pagerAdapter.getItem(0);
        waitFor(() -> food.shoucangshangjiaadapter.getData().size() >= 2);
        RecyclerView rows = recycler(food.getView());
        waitFor(() -> rows.getChildCount() >= 2);
        List<String> names = texts(rows, R.id.tv_itemshangjia_name);
        assertTrue(names.indexOf("老北京炸酱面馆") < names.indexOf("胡同烤鸭店"));
        // The distance line of the nearer merchant starts with "0.7km".
        assertTrue(texts(rows, R.id.tv_itemshangjia_liulan).get(names.indexOf("老北京炸酱面馆")).startsWith("0.7km"));
        rows.getChildAt(names.indexOf("胡同烤鸭店")).performClick();
        assertEquals("102", startedOf(list, ShangJiaInfoActivity.class).getStringExtra("id"));

        // A second screen built from the same Intent. The check for exactly 3 tabs after recreate
        // catches tabs added again on a new instance.
        ActivityController<FujinShangJiaListActivity> turned = Robolectric.buildActivity(FujinShangJiaListActivity.class, list.getIntent()).setup();
        waitFor(() -> turned.get().scTablayout.getTabCount() == 3);
        turned.recreate();
        waitFor(() -> turned.get().scTablayout.getTabCount() == 3);
        // Pending work runs out before the screen is torn down through pause, stop and destroy.
        settle();
        turned.pause().stop().destroy();
    }

    @Test
    public void baiduMapScreenMarksEachMerchant() {
        // The position comes as extras, so this test needs no login.
        Intent it = new Intent(RuntimeEnvironment.getApplication(), FuJinShangJiaActivity.class)
                .putExtra("lat", 39.9042).putExtra("lng", 116.4074);
        FuJinShangJiaActivity map = open(FuJinShangJiaActivity.class, it);
        waitFor(() -> map.luXianM != null);
        // one titled marker per merchant, and the own position without a title
        assertEquals(map.viewList.size() + 1, map.mapView.getMap().getOverlays().size());
        // Cards follow the loaded list's order, so the first card must open the detail of the
        // first merchant and chat with that merchant's uid.
        click(map.viewList.get(0), R.id.ll_shangjia);
        assertEquals(map.luXianM.getData().getList().get(0).getId(), startedOf(map, ShangJiaInfoActivity.class).getStringExtra("id"));
        click(map.viewList.get(0), R.id.ll_zixun);
        assertEquals(map.luXianM.getData().getList().get(0).getUid(), RongIM.getInstance().getLastConversation().getTargetId());

        Object before = map.luXianM;
        type(map, R.id.etss, "无此店");
        ((EditText) map.findViewById(R.id.etss)).onEditorAction(EditorInfo.IME_ACTION_SEND);
        waitFor(() -> map.luXianM != before);
        // With no match only the untitled overlay of the own position is left.
        assertEquals(1, map.mapView.getMap().getOverlays().size());
    }

    @Test
    public void loggedOutCardOpensLoginAndAStoreWithoutPhoneSaysSo() {
        login();
        FujinshangjiamapActivity map = openMap();
        // The 景山 store's card hides its chat button but keeps its space, and it has no phone.
        search(map, "景山");
        View card = map.viewList.get(0);
        assertEquals(View.INVISIBLE, card.findViewById(R.id.ll_zixun).getVisibility());
        click(card, R.id.ll_dianhua);
        assertEquals("用户未提供手机号，请选择其他联系方式", ShadowToast.getTextOfLatestToast());
        // Logging out after the card is built shows that the card checks the login state at click
        // time.
        PreferencesUtils.putInt(RuntimeEnvironment.getApplication(), "login", 0);
        click(card, R.id.ll_shangjia);
        startedOf(map, LoginActivity.class);
    }

    @Test
    public void navigationWithoutTheMapAppRoutesFromHereOnTheWeb() {
        login();
        FujinshangjiamapActivity map = openMap();
        // No app but a browser can take the map link, so the screen must fall back to a web route.
        browserOnly(map);
        click(map.viewList.get(0), R.id.ll_daohang);
        String url = startedOf(map, null).getDataString();
        // The route starts at the located point, longitude first: %5B, %5D and %2C are the URL
        // encodings of "[", "]" and ",".
        assertTrue(url, url.contains("from%5Blnglat%5D=" + Datas.LNG + "%2C" + Datas.LAT + "&"));
    }
}
