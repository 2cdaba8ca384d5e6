/*
 * CityActivity lists hot cities and letter groups from the cities table. Tapping a hot city writes
 * the Datas statics and finishes the screen, and a new MainActivity then shows that city and its
 * banner. The @After method clears those statics because they are static and would otherwise carry
 * over into later tests.
 */
package com.selnolin.hezhiyuanfang;

import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.daimajia.slider.library.SliderLayout;
import com.selnolin.share.Datas;

import org.junit.After;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class B2CityTest extends JobTest {

    @After
    public void forgetCity() {
        Datas.CITY = null;
        Datas.CITYID = null;
        Datas.CTLAT = 0;
        Datas.CTLNG = 0;
    }

    @Test
    public void pickedCityDrivesTheHomePage() {
        Datas.DINGWEWICITY = "北京市";
        CityActivity city = open(CityActivity.class);
        assertEquals("当前选择城市：北京市", text(city, R.id.tv_dangqiancity));
        GridView hot = (GridView) city.findViewById(R.id.gv_remen);
        ListView groups = (ListView) city.findViewById(R.id.list_city);
        waitFor(() -> hot.getAdapter() != null && groups.getAdapter() != null);
        // The seed is expected to give exactly three hot cities.
        assertEquals(3, hot.getAdapter().getCount());
        // There is one group for each distinct pinyin value in the cities table.
        assertEquals(server.table("cities").stream().map(c -> c.get("pinyin")).distinct().count(), groups.getAdapter().getCount());
        ListView letters = (ListView) city.findViewById(R.id.list_zimu);
        assertEquals("B", ((TextView) letters.getChildAt(0).findViewById(R.id.tv_item_namecity)).getText().toString());
        // Position 1 of the hot grid is expected to be Shanghai, with id "2" and its latitude
        // copied into Datas.
        hot.performItemClick(hot.getChildAt(1), 1, 1);
        assertEquals("上海", Datas.CITY);
        assertEquals("2", Datas.CITYID);
        assertEquals(31.2304, Datas.CTLAT, 1e-6);
        assertTrue(city.isFinishing());

        // The new MainActivity reads the city only from the Datas statics set above.
        MainActivity main = open(MainActivity.class);
        SliderLayout banner = (SliderLayout) main.findViewById(R.id.slider_shouye_lunbo);
        // index: the chosen city's banner comes first
        waitFor(() -> banner.getCurrentSlider().getUrl().endsWith("banner_shanghai.jpg"));
        assertEquals("上海", text(main, R.id.tv_chengshi));
    }
}
