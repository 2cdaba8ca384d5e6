/*
 * Robolectric tests of the travel-route screens: the route list and its keyword search, a route's
 * details, and its cities drawn on the AMap and Baidu map screens. The map icon on the details
 * screen starts an intent carrying a LuXianInfo under "citylist". The same intent is fed to both
 * map screens, which draw city markers and a polyline. Cities with no coordinates must be left off
 * both maps, and an unknown route id must open no map. Membership and login gating on the list are
 * also checked.
 */
package com.selnolin.hezhiyuanfang;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.Marker;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.Polyline;
import com.selnolin.model.LuXianInfo;
import com.selnolin.utils.PreferencesUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static com.selnolin.server.StandInServer.map;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class F1RoutesTest extends TravelJobTest {

    @Test
    public void searchRoutesOpenOneAndMarkItsCitiesOnBothMaps() {
        login();
        LuXianActivity list = open(LuXianActivity.class);
        // The seeded server holds three routes, so the list waits for exactly three rows.
        waitFor(() -> rows(list, R.id.luxian_recycle).size() == 3);
        assertEquals("川藏线自驾十日游", rowText(list, R.id.luxian_recycle, 0, R.id.tv_luxianname));
        type(list, R.id.ed_ss, "江南");
        ((EditText) list.findViewById(R.id.ed_ss)).onEditorAction(EditorInfo.IME_ACTION_SEND);
        waitFor(() -> rows(list, R.id.luxian_recycle).size() == 1);
        assertEquals("江南水乡三日游", rowText(list, R.id.luxian_recycle, 0, R.id.tv_luxianname));

        clickRow(list, R.id.luxian_recycle, 0);
        LuXianInfoActivity info = open(LuXianInfoActivity.class, started(list));
        waitFor(() -> text(info, R.id.tv_titles).equals("江南水乡三日游"));
        // The matched route is server row "2", and its view count is shown as stored.
        assertEquals(server.find("paths", "2").get("look_num"), text(info, R.id.tv_liulan));

        click(info, R.id.img_map);
        Intent toMap = started(info);
        LuXianInfo cities = (LuXianInfo) toMap.getSerializableExtra("citylist");
        assertEquals(3, cities.getData().getCitylist().size());
        LuXianMapActivity amap = open(LuXianMapActivity.class, toMap);
        AMap map = ((com.amap.api.maps.MapView) amap.findViewById(R.id.mapview)).getMap();
        // Markers and the line are drawn after the city list loads, so the test waits for a
        // polyline before reading markers.
        waitFor(() -> !map.getPolylines().isEmpty());
        List<Double> marked = new ArrayList<>();
        for (Marker m : map.getMarkers()) {
            marked.add(m.getPosition().latitude);
        }
        // Each of the three cities gets one marker, checked by latitude.
        assertTrue(marked.contains(30.2741) && marked.contains(30.7453) && marked.contains(31.299));

        MapLuXianActivity bmap = open(MapLuXianActivity.class, toMap);
        BaiduMap baidu = ((com.baidu.mapapi.map.MapView) bmap.findViewById(R.id.mapview)).getMap();
        List<String> titles = new ArrayList<>();
        for (Overlay o : baidu.getOverlays()) {
            if (o instanceof Polyline) {
                // The single polyline joins all three cities.
                assertEquals(3, ((Polyline) o).getPoints().size());
            } else {
                titles.add(((com.baidu.mapapi.map.Marker) o).getTitle());
            }
        }
        // Baidu markers are titled with each city's index in the list, in order.
        assertEquals("[0, 1, 2]", titles.toString());
    }

    @Test
    public void aCityWithoutCoordinatesIsLeftOffBothMapsAndAnUnknownRouteOpensNoMap() {
        login();
        Map<String, Object> p = server.insert("paths", map("title", "古镇小路", "cover", "", "author", "合之远方", "look_num", "0",
                "create_time", "2024-05-01", "is_must_member", "0", "content", "", "share_url", ""));
        String id = (String) p.get("id");
        try {
            // The city with empty coordinates is inserted first, at index 0.
            server.insert("path_cities", map("path_id", id, "city_name", "无名村", "lat", "", "lng", ""));
            server.insert("path_cities", map("path_id", id, "city_name", "杭州", "lat", "30.2741", "lng", "120.1551"));
            server.insert("path_cities", map("path_id", id, "city_name", "苏州", "lat", "31.299", "lng", "120.5853"));
            Intent open = new Intent(RuntimeEnvironment.getApplication(), LuXianInfoActivity.class).putExtra("id", id);
            LuXianInfoActivity info = open(LuXianInfoActivity.class, open);
            waitFor(() -> text(info, R.id.tv_titles).equals("古镇小路"));
            click(info, R.id.img_map);
            Intent toMap = started(info);

            LuXianMapActivity amap = open(LuXianMapActivity.class, toMap);
            AMap map = ((com.amap.api.maps.MapView) amap.findViewById(R.id.mapview)).getMap();
            waitFor(() -> !map.getPolylines().isEmpty());
            for (Marker m : map.getMarkers()) {
                // Only the two cities that have coordinates get an AMap marker.
                assertTrue(m.getPosition().latitude == 30.2741 || m.getPosition().latitude == 31.299);
            }
            MapLuXianActivity bmap = open(MapLuXianActivity.class, toMap);
            List<String> titles = new ArrayList<>();
            for (Overlay o : ((com.baidu.mapapi.map.MapView) bmap.findViewById(R.id.mapview)).getMap().getOverlays()) {
                if (o instanceof com.baidu.mapapi.map.Marker) {
                    titles.add(((com.baidu.mapapi.map.Marker) o).getTitle());
                }
            }
            // The Baidu titles skip 0 because the titles keep each city's position in the full
            // list, not its position among the drawn cities.
            assertEquals("[1, 2]", titles.toString());

            // No route has id "999999", so the screen shows the not-found toast, and its map icon
            // then starts nothing.
            LuXianInfoActivity none = open(LuXianInfoActivity.class, new Intent(open).putExtra("id", "999999"));
            waitFor(() -> "路线不存在".equals(ShadowToast.getTextOfLatestToast()));
            click(none, R.id.img_map);
            assertNull(started(none));
        } finally {
            server.table("paths").remove(p);
            server.table("path_cities").removeIf(c -> id.equals(c.get("path_id")));
        }
    }

    @Test
    public void membersOnlyRouteAsksForVipAndLoggedOutUserLogsIn() {
        login();
        // With is_vip "0", row 2, a members-only route, shows the VIP toast and opens the
        // membership screen instead of the details.
        PreferencesUtils.putString(RuntimeEnvironment.getApplication(), "is_vip", "0");
        LuXianActivity list = open(LuXianActivity.class);
        waitFor(() -> rows(list, R.id.luxian_recycle).size() == 3);
        clickRow(list, R.id.luxian_recycle, 2);
        assertEquals("请开通vip会员", ShadowToast.getTextOfLatestToast());
        assertEquals(WoDeHuiYuanActivity.class.getName(), started(list).getComponent().getClassName());
        // Once the login flag is 0, tapping any route, here row 0, sends the user to the login
        // screen.
        PreferencesUtils.putInt(list, "login", 0);
        clickRow(list, R.id.luxian_recycle, 0);
        assertEquals(LoginActivity.class.getName(), started(list).getComponent().getClassName());
    }
}
