/*
 * Shows one merchant's detail page. onCreate binds the views, sizes the image slider to the app
 * width and calls getdata, which posts a signed request with the merchant id from the launching
 * intent. On success it keeps the parsed ZuCheInfo in shangjiainfo and fills in the name, address,
 * intro, chat visibility, collect icon and slider. One onClick dispatches by view id to
 * navigation, chat, dialing, back or a collect toggle through putshocuang. Scrolling fades the
 * title bar in over the first third of the screen height. Most handlers read shangjiainfo, which
 * stays null until the response arrives.
 */
package com.selnolin.hezhiyuanfang;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daimajia.slider.library.Animations.DescriptionAnimation;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.DefaultSliderView;
import com.selnolin.MyView.TranslucentScrollView;
import com.selnolin.hezhiyuanfang.uiv2.PublishStore_A;
import com.selnolin.model.GoodsInfo;
import com.selnolin.model.StoresM;
import com.selnolin.model.ZuCheInfo;
import com.selnolin.nohttp.CallServer;
import com.selnolin.nohttp.CustomHttpListener;
import com.selnolin.photoview.demo.ImagePagerActivity;
import com.selnolin.share.Const;
import com.selnolin.share.Datas;
import com.selnolin.share.HttpIp;
import com.selnolin.share.Params;
import com.selnolin.utils.CommonUtil;
import com.selnolin.utils.MD5Utils;
import com.selnolin.utils.Nonce;
import com.selnolin.utils.PreferencesUtils;
import com.yolanda.nohttp.NoHttp;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public class ShangJiaInfoActivity extends BaseActivity implements TranslucentScrollView.OnScrollChangedListener, BaseSliderView.OnSliderClickListener {
    @Bind(R.id.img_title_back)
    ImageView imgTitleBack;
    @Override
    @OnClick({R.id.tv_shangjiainfo_add, R.id.img_zixun, R.id.img_ghdianhua, R.id.img_dianhua, R.id.img_title_back, R.id.img_title_rigth1})
    public void onClick(View view) {
        // Until the detail response sets shangjiainfo, every click except back and the collect
        // icon is ignored, because the other branches dereference it.
        if (shangjiainfo == null && view.getId() != R.id.img_title_back && view.getId() != R.id.img_title_rigth1) return;
        switch (view.getId()) {
            case R.id.tv_shangjiainfo_add:
                // Latitude and longitude come back as strings, so they are parsed to doubles
                // before building the navigation request.
                startNavi(Double.parseDouble(shangjiainfo.getData().getLat()),Double.parseDouble(shangjiainfo.getData().getLng()),shangjiainfo.getData().getAddress());
                break;
            case R.id.img_zixun:
                // Opens a private chat whose target is the merchant's uid and whose title is the
                // remark field.
                RongIM.getInstance().startConversation(baseContext, Conversation.ConversationType.PRIVATE, shangjiainfo.getData().getUid(),shangjiainfo.getData().getRemark());
                break;
            case R.id.img_ghdianhua:
                // The tel number is optional. An empty or null value shows a toast instead of
                // opening the dialer.
                if(!TextUtils.isEmpty(shangjiainfo.getData().getTel())) {
                    // ACTION_DIAL only fills in the dialer, so the user still places the call.
                    Intent inten = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + shangjiainfo.getData().getTel()));
                    inten.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(inten);
                }else CommonUtil.showToask(baseContext,"用户未提供手机号，请选择其他联系方式");
                break;
            case R.id.img_dianhua:
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + shangjiainfo.getData().getPhone()));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                break;
            case R.id.img_title_back:
                finish();
                break;
            case R.id.img_title_rigth1:
                // The login preference holds int 1 when logged in. Any other value, including an
                // unset one, sends the user to LoginActivity.
                if (PreferencesUtils.getInt(baseContext, "login") != 1) {
                    StartActivity(LoginActivity.class);
                } else if (shangjiainfo != null) {
                    // is_collect is a string flag. "1" sends is_act 0 to remove the item and "0"
                    // sends is_act 1 to add it. Any other value does nothing.
                    switch (shangjiainfo.getData().getIs_collect()) {
                        case "1":
                            putshocuang(0);
                            break;
                        case "0":
                            putshocuang(1);
                            break;
                    }
                }
                break;
        }
    }

    /**
     * Posts a collect (i = 1) or uncollect (i = 0) request with collect_type 3 for the intent's
     * merchant id. On success, doWork sets the cached is_collect flag and the icon to the new
     * state, so the next tap sends the opposite action.
     */
    private void putshocuang(final int i) {
        mRequest = NoHttp.createStringRequest(HttpIp.collect, Const.POST);
        mRequest.add("collect_type", 3);
        mRequest.add("uid", PreferencesUtils.getString(this, "id"));
        mRequest.add("collect_id", getIntent().getStringExtra("id"));
        mRequest.add("is_act", i);
        // The signature is the MD5 of timestamp, nonce and app token joined in that order. The
        // same nonce and timestamp must also go in their own headers.
        String Nonc = Nonce.getNonce();
        String Timestamp = Nonce.gettimes();
        mRequest.addHeader("XX-Nonce", Nonc);
        mRequest.addHeader("XX-Timestamp", Timestamp);
        mRequest.addHeader("XX-Signature", MD5Utils.md5Password(Timestamp + Nonc + Params.app_token));
        // GoodsInfo is used only for parsing. doWork ignores the parsed object and uses i alone.
        CallServer.getRequestInstance().add(baseContext, 1, mRequest, new CustomHttpListener(baseContext, true, GoodsInfo.class) {
            @Override
            public void doWork(Object datas, boolean isOne) {
                switch (i) {
                    case 0:
                        shangjiainfo.getData().setIs_collect("0");
                        img_rigth1.setImageResource(R.drawable.info_collect_icon);
                        break;
                    case 1:
                        shangjiainfo.getData().setIs_collect("1");
                        img_rigth1.setImageResource(R.drawable.info_collect_on_icon);
                        break;
                }

            }

            @Override
            public void onFinally(JSONObject obj, String code,  boolean isNetSucceed) {
                // The msg field of the response is shown as a toast. A null obj or a missing msg
                // is caught and only logged.
                super.onFinally(obj, code, isNetSucceed);
                try {
                    showtoa(obj.getString("msg"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, false, true);
    }

    @Bind(R.id.tv_bianji)
    TextView tv_bianji;
    @Bind(R.id.view_top)
    View viewTop;
    @Bind(R.id.slider_lunbo)
    SliderLayout sliderShouyeLunbo;
    @Bind(R.id.tv_shangjiainfo_name)
    TextView tvShangjiainfoName;
    @Bind(R.id.img_star1)
    ImageView imgStar1;
    @Bind(R.id.img_star2)
    ImageView imgStar2;
    @Bind(R.id.img_star3)
    ImageView imgStar3;
    @Bind(R.id.img_star4)
    ImageView imgStar4;
    @Bind(R.id.img_star5)
    ImageView imgStar5;
    @Bind(R.id.tv_shangjiainfo_add)
    TextView tvShangjiainfoAdd;
    @Bind(R.id.webview_shangjainfo)
    WebView webviewShangjainfo;
    /**
     * A TextView that getdata fills with the merchant intro.
     */
    @Bind(R.id.webview_shangjainf)
    TextView tvcontent;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    /**
     * The scroll container whose vertical offset drives the title fade in onScrollChanged.
     */
    @Bind(R.id.sc)
    TranslucentScrollView scLl;
    @Bind(R.id.rl_title)
    View rltitle;
    @Bind(R.id.img_zixun)
    ImageView imgzixun;
    /**
     * The collect icon. getdata and putshocuang switch its drawable to match is_collect.
     */
    @Bind(R.id.img_title_rigth1)
    ImageView img_rigth1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shang_jia_info);
        // Binding must come before init, which reads the bound fields.
        ButterKnife.bind(this);
        init();
        // Stores this instance in the static shangjiaac field, which is overwritten each time the
        // screen is created.
        shangjiaac = this;
        initSystemBar();
        // Loading starts last because its callback writes into views that init has already
        // prepared.
        getdata();
    }

    private void init() {
        // The title bar and the top strip start fully transparent. onScrollChanged raises their
        // alpha as the page scrolls.
        rltitle.setAlpha(0);
        viewTop.setAlpha(0);
        scLl.setOnScrollChangedListener(this);
        ViewGroup.LayoutParams params = sliderShouyeLunbo.getLayoutParams();
        // The height keeps a 497:375 width-to-height ratio. For example, a width of 1080 gives
        // 1080*375/497 = 814 after integer division.
        params.width = App.wid;
        //设置高度
        params.height = params.width * 375 / 497;
        sliderShouyeLunbo.setLayoutParams(params);
        scLl.setOnScrollChangedListener(this);
        // A non-empty tag extra shows the edit button. It opens PublishStore_A with the listing
        // passed in under shangjiainfo and tag "1".
        if (!TextUtils.isEmpty(getIntent().getStringExtra("tag")))
        {
            tv_bianji.setVisibility(View.VISIBLE);
            listBean = (StoresM.DataBean.ListBean) getIntent().getSerializableExtra("shangjiainfo");
            tv_bianji.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent=new Intent(baseContext, PublishStore_A.class);
                    intent.putExtra("shangjiainfo",listBean);
                    intent.putExtra("tag","1");
                    startActivity(intent);
                }
            });
        }
    }
    public static  Activity shangjiaac;
    @Override
    public void onScrollChanged(ScrollView who, int l, int t, int oldl, int oldt) {
        int hei = getResources().getDisplayMetrics().heightPixels;
        // Alpha is the scroll offset divided by a third of the screen height. On a 1920-pixel
        // screen, t=320 gives 0.5 and t=640 gives 1. Values above 1 are passed on without
        // clamping.
        float al = (float) t / (hei / 3f);//这里是控件头部大小
        rltitle.setAlpha(al);
        viewTop.setAlpha(al);

        // Once the bar is fully opaque, the back arrow switches to the other drawable.
        if (al >= 1) {
            imgTitleBack.setImageResource(R.drawable.baise_zuo);
        } else {
            imgTitleBack.setImageResource(R.drawable.left_arrow_2);
        }
    }
    /***************************
     * 点击轮播图
     *********************/
    @Override
    public void onSliderClick(BaseSliderView slider) {
        // showlunbo stored the index as a string in each slide's bundle, so it is parsed back here
        // to choose the page the pager opens on.
        int position = Integer.parseInt("" + slider.getBundle().get("index"));

        // Copies the image URL list into an array for the image_urls extra. The index matches this
        // list because slides are created in list order.
        String[] aStrings = new String[shangjiainfo.getData().getImgs().size()];
        for (int i = 0; i < shangjiainfo.getData().getImgs().size(); i++) {
            aStrings[i] = shangjiainfo.getData().getImgs().get(i);
        }
        Intent intent = new Intent(baseContext, ImagePagerActivity.class);
        intent.putExtra("image_urls", aStrings);
        intent.putExtra("image_index", position);
        startActivity(intent);

    }
    /**
     * Merchant detail from the last successful getdata response. It is null before that response
     * arrives.
     */
    ZuCheInfo shangjiainfo;

    public void getdata() {
        mRequest = NoHttp.createStringRequest(HttpIp.MerDetail, Const.POST);
        mRequest.add("id", getIntent().getStringExtra("id"));
        // uid is sent only when the login flag is 1. Headers are signed the same way as in
        // putshocuang.
        if (PreferencesUtils.getInt(baseContext, "login") == 1) {
            mRequest.add("uid", PreferencesUtils.getString(baseContext, "id"));
        }
        String Nonc = Nonce.getNonce();
        String Timestamp = Nonce.gettimes();
        mRequest.addHeader("XX-Nonce", Nonc);
        mRequest.addHeader("XX-Timestamp", Timestamp);
        mRequest.addHeader("XX-Signature", MD5Utils.md5Password(Timestamp + Nonc + Params.app_token));
        CallServer.getRequestInstance().add(baseContext, 1, mRequest, new CustomHttpListener(baseContext, true, ZuCheInfo.class) {
            @Override
            public void doWork(Object data, boolean isOne) {
                // Any exception while filling the views is caught and logged, so a partial
                // response leaves the page partly filled.
                try {
                    shangjiainfo = (ZuCheInfo) data;
                    tvShangjiainfoName.setText(shangjiainfo.getData().getMer_name());
                    tvShangjiainfoAdd.setText(shangjiainfo.getData().getAddress());
                    tvcontent.setText(shangjiainfo.getData().getIntro());
                    // Source "1" hides the chat icon.
                    if ("1".equals(shangjiainfo.getData().getSource()))
                    {
                        imgzixun.setVisibility(View.GONE);
                    }
                    // Only the collected state sets an icon here.
                    if ("1".equals(shangjiainfo.getData().getIs_collect())) {
                        img_rigth1.setImageResource(R.drawable.info_collect_on_icon);
                    }
                    showlunbo();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, false, true);
    }

    /**
     * Rebuilds the slider from the image list. Existing slides are removed first, then one
     * center-cropped slide per URL is added. Each slide keeps its list index in its bundle so
     * onSliderClick can open the pager at the tapped image.
     */
    private void showlunbo() {
        try {
            ArrayList<HashMap<String, Object>> listimagepath;
            listimagepath = new ArrayList<>();
            listimagepath.clear();
            sliderShouyeLunbo.removeAllSliders();
            for (int i = 0; i < shangjiainfo.getData().getImgs().size(); i++) {
                DefaultSliderView textSliderView = new DefaultSliderView(baseContext);
                textSliderView.image(shangjiainfo.getData().getImgs().get(i)).setScaleType(BaseSliderView.ScaleType.CenterCrop).setOnSliderClickListener(this);
                textSliderView.bundle(new Bundle());
                textSliderView.getBundle().putString("index", "" + i);
                sliderShouyeLunbo.addSlider(textSliderView);
            }
            sliderShouyeLunbo.setPresetTransformer(SliderLayout.Transformer.Accordion);
            sliderShouyeLunbo.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);
            sliderShouyeLunbo.setCustomAnimation(new DescriptionAnimation());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts navigation to lat/lng in the map app by setting its package. If startActivity throws,
     * for example ActivityNotFoundException when that app is missing, the catch opens a browser
     * route page instead. That page runs from the current location saved in Datas to the
     * destination named add.
     */
    public void startNavi(double lat, double lng,String add) {
        try {
            StringBuffer buffer = new StringBuffer();
            buffer.append("androidamap://").append("route")
                    .append("?sourceApplication=").append("amap")
                    .append("&dlat=").append(lat)
                    .append("&dlon=").append(lng)
                    .append("&dname=").append(add)
                    .append("&dev=").append(1)
                    .append("&t=").append(0);

            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("androidamap://navi?sourceApplication=appname&poiname=fangheng&lat=" + lat + "&lon=" + lng + "&dev=1&style=2"));
            intent.setPackage("com.autonavi.minimap");
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
           // In the web route each lnglat pair puts longitude before latitude, the reverse of this
           // method's parameter order.
           String url="https://ditu.amap.com/dir?type=car&policy=2&from%5Blnglat%5D="+Datas.LNG+"%2C"+Datas.LAT+"&from%5Bname%5D="+Datas.ADD+"&to%5Blnglat%5D="+lng+"%2C"+lat+"&to%5Bname%5D="+add+"&src=mypage&callnative=0";
            startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));

        }
    }
    /**
     * The listing passed in by the caller. It is read only when the tag extra is set and is
     * forwarded to the edit screen.
     */
    StoresM.DataBean.ListBean listBean;
}
