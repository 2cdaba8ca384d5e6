package com.selnolin.hezhiyuanfang;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.selnolin.fragment.Fram2Fragment;
import com.selnolin.fragment.Fram3Fragment;

import com.selnolin.model.ZuCheBanYouM;
import com.selnolin.utils.PreferencesUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import static org.robolectric.Shadows.shadowOf;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

public class C1BrowseTest extends DriverTest {

    static String names(View root) {
        StringBuilder b = new StringBuilder();
        for (Object o : rows(root)) b.append(((ZuCheBanYouM.DataBean.ListBean) o).getReal_name()).append(' ');
        return b.toString().trim();
    }

    static void vip(String value) {
        login();
        PreferencesUtils.putString(RuntimeEnvironment.getApplication(), "is_vip", value);
    }

    @Test
    public void driversSortByDistanceAndPriceAndCompanionsFilterByZone() {
        vip("1");
        MainActivity main = open(MainActivity.class);
        tap(main, R.id.rb_main_check_2);
        View drivers = tab(main, Fram2Fragment.class);
        waitFor(() -> names(drivers).startsWith("张师傅 李师傅"));
        tap(drivers.findViewById(R.id.rb_jiage));
        waitFor(() -> names(drivers).startsWith("王师傅 张师傅 李师傅"));
        tap(recycler(drivers).getChildAt(0));
        Intent info = started(main);
        assertEquals(ZuCheInfoActivity.class.getName(), info.getComponent().getClassName());
        assertEquals("3", info.getStringExtra("id"));
        assertEquals("1", info.getStringExtra("tag"));

        tap(main, R.id.rb_main_check_3);
        View companions = tab(main, Fram3Fragment.class);
        waitFor(() -> names(companions).startsWith("陈小雨 林晓"));
        tap(companions.findViewById(R.id.rb_fuwu));
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((ListView) popup.getContentView().findViewById(R.id.list_arae)).performItemClick(null, 2, 0);
        ((ListView) popup.getContentView().findViewById(R.id.list_arqu)).performItemClick(null, 1, 0);
        waitFor(() -> names(companions).equals("林晓"));
        assertEquals("大理市", ((TextView) companions.findViewById(R.id.rb_fuwu)).getText().toString());
    }

    @Test
    public void rowNeedsVipMembership() {
        vip("0");
        MainActivity main = open(MainActivity.class);
        tap(main, R.id.rb_main_check_2);
        View drivers = tab(main, Fram2Fragment.class);
        waitFor(() -> !rows(drivers).isEmpty());
        tap(recycler(drivers).getChildAt(0));
        assertEquals("请开通vip会员", ShadowToast.getTextOfLatestToast());
        assertEquals(WoDeHuiYuanActivity.class.getName(), started(main).getComponent().getClassName());
    }
}
