/*
 * Drives the shop home and category screens with a logged-in user, checking what their grids and
 * lists show and which screen each tap starts. The home test reads the category grid, the two hot
 * groups and the goods grid inside the first group's row. The category test first seeds one cart
 * line so the count badge has something to show.
 */
package com.selnolin.hezhiyuanfang;

import android.content.Intent;
import android.widget.GridView;
import android.widget.ListView;

import com.selnolin.server.StandInServer;

import org.junit.Test;

import java.util.Map;

import static org.junit.Assert.assertEquals;

public class E1ShopHomeTest extends ShopJob {

    @Test
    public void homeShowsCategoriesAndHotGroupsThatOpenTheirScreens() {
        login();
        ShoppingActivity a = open(ShoppingActivity.class);
        GridView grid = a.findViewById(R.id.gv_shangchengfenlei);
        // Rows are read only after the grid has an adapter.
        waitFor(() -> grid.getAdapter() != null);
        assertEquals("地方特产", rowText(grid, 0, R.id.tv_mokuainame));
        assertEquals("全部分类", rowText(grid, 2, R.id.tv_mokuainame));
        ListView hot = a.findViewById(R.id.listview);
        assertEquals(2, hot.getAdapter().getCount());
        assertEquals("旅行用品", rowText(hot, 1, R.id.tv_name));
        // The inner goods grid can only be reached by building row 0's view through the list
        // adapter.
        GridView hotGoods = (GridView) hot.getAdapter().getView(0, null, hot).findViewById(R.id.gv_lvyou);
        assertEquals("新疆红枣", rowText(hotGoods, 0, R.id.tv_shangpinname)); // best sold first

        // Cell 2 is the '全部分类' entry and opens the full category screen. Cell 1 is a single
        // category and opens the goods list with that category's id.
        grid.performItemClick(null, 2, 0);
        assertEquals(ShangChengFenLeiActivity.class.getName(), started(a).getComponent().getClassName());
        grid.performItemClick(null, 1, 0);
        Intent list = started(a);
        assertEquals(ShangPinListActivity.class.getName(), list.getComponent().getClassName());
        assertEquals("2", list.getStringExtra("id"));
    }

    @Test
    public void categoryScreenSwitchesSubcategoriesAndShowsTheCartCount() {
        Map<String, Object> u = login();
        server.insert("cart", StandInServer.map("uid", id(u), "goods_id", "1", "goods_num", "2"));
        ShangChengFenLeiActivity a = open(ShangChengFenLeiActivity.class);
        waitFor(() -> a.listadapter != null);
        GridView sub = a.findViewById(R.id.gtv_fenlei);
        assertEquals("茶叶", rowText(sub, 0, R.id.tv_mokuainame));
        // One cart line holding two units shows '1', so the badge counts lines, not units.
        assertEquals("1", text(a, R.id.tv_number));

        ((ListView) a.findViewById(R.id.listview)).performItemClick(null, 1, 0);
        assertEquals("帐篷", rowText(sub, 1, R.id.tv_mokuainame));
        sub.performItemClick(null, 1, 0);
        assertEquals("22", started(a).getStringExtra("id"));
    }
}
