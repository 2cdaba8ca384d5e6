package com.selnolin.hezhiyuanfang;

import android.content.Intent;
import android.view.View;

import com.selnolin.photoview.demo.ImagePagerActivity;
import com.selnolin.share.Datas;
import com.selnolin.utils.PreferencesUtils;

import io.rong.imkit.RongIM;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class D2MerchantDetailTest extends MerchantJobTest {

    /** The detail screen as a merchant row or map card opens it. */
    private static ShangJiaInfoActivity detail(String id) {
        // Waits until shangjiainfo is set, so callers can read the loaded data right away. The
        // unknown-merchant test opens the screen directly and waits on the toast instead.
        ShangJiaInfoActivity info = open(ShangJiaInfoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ShangJiaInfoActivity.class).putExtra("id", id));
        waitFor(() -> info.shangjiainfo != null);
        return info;
    }

    private static Map<String, Object> favourite(String uid, String id) {
        // Only favourites of type "3" match. The unfavourite check asserts the result is null once
        // the row is gone.
        return server.first("collects", c -> uid.equals(c.get("uid")) && "3".equals(c.get("type")) && id.equals(c.get("cid")));
    }

    @Test
    public void detailShowsMerchantCountsTheLookTogglesFavouriteAndChats() {
        String uid = (String) login().get("id");
        // Read before opening: a count of 5 must become "6" after this one open.
        int looks = Integer.parseInt((String) server.find("merchants", "101").get("look_num"));
        ShangJiaInfoActivity info = detail("101");
        assertEquals("老北京炸酱面馆", text(info, R.id.tv_shangjiainfo_name));
        assertEquals("东城区前门大街12号", text(info, R.id.tv_shangjiainfo_add));
        assertEquals("地道老北京炸酱面，手擀面条。", text(info, R.id.webview_shangjainf));
        assertEquals(String.valueOf(looks + 1), server.find("merchants", "101").get("look_num"));
        // The image URLs are the server base joined to each relative path, in slider order.
        info.onSliderClick(info.sliderShouyeLunbo.getCurrentSlider());
        assertArrayEquals(new String[]{server.base() + "img/mian1.jpg", server.base() + "img/mian2.jpg"},
                startedOf(info, ImagePagerActivity.class).getStringArrayExtra("image_urls"));

        click(info, R.id.img_title_rigth1);
        waitFor(() -> "1".equals(info.shangjiainfo.getData().getIs_collect()));
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        assertEquals("101", favourite(uid, "101").get("cid"));
        // A fresh detail screen reads is_collect "1", so the favourite was stored on the server
        // and not only on this screen.
        assertEquals("1", detail("101").shangjiainfo.getData().getIs_collect());
        click(info, R.id.img_title_rigth1);
        waitFor(() -> "0".equals(info.shangjiainfo.getData().getIs_collect()));
        assertNull(favourite(uid, "101"));

        // The chat goes to the owner's user id "2001", not to merchant id "101".
        click(info, R.id.img_zixun);
        assertEquals("2001", RongIM.getInstance().getLastConversation().getTargetId());
    }

    @Test
    public void loggedOutFavouriteAsksToLogIn() {
        login();
        // The login preference is cleared after logging in. The screen then reports no favourite,
        // and the icon must lead to the login screen.
        PreferencesUtils.putInt(RuntimeEnvironment.getApplication(), "login", 0);
        ShangJiaInfoActivity info = detail("103");
        assertEquals("0", info.shangjiainfo.getData().getIs_collect());
        click(info, R.id.img_title_rigth1);
        startedOf(info, LoginActivity.class);
    }

    @Test
    public void noFixedPhoneSaysSoAndAPublishedStoreHasNoChat() {
        login();
        ShangJiaInfoActivity duck = detail("102");
        // Merchant 102 has no fixed phone, so the call button only shows the toast.
        click(duck, R.id.img_ghdianhua);
        assertEquals("用户未提供手机号，请选择其他联系方式", ShadowToast.getTextOfLatestToast());
        // Store 104's chat button is GONE, unlike the map card, which keeps its chat button's
        // space.
        assertEquals(View.GONE, detail("104").imgzixun.getVisibility());
    }

    @Test
    public void navigationWithoutTheMapAppRoutesFromHereOnTheWeb() {
        login();
        ShangJiaInfoActivity info = detail("101");
        browserOnly(info);
        // Tapping the address starts navigation. With only a browser available, the first implicit
        // Intent is the web route from the located point.
        click(info, R.id.tv_shangjiainfo_add);
        String url = startedOf(info, null).getDataString();
        assertTrue(url, url.contains("from%5Blnglat%5D=" + Datas.LNG + "%2C" + Datas.LAT + "&"));
    }

    @Test
    public void unknownMerchantIsRefused() {
        login();
        ShangJiaInfoActivity info = open(ShangJiaInfoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ShangJiaInfoActivity.class).putExtra("id", "999999"));
        // The refusal comes as a toast. The name stays empty below.
        waitFor(() -> "商家不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", text(info, R.id.tv_shangjiainfo_name));
        // With no merchant loaded, calling, chatting and navigating must all leave started(info)
        // null.
        click(info, R.id.img_dianhua);
        click(info, R.id.img_zixun);
        click(info, R.id.tv_shangjiainfo_add);
        assertNull(started(info));
    }
}
