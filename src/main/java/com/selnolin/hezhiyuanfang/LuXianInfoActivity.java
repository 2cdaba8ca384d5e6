/*
 * Shows the detail page for one item whose id arrives as the "id" intent extra. onCreate binds the
 * views, enables JavaScript and turns off caching in the web view, sets up a share button that
 * opens a bottom dialog, and then calls getdata. getdata posts the id with signed headers; its
 * callback stores the parsed detail in info and fills the title, view count, time, author, cover
 * image and HTML body. info gates both user actions: onClick opens the map screen with it, and
 * doclick shares its share URL to the chosen platform.
 */
package com.selnolin.hezhiyuanfang;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.dialog.widget.base.BottomBaseDialog;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.selnolin.model.LuXianInfo;
import com.selnolin.nohttp.CallServer;
import com.selnolin.nohttp.CustomHttpListener;
import com.selnolin.share.Const;
import com.selnolin.share.HttpIp;
import com.selnolin.share.Params;
import com.selnolin.utils.MD5Utils;
import com.selnolin.utils.Nonce;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.yolanda.nohttp.NoHttp;

public class LuXianInfoActivity extends BaseActivity {

    @Bind(R.id.tv_titles)
    TextView tvTitle;
    @Bind(R.id.tv_laiyuan)
    TextView tvLaiyuan;
    @Bind(R.id.tv_liulan)
    TextView tvLiulan;
    @Bind(R.id.tv_time)
    TextView tvTime;
    @Bind(R.id.img_map)
    ImageView imgMap;
    @Bind(R.id.webview)
    WebView webview;
    /**
     * Parsed detail response. It stays null until doWork succeeds, so every reader checks it
     * first.
     */
    LuXianInfo info;
    @Bind(R.id.img_title_rigth)
    ImageView imgTitleRigth;
    /**
     * Replaced on every tap of the share button. doclick dismisses it, so doclick depends on that
     * tap having happened first.
     */
    private BottomBaseDialog sharedialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lu_xian_info);
        ButterKnife.bind(this);

        changeTitle("路线详情");
        // Set before any content loads, so the HTML body from the response can run scripts and is
        // not served from the web view cache.
        webview.getSettings().setJavaScriptEnabled(true);
        webview.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        imgTitleRigth.setImageResource(R.drawable.fx);
        imgTitleRigth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap builds a fresh dialog from the share layout. setUiBeforShow is left
                // empty, so the dialog does no setup of its own before showing.
                sharedialog = new BottomBaseDialog(baseContext) {
                    @Override
                    public View onCreateView() {
                        return View.inflate(baseContext, R.layout.popu_share, null);
                    }

                    @Override
                    public void setUiBeforShow() {

                    }
                };
                sharedialog.show();
            }
        });

        getdata(true);

    }


    private void getdata(boolean isshow) {
        mRequest = NoHttp.createStringRequest(HttpIp.pathInfo, Const.POST);
        // The id is read from the starting intent on every call, so the intent must carry it as a
        // String extra.
        mRequest.add("id", getIntent().getStringExtra("id"));
        String Nonc = Nonce.getNonce();
        String Timestamp = Nonce.gettimes();
        mRequest.addHeader("XX-Nonce", Nonc);
        mRequest.addHeader("XX-Timestamp", Timestamp);
        // Same signing scheme as the list screen: MD5 over the timestamp, the nonce and the app
        // token, in that order.
        mRequest.addHeader("XX-Signature", MD5Utils.md5Password(Timestamp + Nonc + Params.app_token));
        CallServer.getRequestInstance().add(baseContext, 1, mRequest, new CustomHttpListener(baseContext, true, LuXianInfo.class) {
            @Override
            public void doWork(Object jo, boolean isCache) {
                // An exception while reading the fields is caught and printed. Any views set
                // before the failure keep their new values.
                try {
                    info = (LuXianInfo) jo;
                    tvTitle.setText(info.getData().getTitle());
                    tvLiulan.setText(info.getData().getLook_num());
                    tvTime.setText(info.getData().getCreate_time());

                    webview.getSettings().setJavaScriptEnabled(true);
                    // With a null base URL, the body loads against about:blank, so relative links
                    // in the HTML have no server to resolve against.
                    webview.loadDataWithBaseURL(null, info.getData().getContent(), "text/html", "utf-8", null);

                    tvLaiyuan.setText(info.getData().getAuthor());
                    // The shared ImageLoader singleton loads the cover URL into the map image view
                    // asynchronously.
                    com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(info.getData().getCover(), imgMap);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }, false, isshow);
    }

    /**
     * Passes the whole loaded detail object to the map screen; info stays null until the response
     * arrives, so a tap before that does nothing.
     */
    @OnClick(R.id.img_map)
    public void onClick() {
        if (info == null) {
            return;
        }
        Intent intent=new Intent(this,LuXianMapActivity.class);
        Bundle bundle=new Bundle();
        // The detail object travels under the key "citylist", so LuXianMapActivity has to read
        // that exact key.
        bundle.putSerializable("citylist",info);
        intent.putExtras(bundle);
        startActivity(intent);

    }
    /**
     * Handles taps from the share dialog; it needs the dialog already created, and only
     * dismisses it while info has not loaded yet, since sharing reads the share URL.
     */
    public void doclick(View v) {
        if (info == null) {
            sharedialog.dismiss();
            return;
        }
        // The link is the detail's share URL and the description is its title. The thumbnail is
        // always the app's logo drawable, and the title is a fixed string.
        UMWeb web = new UMWeb(info.getData().getShare_url());
        web.setTitle("合智远方");//标题
        web.setThumb(new UMImage(baseContext, R.drawable.logo));  //缩略图
        web.setDescription(info.getData().getTitle());//描述


        // The dialog is dismissed before the switch, so every id closes it, including ids not
        // listed below. The cancel case calls dismiss a second time.
        sharedialog.dismiss();
        // Each platform case builds its own ShareAction around the same UMWeb. An id not listed
        // here does nothing beyond the dismissal.
        switch (v.getId()) {
            case R.id.tv_qq:
                new ShareAction(baseContext).setPlatform(SHARE_MEDIA.QQ)
                        .withMedia(web)
                        .share();
                break;
            case R.id.tv_weixin:
                new ShareAction(baseContext).setPlatform(SHARE_MEDIA.WEIXIN)
                        .withMedia(web)
                        .share();
                break;
            case R.id.tv_pengyouquan:
                new ShareAction(baseContext).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                        .withMedia(web)
                        .share();
                break;
            case R.id.tv_kongjan:
                new ShareAction(baseContext).setPlatform(SHARE_MEDIA.QZONE)
                        .withMedia(web)
                        .share();
                break;
            case R.id.bt_sharequxiao:
                sharedialog.dismiss();
                break;

        }

    }
}
