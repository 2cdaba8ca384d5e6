/*
 * Invite-a-friend screen: it shows the page stored under share_reg and opens a bottom share dialog
 * from the title-right image. Picking a target in that dialog calls doclick. doclick builds a web
 * share from the share_url preference and hands it to Umeng ShareAction for QQ, WeChat, WeChat
 * Moments or Qzone.
 */
package com.selnolin.hezhiyuanfang;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.dialog.widget.base.BottomBaseDialog;
import com.selnolin.utils.PreferencesUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class YoaQingHaoYouActivity extends BaseActivity {

    @Bind(R.id.img_title_rigth)
    ImageView imgTitleRigth;
    @Bind(R.id.webview)
    WebView webview;

    private BottomBaseDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yoa_qing_hao_you);
        ButterKnife.bind(this);
        changeTitle("邀请好友");
        imgTitleRigth.setImageResource(R.drawable.fx);

        // Caching is off, so the page loads from the network, and JavaScript is on for it.
        webview.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webview.getSettings().setJavaScriptEnabled(true);
        webview.loadUrl(PreferencesUtils.getString(baseContext,"share_reg"));
        // A plain WebViewClient keeps followed links inside this web view instead of handing them
        // to another app.
        webview.setWebViewClient(new WebViewClient());
    }

    @OnClick(R.id.img_title_rigth)
    public void onClick() {

        // A new dialog is built on every tap and stored in dialog, which doclick later dismisses.
        dialog = new BottomBaseDialog(this) {
            @Override
            public View onCreateView() {
                return View.inflate(baseContext, R.layout.popu_share, null);
            }

            @Override
            public void setUiBeforShow() {

            }
        };
        dialog.show();


    }

    /**
     * ButterKnife does not bind this method here. It needs dialog to have been set by onClick
     * first, and any clicked id closes the dialog before the platform switch.
     */
    public  void doclick(View v){
        UMWeb web = new UMWeb(PreferencesUtils.getString(baseContext,"share_url"));
        web.setTitle("悦途出行");
        web.setThumb(new UMImage(baseContext, R.drawable.logo));
        web.setDescription("传递真情，畅行无限，快乐之旅尽在悦途出行自驾游。");

        dialog.dismiss();
        switch (v.getId()){
            case R.id.tv_qq:
                new ShareAction(baseContext).setPlatform(SHARE_MEDIA.QQ).withMedia(web).share();
                break;
            case R.id.tv_weixin:
                new ShareAction(baseContext).setPlatform(SHARE_MEDIA.WEIXIN).withMedia(web).share();
                break;
            case R.id.tv_pengyouquan:
                new ShareAction(baseContext).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).withMedia(web).share();
                break;
            case R.id.tv_kongjan:
                new ShareAction(baseContext).setPlatform(SHARE_MEDIA.QZONE).withMedia(web).share();
                break;
            case R.id.bt_sharequxiao:
                dialog.dismiss();
                break;
        }
    }

}
