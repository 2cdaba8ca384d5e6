/*
 * Shows the user's share card and lets the user share it or save it. onCreate fills the
 * description, avatar, display name and a QR code of the share URL from stored preferences.
 * Tapping the share row opens a bottom dialog built from the share layout, and doclick sends a web
 * link to the chosen platform through ShareAction. Tapping the save row draws llPic to a bitmap
 * and saves it to the gallery. The dialog field links onClick and doclick: doclick dismisses it,
 * so it only works after a share-row tap has created the dialog.
 */
package com.selnolin.hezhiyuanfang;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.dialog.widget.base.BottomBaseDialog;
import com.mylhyl.zxing.scanner.encode.QREncode;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.selnolin.MyView.CircleImageView;
import com.selnolin.utils.PreferencesUtils;
import com.selnolin.utils.SaveImageUtils;
import com.selnolin.utils.ViewBitmap;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class MyCodeActivity extends BaseActivity {

    @Bind(R.id.img_photo)
    CircleImageView imgPhoto;
    @Bind(R.id.tv_content)
    TextView tv_content;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.img_erweima)
    ImageView imgErweima;
    @Bind(R.id.ll_pic)
    LinearLayout llPic;
    private BottomBaseDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_code);
        // Binding must come after setContentView, because the binder looks the views up in the
        // layout that was just set.
        ButterKnife.bind(this);
        changeTitle("我的二维码");

        tv_content.setText(PreferencesUtils.getString(baseContext, "pa_share_desc"));
        // The avatar is loaded only when a logo URL is stored; otherwise imgPhoto keeps whatever
        // the layout gives it.
        if (!TextUtils.isEmpty(PreferencesUtils.getString(baseContext, "user_logo")))
            ImageLoader.getInstance().displayImage(PreferencesUtils.getString(baseContext, "user_logo"), imgPhoto);

        // The name falls back from real name to nickname to mobile. For example, an empty
        // real_name and a nickname of "Tom" show "Tom". The mobile value is shown even when it is
        // empty.
        if (!TextUtils.isEmpty(PreferencesUtils.getString(baseContext, "real_name")))
            tvName.setText(PreferencesUtils.getString(baseContext, "real_name"));
        else if (!TextUtils.isEmpty(PreferencesUtils.getString(baseContext, "user_nickname")))
            tvName.setText(PreferencesUtils.getString(baseContext, "user_nickname"));
        else
            tvName.setText(PreferencesUtils.getString(baseContext, "mobile"));

        // The QR code encodes the stored share_url in black and is built on the main thread each
        // time the screen opens.
        Bitmap mBitmap = new QREncode.Builder(this).setColor(getResources().getColor(R.color.black))
                .setContents(PreferencesUtils.getString(baseContext, "share_url"))
                .build()
                .encodeAsBitmap();

        imgErweima.setImageBitmap(mBitmap);
    }

    @OnClick({R.id.ll_fenxiang, R.id.ll_baocun})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_fenxiang:
                // Each share tap builds a new dialog and replaces the field, and doclick dismisses
                // whichever dialog was created last.
                dialog = new BottomBaseDialog(this) {
                    @Override
                    public View onCreateView() {
                        View view = View.inflate(baseContext, R.layout.popu_share, null);
                        return view;
                    }

                    // Nothing is prepared before showing; the share layout is shown exactly as
                    // inflated.
                    @Override
                    public void setUiBeforShow() {
                    }
                };
                dialog.show();
                break;
            case R.id.ll_baocun:
                // The saved image is a snapshot of llPic as it is drawn at that moment, including
                // the QR code and name.
                Bitmap bitmap = ViewBitmap.getViewBitmap(llPic);
                SaveImageUtils.saveImageToGallerys(baseContext, bitmap);
                break;
        }
    }

    /**
     * Handles the buttons of the share layout. Every branch shares the same web link to share_url,
     * with a fixed title, thumbnail and description.
     */
    public void doclick(View view) {
        String url = PreferencesUtils.getString(baseContext, "share_url");
        UMWeb web = new UMWeb(url);//分享网址的url

        web.setTitle("悦途旅行");
        //标题
        web.setThumb(new UMImage(baseContext, R.drawable.logo));
        //分享图片封面
        web.setDescription("传递真情，畅行无限，快乐之旅尽在悦途旅行自驾游。");
        // The dialog is dismissed before the switch, so any button closes it, including an id that
        // matches no case.
        dialog.dismiss();
        switch (view.getId()) {
            case R.id.tv_qq:
                new ShareAction(baseContext).setPlatform(SHARE_MEDIA.QQ).withMedia(web)
                        .share();
                break;
            case R.id.tv_weixin:
                new ShareAction(baseContext).setPlatform(SHARE_MEDIA.WEIXIN).withMedia(web)
                        .share();

                break;
            case R.id.tv_pengyouquan:
                new ShareAction(baseContext).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).withMedia(web)
                        .share();
                break;
            case R.id.tv_kongjan:
                new ShareAction(baseContext).setPlatform(SHARE_MEDIA.QZONE).withMedia(web)
                        .share();
                break;
            case R.id.bt_sharequxiao:
                // The cancel button only dismisses, and it already was dismissed above.
                dialog.dismiss();
                break;
        }
    }
}
