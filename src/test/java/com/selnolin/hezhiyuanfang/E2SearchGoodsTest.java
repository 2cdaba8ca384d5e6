/*
 * Checks goods search and listing. A typed keyword starts the list screen with a 'key' extra, and
 * that list can be re-sorted by price and by sales. A searched word then shows among the hot
 * keywords. A category id lists goods of its subcategories, and an unmatched keyword leaves the
 * empty view visible.
 */
package com.selnolin.hezhiyuanfang;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.selnolin.MyView.FlowLayout;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class E2SearchGoodsTest extends ShopJob {

    /**
     * Name of the list's top row, used to see which sort is in force.
     */
    private static String first(ShangPinListActivity a) {
        return a.mAdapter.getData().get(0).getGoods_name();
    }

    @Test
    public void searchListsGoodsInThreeSortsAndBecomesAHotKeyword() {
        login();
        ShangPinSSActivity ss = open(ShangPinSSActivity.class);
        EditText et = ss.findViewById(R.id.et_ss);
        et.setText("茶");
        // Submitting with the send action is what starts the list screen that started(ss) reads
        // below.
        et.onEditorAction(EditorInfo.IME_ACTION_SEND);
        Intent search = started(ss);
        assertEquals("茶", search.getStringExtra("key"));

        ShangPinListActivity list = open(ShangPinListActivity.class, search);
        waitFor(() -> list.mAdapter.getData().size() == 2);
        assertEquals("西湖龙井茶", textIn(row(list.findViewById(R.id.shangpin_recycle), 0), R.id.tv_shangpinname));
        click(list, R.id.ll_jiagepaixu);
        // Each check tests the size before first(), so the && never indexes an empty list. The
        // first price tap puts 云南普洱茶饼 on top and the second tap flips the order back.
        waitFor(() -> list.mAdapter.getData().size() == 2 && "云南普洱茶饼".equals(first(list)));
        click(list, R.id.ll_jiagepaixu);
        waitFor(() -> list.mAdapter.getData().size() == 2 && "西湖龙井茶".equals(first(list)));
        click(list, R.id.ll_xiaoliangpaixu);
        waitFor(() -> list.mAdapter.getData().size() == 2 && "云南普洱茶饼".equals(first(list)));

        ShangPinSSActivity again = open(ShangPinSSActivity.class);
        FlowLayout hot = again.findViewById(R.id.fl_liu);
        waitFor(() -> hot.getChildCount() > 0);
        // The hot keyword's label is padded with three spaces on each side, so the match must
        // include them.
        assertTrue(clickText(hot, "   茶   "));
        assertEquals("茶", started(again).getStringExtra("key"));
    }

    @Test
    public void categoryListsGoodsOfItsSubcategoriesAndNoMatchShowsTheEmptyView() {
        ShangPinListActivity byCategory = open(ShangPinListActivity.class,
                new Intent(org.robolectric.RuntimeEnvironment.getApplication(), ShangPinListActivity.class).putExtra("id", "1"));
        waitFor(() -> byCategory.mAdapter.getData().size() == 3);

        ShangPinListActivity none = open(ShangPinListActivity.class,
                new Intent(org.robolectric.RuntimeEnvironment.getApplication(), ShangPinListActivity.class).putExtra("key", "火星特产"));
        // A miss gives no list data to wait for, so the test waits until the keyword is recorded
        // in 'searches' and settles before reading the empty view.
        waitFor(() -> server.first("searches", k -> "火星特产".equals(k.get("keyword"))) != null);
        settle();
        assertEquals(View.VISIBLE, none.findViewById(R.id.ll_scwu).getVisibility());
        assertEquals(0, none.mAdapter.getData().size());
    }
}
