/*
 * Shows one activity's details. onCreate binds the views, init sets up the WebView, the title-bar
 * fade and the slider size, and getdata posts a signed request whose response fills the text, HTML
 * body, image slider, signup list and signup button. Scrolling the TranslucentScrollView fades the
 * title bar in through onScrollChanged, and the two radio buttons jump to the detail section or to
 * the bottom. onClick routes taps to the signup list, the signup flow, the share dialog or back;
 * doclick handles the share choices, and onSliderClick opens the image pager. huoDongInfo is the
 * state that the response sets and the handlers read.
 */
package com.selnolin.hezhiyuanfang;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daimajia.slider.library.Animations.DescriptionAnimation;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.DefaultSliderView;
import com.flyco.dialog.widget.base.BottomBaseDialog;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.selnolin.MyView.CircleImageView;
import com.selnolin.MyView.MyListView;
import com.selnolin.MyView.TranslucentScrollView;
import com.selnolin.model.HuoDongInfo;
import com.selnolin.nohttp.CallServer;
import com.selnolin.nohttp.CustomHttpListener;
import com.selnolin.photoview.demo.ImagePagerActivity;
import com.selnolin.share.Const;
import com.selnolin.share.HttpIp;
import com.selnolin.share.Params;
import com.selnolin.utils.CommonUtil;
import com.selnolin.utils.MD5Utils;
import com.selnolin.utils.Nonce;
import com.selnolin.utils.PreferencesUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.yolanda.nohttp.NoHttp;
import com.zhy.base.adapter.ViewHolder;
import com.zhy.base.adapter.abslistview.CommonAdapter;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * Detail screen for one activity, keyed by the "id" string extra of the launching intent. Content
 * is fetched once in onCreate and held in huoDongInfo; handlers that read huoDongInfo (tv_more,
 * signup, share) do nothing until the request has succeeded, and slider clicks only occur after it.
 */
public class HuoDongInfoActivity extends BaseActivity implements TranslucentScrollView.OnScrollChangedListener, BaseSliderView.OnSliderClickListener {
    @Bind(R.id.slider_lunbo)
    SliderLayout sliderShouyeLunbo; //轮播
    @Bind(R.id.view_top)
    View viewTop;
    @Bind(R.id.tv_baomingnum)
    TextView tvBaomingnum;
    @Bind(R.id.tv_huodongname)
    TextView tvHuodongname;
    @Bind(R.id.tv_huodongqian)
    TextView tvHuodongqian;
    @Bind(R.id.webview)
    WebView webview;
    @Bind(R.id.listview)
    MyListView listview;
    @Bind(R.id.sc)
    TranslucentScrollView sc;
    @Bind(R.id.rl_title)
    View rlTitle;
    @Bind(R.id.img_title_back)
    ImageView imgTitleBack;
    @Bind(R.id.rl_shopcar)
    RelativeLayout rlShopcar;
    @Bind(R.id.img_title_rigth)
    ImageView imgTitleRigth;
    @Bind(R.id.rb_jieshao)
    RadioButton rbJieshao;
    @Bind(R.id.rb_pingjia)
    RadioButton rbPingjia;
    @Bind(R.id.tv_jiezhitime)
    TextView tvJiezhitime;
    @Bind(R.id.tv_xiangqingtop)
    TextView tvxiangqingtop;
    @Bind(R.id.tv_baomingtop)
    TextView tvbaomingtop;
    @Bind(R.id.tv_huiyuanjibie)
    TextView tvHuiyuanjibie;
    @Bind(R.id.ll_mianfei)
    LinearLayout llmianfei;
    @Bind(R.id.rg_tiaojian)
    RadioGroup rgtiaojian;
    @Bind(R.id.bt_banfming)
    Button btbanfming;
    @Bind(R.id.ll_more)
    LinearLayout llmore;


    /**
     * Null until getdata's doWork assigns it; only another getdata call replaces it.
     */
    HuoDongInfo huoDongInfo;
    /**
     * Recreated on each share tap; doclick dismisses whichever instance was made last.
     */
    private BottomBaseDialog sharedialog;

    /**
     * Top of tv_xiangqingtop within its parent, read in onFinally; it holds 0 until then.
     */
    private int xiangqingtop;
    /**
     * Screen y of tv_baomingtop minus 75 dp through dip2px, stored two seconds after onFinally.
     */
    int offset;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_huo_dong_info);
        // Must follow setContentView, since lookups search the inflated layout, and precede init,
        // which uses the bound fields.
        ButterKnife.bind(this);

        init();
        // true is passed through unchanged as CallServer.add's last argument.
        getdata(true);
    }

    private void init() {
        // LOAD_NO_CACHE makes the WebView fetch resources the HTML refers to from the network
        // every time.
        webview.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webview.getSettings().setJavaScriptEnabled(true);

        imgTitleRigth.setVisibility(View.GONE);
        rbJieshao.setText("详情");
        rbPingjia.setText("报名");

        initSystemBar();
        rlShopcar.setVisibility(View.GONE);
        // Title bar and top strip start fully transparent; onScrollChanged raises their alpha as
        // the page scrolls.
        rlTitle.setAlpha(0);
        viewTop.setAlpha(0);
        sc.setOnScrollChangedListener(this);
        ViewGroup.LayoutParams params2 = sliderShouyeLunbo.getLayoutParams();
        params2.width = App.wid;
        // Keeps a 497:375 width-to-height ratio with integer division, e.g. an App.wid of 1080
        // gives 1080*375/497 = 814 px.
        params2.height = params2.width * 375 / 497;
        sliderShouyeLunbo.setLayoutParams(params2);
    }

    @Override
    @OnClick({R.id.tv_more,R.id.bt_banfming,R.id.img_title_back, R.id.img_title_share, R.id.rb_jieshao, R.id.rb_pingjia})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_more:
                // Taps before the response arrives are ignored, since the extras come from
                // huoDongInfo.
                if (huoDongInfo == null) break;
                Intent intent2 = new Intent(this, BaoMingListActivity.class);
                intent2.putExtra("id", getIntent().getStringExtra("id"));
                intent2.putExtra("status", huoDongInfo.getData().getIs_close());
                intent2.putExtra("isfree",huoDongInfo.getData().getIs_free());
                intent2.putExtra("price",huoDongInfo.getData().getPrice());
                startActivity(intent2);
                break;
            case R.id.bt_banfming:
                // Checks run in order: a user who is not logged in goes to LoginActivity. A
                // logged-in user whose is_vip is not "1" gets a toast and WoDeHuiYuanActivity.
                // Only a member with loaded data reaches HuoDongBaoMingActivity; before loading
                // the tap does nothing.
                if (PreferencesUtils.getInt(baseContext,"login")==1){
                    if ("1".equals(PreferencesUtils.getString(this,"is_vip"))){
                        if (huoDongInfo == null) break;
                        Intent intent = new Intent(this, HuoDongBaoMingActivity.class);
                        intent.putExtra("id", getIntent().getStringExtra("id"));
                        intent.putExtra("price", huoDongInfo.getData().getPrice());
                        intent.putExtra("isfree",huoDongInfo.getData().getIs_free());
                        startActivity(intent);
                    }else {
                        showtoa("开通会员才能参加活动");
                        StartActivity(WoDeHuiYuanActivity.class);
                    }
                }else {
                    StartActivity(LoginActivity.class);
                }
                break;
            case R.id.img_title_back:
                finish();
                break;
            case R.id.img_title_share:
                // Builds a new dialog from popu_share on each tap; doclick reacts to its options
                // and dismisses this instance.
                sharedialog = new BottomBaseDialog(baseContext) {
                    @Override
                    public View onCreateView() {
                        return View.inflate(HuoDongInfoActivity.this.baseContext, R.layout.popu_share, null);
                    }

                    @Override
                    public void setUiBeforShow() {

                    }
                };
                sharedialog.show();
                break;
            case R.id.rb_jieshao:
                // Scrolls so tv_xiangqingtop sits 75 dp, converted by dip2px, below the top edge;
                // before onFinally, xiangqingtop is 0.
                sc.smoothScrollTo(0, xiangqingtop-CommonUtil.dip2px(baseContext,75));
                break;
            case R.id.rb_pingjia:
                sc.fullScroll(ScrollView.FOCUS_DOWN);
                break;
            default:
                break;
        }
    }

    @Override
    public void onScrollChanged(ScrollView who, int l, int t, int oldl, int oldt) {
        // Alpha grows linearly with the scroll offset t and reaches 1 at a third of the screen
        // height, e.g. a 1920 px screen gives 640, so t = 320 yields 0.5 and t = 640 yields 1.
        float hei = getResources().getDisplayMetrics().heightPixels;
        float al = (float) t / (hei / 3);
        rlTitle.setAlpha(al);
        viewTop.setAlpha(al);
        // At full opacity the back icon becomes baise_zuo and the radio group shows; below it, the
        // other icon returns and the group hides, so scrolling up reverts the change.
        if (al >= 1) {
            imgTitleBack.setImageResource(R.drawable.baise_zuo);
            rgtiaojian.setVisibility(View.VISIBLE);
        } else {
            imgTitleBack.setImageResource(R.drawable.left_arrow_2);
            rgtiaojian.setVisibility(View.GONE);
        }
    }

    @Override
    public void onSliderClick(BaseSliderView slider) {
        // setlunbo stored the index as a string; appending "" turns the Object back into text for
        // parsing, e.g. the third slide gives "2" and position 2.
        int position = Integer.parseInt(slider.getBundle().get("index") + "");
        // Copies the image URLs into the array passed as image_urls; image_index picks the page
        // shown first.
        String[] aStrings = new String[huoDongInfo.getData().getImgs().size()];
        for (int i = 0; i < huoDongInfo.getData().getImgs().size(); i++) {
            aStrings[i] = huoDongInfo.getData().getImgs().get(i);
        }
        Intent intent = new Intent(baseContext, ImagePagerActivity.class);
        intent.putExtra("image_urls", aStrings);
        intent.putExtra("image_index", position);
        startActivity(intent);
    }

    public void getdata(boolean b) {
        mRequest = NoHttp.createStringRequest(HttpIp.activityInfo, Const.POST);
        mRequest.add("id", getIntent().getStringExtra("id"));
        // uid is sent only when the stored login flag is 1.
        if (PreferencesUtils.getInt(this,"login")==1){
            mRequest.add("uid", PreferencesUtils.getString(this,"id"));
        }
        // The signature is MD5Utils.md5Password over timestamp, nonce and Params.app_token
        // concatenated in that order; it is sent with the same nonce and timestamp.
        String Nonc = Nonce.getNonce();
        String Timestamp = Nonce.gettimes();
        mRequest.addHeader("XX-Nonce", Nonc);
        mRequest.addHeader("XX-Timestamp", Timestamp);
        mRequest.addHeader("XX-Signature", MD5Utils.md5Password(Timestamp + Nonc + Params.app_token));
        // The listener is given HuoDongInfo.class, and doWork casts its data argument to that
        // type.
        CallServer.getRequestInstance().add(baseContext, 1, mRequest, new CustomHttpListener(baseContext, true, HuoDongInfo.class) {
            @Override
            public void doWork(Object data, boolean isOne) {
                // Any exception below, such as a non-numeric rank id or a null is_close in the
                // switch, is caught here; steps already done stay applied and the rest are
                // skipped.
                try {
                    huoDongInfo = (HuoDongInfo) data;
                    // With a null base URL the page loads as about:blank, so relative links in the
                    // content have no base.
                    webview.loadDataWithBaseURL(null, huoDongInfo.getData().getContent(), "text/html", "utf-8", null);
                    setlunbo();
                    tvHuodongname.setText(huoDongInfo.getData().getTitle());
                    tvHuodongqian.setText("¥" + huoDongInfo.getData().getPrice());
                    tvHuodongqian.getPaint().setFakeBoldText(true);
                    // Shows the count so far over the limit, e.g. apply_number 3 and number 20 end
                    // in "3/20".
                    tvBaomingnum.setText("已报名："+huoDongInfo.getData().getApply_number()+"/"+huoDongInfo.getData().getNumber());
                    // llmianfei is only ever made visible here, never hidden. With free_rank_id
                    // "0" it keeps its layout state. Otherwise it shows for a guest, or for a
                    // logged-in user whose stored rank_id is at least free_rank_id, e.g. rank 3
                    // against 2 shows it and rank 1 does not.
                    if (!"0".equals(huoDongInfo.getData().getFree_rank_id())){
                        if (PreferencesUtils.getInt(baseContext,"login")==1){
                            if (Integer.parseInt(PreferencesUtils.getString(baseContext,"rank_id"))>=Integer.parseInt(huoDongInfo.getData().getFree_rank_id())){
                                llmianfei.setVisibility(View.VISIBLE);
                            }
                        }else {
                            llmianfei.setVisibility(View.VISIBLE);
                        }
                    }
                    tvJiezhitime.setText("截止日期："+huoDongInfo.getData().getExpire_time());
                    tvHuiyuanjibie.setText("会员级别："+huoDongInfo.getData().getFree_rank_name());
                    // A missing or empty signup list hides llmore; otherwise the list view gets an
                    // adapter over that same list.
                    if (huoDongInfo.getData().getApplyList()==null||huoDongInfo.getData().getApplyList().size()==0){
                        llmore.setVisibility(View.GONE);
                    }else {
                        listview.setAdapter(new CommonAdapter<HuoDongInfo.DataBean.ApplyListBean>(HuoDongInfoActivity.this,
                                R.layout.item_baomingliebiao, huoDongInfo.getData().getApplyList())  {
                            @Override
                            public void convert(ViewHolder holder, HuoDongInfo.DataBean.ApplyListBean s) {
                                CircleImageView img=holder.getView(R.id.img_baoming);
                                holder.setText(R.id.tv_name,s.getUser_nickname());
                                holder.setText(R.id.tv_shoujihao,s.getActivity_mobile());
                                if (!TextUtils.isEmpty(s.getUser_logo())){
                                    ImageLoader.getInstance().displayImage(s.getUser_logo(),img);
                                }
                            }
                        });
                    }

                    // Only "1" and "2" disable the button and grey it with huibt; any other value
                    // leaves it as laid out.
                    switch (huoDongInfo.getData().getIs_close()){
                        case "1":
                            btbanfming.setEnabled(false);
                            btbanfming.setText("报名结束");
                            btbanfming.setBackgroundResource(R.drawable.huibt);
                            break;
                        case "2":
                            btbanfming.setEnabled(false);
                            btbanfming.setText("报名已满");
                            btbanfming.setBackgroundResource(R.drawable.huibt);
                            break;

                    }


                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFinally(JSONObject obj, String code, boolean isNetSucceed) {
                super.onFinally(obj, code, isNetSucceed);
                // Each getdata call refreshes xiangqingtop here.
                xiangqingtop = tvxiangqingtop.getTop();
                // Waits 2000 ms before measuring, giving the layout time to settle after the
                // content was set.
                webview.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        int[] p = new int[2];
                        tvbaomingtop.getLocationOnScreen(p);
                        // p[1] is the on-screen y coordinate; 75 dp converted with dip2px is taken
                        // off it.
                        offset = p[1] -  CommonUtil.dip2px(baseContext,75);
                    }
                }, 2000);
            }
        }, false, b);
    }

    public void setlunbo() {
        try {
            ArrayList<HashMap<String, Object>> lunbiList = new ArrayList<>();
            lunbiList.clear();
            // Clears existing slides first, so a repeated call rebuilds the slider instead of
            // appending to it.
            sliderShouyeLunbo.removeAllSliders();
            for (int i = 0; i < huoDongInfo.getData().getImgs().size(); i++) {
                DefaultSliderView textSliderView = new DefaultSliderView(this);
                textSliderView
                        .image(huoDongInfo.getData().getImgs().get(i))
                        .setScaleType(BaseSliderView.ScaleType.CenterCrop)
                        .setOnSliderClickListener(this);
                //add your extra information
                textSliderView.bundle(new Bundle());
                // Each slide carries its position as a string under "index", which onSliderClick
                // reads back.
                textSliderView.getBundle()
                        .putString("index", i + "");
                sliderShouyeLunbo.addSlider(textSliderView);
            }
            sliderShouyeLunbo.setPresetTransformer(SliderLayout.Transformer.Accordion);
            sliderShouyeLunbo.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);
            sliderShouyeLunbo.setCustomAnimation(new DescriptionAnimation());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void doclick(View view) {
        // Before the response there is nothing to share, so the dialog is just closed.
        if (huoDongInfo == null) {
            sharedialog.dismiss();
            return;
        }
        // The link is the item's share_url with its title as description; the card title and the
        // logo thumbnail are fixed.
        UMWeb web = new UMWeb(huoDongInfo.getData().getShare_url());
        web.setTitle("合智远方");
        web.setThumb(new UMImage(baseContext, R.drawable.logo));
        web.setDescription(huoDongInfo.getData().getTitle());
        // Closes the dialog before any share starts; the cancel option only dismisses again.
        sharedialog.dismiss();
        // Each option id maps to one SHARE_MEDIA platform; other ids do nothing beyond the
        // dismissal.
        switch (view.getId()) {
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
