package com.selnolin.hezhiyuanfang;

import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.selnolin.fragment.Fram1Fragment;
import com.selnolin.model.ShouYeM;
import com.selnolin.server.StandInServer;
import com.selnolin.share.Datas;

import org.junit.After;
import org.junit.Test;

import java.util.List;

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
        server.insert("activities", StandInServer.map("title", "外滩夜景", "city_id", "2", "price", "60.00"));
        server.insert("activities", StandInServer.map("title", "胡同骑行", "city_id", "1", "price", "80.00"));
        Datas.DINGWEWICITY = "北京市";
        CityActivity city = open(CityActivity.class);
        assertEquals("当前选择城市：北京市", text(city, R.id.tv_dangqiancity));
        GridView hot = (GridView) city.findViewById(R.id.gv_remen);
        ListView groups = (ListView) city.findViewById(R.id.list_city);
        waitFor(() -> hot.getAdapter() != null && groups.getAdapter() != null);
        assertEquals(3, hot.getAdapter().getCount());
        assertEquals(server.table("cities").stream().map(c -> c.get("pinyin")).distinct().count(), groups.getAdapter().getCount());
        ListView letters = (ListView) city.findViewById(R.id.list_zimu);
        assertEquals("B", ((TextView) letters.getChildAt(0).findViewById(R.id.tv_item_namecity)).getText().toString());
        hot.performItemClick(hot.getChildAt(1), 1, 1);
        assertEquals("上海", Datas.CITY);
        assertEquals("2", Datas.CITYID);
        assertEquals(31.2304, Datas.CTLAT, 1e-6);
        assertTrue(city.isFinishing());

        MainActivity main = open(MainActivity.class);
        waitFor(() -> !HomeViews.rows(HomeViews.shown(main, Fram1Fragment.class).getView()).isEmpty());
        List<?> rows = HomeViews.rows(HomeViews.shown(main, Fram1Fragment.class).getView());
        assertEquals("外滩夜景", ((ShouYeM.DataBean.ActivityBean) rows.get(0)).getTitle());
        for (Object r : rows) {
            assertTrue(!"胡同骑行".equals(((ShouYeM.DataBean.ActivityBean) r).getTitle()));
        }
        assertEquals("上海", text(main, R.id.tv_chengshi));
    }
}
