/*
 * Checks the invite screens, which share a link that the profile stores under share_url. The
 * invite screen loads a page from the server and shares the link to WeChat or Moments. The my-code
 * screen shows the user's name, a description and a QR code of the link. It also shares the link
 * to QQ and saves the code as an image under Pictures/hezhiyuanfang. Both tests first open the
 * mine tab so that the link is stored.
 */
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
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Native graphics give bitmaps real pixels, which the QR reader needs to decode the shown and
 * saved codes.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class H3InviteCodeTest extends FriendJobs {

    /** Logs in and opens the mine tab, whose profile (getUserInfo) stores the links and texts; answers the link. */
    private static String loginWithLinks() {
        login();
        MainActivity main = open(MainActivity.class);
        click(main, R.id.rb_main_check_5);
        // The link is read only after the profile has stored it; until then the stored value is
        // empty.
        waitFor(() -> !PreferencesUtils.getString(main, "share_url").isEmpty());
        return PreferencesUtils.getString(main, "share_url");
    }

    private static String decode(Bitmap b) throws Exception {
        // Reads all pixels row by row into one array, with the bitmap width as stride, for the
        // luminance source. HybridBinarizer then reduces it to black and white for QRCodeReader.
        int[] px = new int[b.getWidth() * b.getHeight()];
        b.getPixels(px, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(b.getWidth(), b.getHeight(), px)))).getText();
    }

    @Test
    public void inviteShowsThePageAndSharesTheLink() throws Exception {
        String link = loginWithLinks();
        YoaQingHaoYouActivity a = open(YoaQingHaoYouActivity.class);
        String page = shadowOf((WebView) a.findViewById(R.id.webview)).getLastLoadedUrl();
        assertTrue(page, page.startsWith(server.base()));
        assertTrue(new String(fetch(page), "UTF-8").contains("旅人 邀请您加入合之远方"));
        click(a, R.id.img_title_rigth);
        tapInDialog("微信");
        // ShareAction.last holds the latest share, so each menu choice is checked right after it
        // is tapped.
        assertEquals(SHARE_MEDIA.WEIXIN, ShareAction.last.platform);
        assertEquals(link, ShareAction.last.media.url);
        click(a, R.id.img_title_rigth);
        tapInDialog("朋友圈");
        assertEquals(SHARE_MEDIA.WEIXIN_CIRCLE, ShareAction.last.platform);
    }

    @Test
    public void myCodeShowsTheCardSharesItAndSavesItAsAnImage() throws Exception {
        String link = loginWithLinks();
        MyCodeActivity a = open(MyCodeActivity.class);
        assertEquals("旅人", text(a, R.id.tv_name));
        // The description comes from the first finance row's pa_share_desc.
        assertEquals(server.table("finance").get(0).get("pa_share_desc"), text(a, R.id.tv_content));
        Bitmap code = ((BitmapDrawable) ((ImageView) a.findViewById(R.id.img_erweima)).getDrawable()).getBitmap();
        assertEquals(link, decode(code));

        click(a, R.id.ll_fenxiang);
        tapInDialog("QQ");
        assertEquals(SHARE_MEDIA.QQ, ShareAction.last.platform);
        assertEquals(link, ShareAction.last.media.url);

        click(a, R.id.ll_baocun);
        String toast = ShadowToast.getTextOfLatestToast();
        assertTrue(toast, toast.startsWith("图片已保存至"));
        // The toast carries the saved file's path after its prefix, which is how the test finds
        // the image to decode.
        File saved = new File(toast.substring("图片已保存至".length()));
        assertEquals(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "hezhiyuanfang"),
                saved.getParentFile());
        assertEquals(link, decode(BitmapFactory.decodeStream(new FileInputStream(saved))));
    }
}
