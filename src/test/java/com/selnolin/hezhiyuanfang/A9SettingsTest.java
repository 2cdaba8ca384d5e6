/*
 * Exercises features reached from SettingActivity against the server field. page opens WebActivity
 * with an intent and returns the HTML it loads with a base URL, waiting because the content
 * arrives later; the about page and each help row are checked that way. Clearing the cache deletes
 * a planted file and resets the shown size, also on a fresh screen. Feedback lists the user's rows
 * in insertion order, refuses an empty message and appends a sent one in both the list and the
 * server. The update check reports no newer version, then, once a version row exists, offers it in
 * a dialog and downloads it through UpdateService; the row is removed afterwards.
 */
package com.selnolin.hezhiyuanfang;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.ListView;

import com.selnolin.model.ShouYeM;
import com.selnolin.model.YiJianFanKuiM;
import com.selnolin.server.StandInServer;
import com.selnolin.utils.UpdateService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class A9SettingsTest extends JobTest {


    /** The page a WebActivity opened with this intent shows. */
    private static String page(Intent intent) {
        WebActivity web = open(WebActivity.class, intent);
        WebView view = (WebView) web.findViewById(R.id.webview);
        // The page data arrives after the screen opens, so the test waits for the first
        // loadDataWithBaseURL call.
        waitFor(() -> shadowOf(view).getLastLoadDataWithBaseURL() != null);
        return shadowOf(view).getLastLoadDataWithBaseURL().data;
    }

    @Test
    public void aboutAndHelpPagesComeFromTheServer() {
        login();
        SettingActivity setting = open(SettingActivity.class);
        click(setting, R.id.tv_guanyuwomen);
        assertTrue(page(started(setting)).contains("合之远方：路线、游记、伴游与租车"));

        click(setting, R.id.tv_bangzhuzhongxin);
        BangZhuZhongXinActivity help = open(BangZhuZhongXinActivity.class, started(setting));
        // The first RecyclerView in the window is the help list whose children are clicked below.
        RecyclerView list = HomeViews.all(help.getWindow().getDecorView(), RecyclerView.class).get(0);
        // Three help rows are expected, ordered as checked: the first and third titles are
        // asserted.
        waitFor(() -> HomeViews.rows(help.getWindow().getDecorView()).size() == 3);
        assertEquals("如何预约司机", ((ShouYeM.DataBean.ActivityBean) HomeViews.rows(help.getWindow().getDecorView()).get(0)).getTitle());
        assertEquals("如何提现", ((ShouYeM.DataBean.ActivityBean) HomeViews.rows(help.getWindow().getDecorView()).get(2)).getTitle());
        // Clicking the second row opens its own page.
        list.getChildAt(1).performClick();
        assertTrue(page(started(help)).contains("实名认证并开通会员"));
    }

    @Test
    public void clearingTheCacheDeletesItsFiles() throws Exception {
        login();
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "pic/a.jpg");
        cached.getParentFile().mkdirs();
        // 2048 bytes in the cache makes the shown size differ from "0.0k".
        Files.write(cached.toPath(), new byte[2048]);
        SettingActivity setting = open(SettingActivity.class);
        assertFalse("0.0k".equals(text(setting, R.id.tv_huancun)));
        click(setting, R.id.tv_qingchuhuancun);
        // Clearing needs the confirm button of the dialog to be pressed.
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        assertFalse(cached.exists());
        assertEquals("0.0k", text(setting, R.id.tv_huancun));
        // A freshly opened settings screen recomputes the size and must also show zero.
        assertEquals("0.0k", text(open(SettingActivity.class), R.id.tv_huancun));
    }

    @Test
    public void feedbackListsAndSendsMessages() {
        String uid = (String) login().get("id");
        server.insert("feedback", StandInServer.map("uid", uid, "type", "1", "content", "路线太少了"));
        server.insert("feedback", StandInServer.map("uid", uid, "type", "2", "content", "已加入新路线"));
        SettingActivity setting = open(SettingActivity.class);
        click(setting, R.id.tv_yijianfankui);
        YiJianFanKuiActivity fk = open(YiJianFanKuiActivity.class, started(setting));
        ListView list = (ListView) fk.findViewById(R.id.yijian_recycle);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        assertEquals("路线太少了", ((YiJianFanKuiM.DataBean.ListBean) list.getAdapter().getItem(0)).getContent());
        // The second row keeps its type "2", as inserted.
        assertEquals("2", ((YiJianFanKuiM.DataBean.ListBean) list.getAdapter().getItem(1)).getType());

        click(fk, R.id.bt_yijianfasong);
        // Empty input is refused with a toast before any request.
        assertEquals("请输入您的意见", ShadowToast.getTextOfLatestToast());
        settle();
        type(fk, R.id.et_yijian, "希望增加成都");
        click(fk, R.id.bt_yijianfasong);
        waitFor(() -> "提交成功，感谢您的反馈".equals(ShadowToast.getTextOfLatestToast()));
        // The sent message is added to the same adapter, taking it from two rows to three, and the
        // input is emptied.
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("", text(fk, R.id.et_yijian));
        assertEquals(3, server.where("feedback", f -> uid.equals(f.get("uid"))).size());
        // The new message is the third and last row stored for this user.
        assertEquals("希望增加成都", server.where("feedback", f -> uid.equals(f.get("uid"))).get(2).get("content"));
    }

    @Test
    public void updateCheckOffersAndDownloadsANewerVersion() throws Exception {
        login();
        SettingActivity setting = open(SettingActivity.class);
        click(setting, R.id.ll_gengxin);
        // With no versions row yet, the check reports that there is no newer version.
        waitFor(() -> "没有新版哦！".equals(ShadowToast.getTextOfLatestToast()));

        Map<String, Object> v = server.insert("versions", StandInServer.map("version_number", "1.1", "constraint", "0",
                "content", "新增伴游档期", "file", "hezhiyuanfang-1.1.apk"));
        try {
            click(setting, R.id.ll_gengxin);
            waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
            Dialog pop = ShadowDialog.getLatestDialog();
            assertEquals("新增伴游档期", ((android.widget.TextView) pop.findViewById(R.id.tv_content)).getText().toString());
            pop.findViewById(R.id.bt_update).performClick();
            // The update button starts UpdateService with the offered version as the "versionCode"
            // extra.
            Intent update = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
            assertEquals(UpdateService.class.getName(), update.getComponent().getClassName());
            assertEquals("1.1", update.getStringExtra("versionCode"));
            // Robolectric only records the started service, so the test creates and starts it
            // itself.
            Robolectric.buildService(UpdateService.class, update).create().startCommand(0, 1);
            waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("下载完成："));
            // Whatever follows the toast's prefix is taken as the path of the downloaded file.
            File apk = new File(ShadowToast.getTextOfLatestToast().substring("下载完成：".length()));
            // The downloaded file must contain the quoted version string "1.1".
            assertTrue(new String(Files.readAllBytes(apk.toPath()), StandardCharsets.UTF_8).contains("\"1.1\""));
        } finally {
            // Removed in finally so the newer version cannot leak into other tests even if an
            // assertion fails.
            server.table("versions").remove(v);
        }
    }
}
