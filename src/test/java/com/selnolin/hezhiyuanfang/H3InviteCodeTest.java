package com.selnolin.hezhiyuanfang;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.webkit.WebView;
import android.widget.ImageView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.selnolin.utils.PreferencesUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class H3InviteCodeTest extends FriendJobs {

    private static final String LINK = "http://127.0.0.1/share/reg?uid=";

    /** Logs in with the links and texts that logging in stores. */
    private static String loginWithLinks() {
        String uid = (String) login().get("id");
        PreferencesUtils.putString(RuntimeEnvironment.getApplication(), "share_url", LINK + uid);
        PreferencesUtils.putString(RuntimeEnvironment.getApplication(), "share_reg", "http://127.0.0.1/share/page?uid=" + uid);
        PreferencesUtils.putString(RuntimeEnvironment.getApplication(), "user_nickname", "旅人");
        PreferencesUtils.putString(RuntimeEnvironment.getApplication(), "pa_share_desc", "扫码加入合之远方");
        return uid;
    }

    private static String decode(Bitmap b) throws Exception {
        int[] px = new int[b.getWidth() * b.getHeight()];
        b.getPixels(px, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(b.getWidth(), b.getHeight(), px)))).getText();
    }

    @Test
    public void inviteShowsThePageAndSharesTheLink() {
        String uid = loginWithLinks();
        YoaQingHaoYouActivity a = open(YoaQingHaoYouActivity.class);
        assertEquals("http://127.0.0.1/share/page?uid=" + uid, shadowOf((WebView) a.findViewById(R.id.webview)).getLastLoadedUrl());
        click(a, R.id.img_title_rigth);
        tapInDialog("微信");
        assertEquals(SHARE_MEDIA.WEIXIN, ShareAction.last.platform);
        assertEquals(LINK + uid, ShareAction.last.media.url);
        click(a, R.id.img_title_rigth);
        tapInDialog("朋友圈");
        assertEquals(SHARE_MEDIA.WEIXIN_CIRCLE, ShareAction.last.platform);
    }

    @Test
    public void myCodeShowsTheCardSharesItAndSavesItAsAnImage() throws Exception {
        String uid = loginWithLinks();
        MyCodeActivity a = open(MyCodeActivity.class);
        assertEquals("旅人", text(a, R.id.tv_name));
        assertEquals("扫码加入合之远方", text(a, R.id.tv_content));
        Bitmap code = ((BitmapDrawable) ((ImageView) a.findViewById(R.id.img_erweima)).getDrawable()).getBitmap();
        assertEquals(LINK + uid, decode(code));

        click(a, R.id.ll_fenxiang);
        tapInDialog("QQ");
        assertEquals(SHARE_MEDIA.QQ, ShareAction.last.platform);
        assertEquals(LINK + uid, ShareAction.last.media.url);

        click(a, R.id.ll_baocun);
        String toast = ShadowToast.getTextOfLatestToast();
        assertTrue(toast, toast.startsWith("图片已保存至"));
        File saved = new File(toast.substring("图片已保存至".length()));
        assertEquals(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "hezhiyuanfang"),
                saved.getParentFile());
        assertEquals(LINK + uid, decode(BitmapFactory.decodeStream(new FileInputStream(saved))));
    }
}
