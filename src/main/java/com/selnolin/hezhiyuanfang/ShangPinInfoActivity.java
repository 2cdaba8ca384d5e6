/*
 * Shows one item, identified by the "id" Intent extra, and lets the user collect it, add it to the
 * cart or buy it. onCreate binds the views and sizes the image slider, then getdata posts a signed
 * request whose GoodsInfo reply fills the slider, the review list, price, stock and collect state,
 * and is kept in goodsInfo. Later actions read that shared goodsInfo: putchoucang flips the
 * collect state, and showgouwu opens a quantity dialog that leads to addgoueu or to the order
 * screen. onScrollChanged fades the title bar in as the page scrolls. Each network call signs
 * itself with a fresh nonce and timestamp.
 */
package com.selnolin.hezhiyuanfang;

import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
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
import com.selnolin.MyView.CustomGridView;
import com.selnolin.MyView.MyListView;
import com.selnolin.MyView.TranslucentScrollView;
import com.selnolin.model.Commnt;
import com.selnolin.model.GoodsInfo;
import com.selnolin.model.LuXianM;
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
import com.yolanda.nohttp.NoHttp;
import com.zhy.base.adapter.ViewHolder;
import com.zhy.base.adapter.abslistview.CommonAdapter;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the scroll listener so the TranslucentScrollView's offset drives title opacity, and
 * the slider click listener so tapping a slide opens the image pager.
 */
public class ShangPinInfoActivity extends BaseActivity implements TranslucentScrollView.OnScrollChangedListener,
            BaseSliderView.OnSliderClickListener {

    @Bind(R.id.tv_addshop)
    TextView tvaddshop;
    @Bind(R.id.tv_goumai)
    TextView tvgoumai;
    @Bind(R.id.img_title_back)
    ImageView imgTitleBack;
    @Bind(R.id.rg_tiaojian)
    RadioGroup rgtiaojian;
    @Bind(R.id.view_top)
    View viewTop;
    @Bind(R.id.slider_lunbo)
    SliderLayout sliderShouyeLunbo;
    @Bind(R.id.tv_shangpin_name)
    TextView tv_name;
    @Bind(R.id.tv_jiage)
    TextView tv_jiage;
    @Bind(R.id.tv_shichangjia)
    TextView tv_shicangjia;
    @Bind(R.id.tv_fenlei)
    TextView tv_fenlei;
    @Bind(R.id.tv_xiaoling)
    TextView tv_xiaoliang;
    @Bind(R.id.tv_kucun)
    TextView tv_kucun;
    @Bind(R.id.webview)
    WebView webview;
    @Bind(R.id.tv_pingjianum)
    TextView tvPingjianum;
    @Bind(R.id.shangpi)
    TextView shangpit;
    @Bind(R.id.lisrview)
    MyListView lisrview;
    @Bind(R.id.sc)
    TranslucentScrollView sc;
    @Bind(R.id.rl_title)
    View rlTitle;
    @Bind(R.id.tv_number)
    TextView tvNumber;
    @Bind(R.id.img_title_rigth)
    ImageView imgTitleRigth;
    @Bind(R.id.tv_shoucang)
    TextView tv_shoucang;
    @Bind(R.id.ll_more)
    LinearLayout llmore;
    @Bind(R.id.ll_scwu)
    LinearLayout llScwu;
    @Bind(R.id.tv_more)
    TextView tvmore;
    @Bind(R.id.img_title_share)
    ImageView img_share;
    /**
     * Assigned only by showgouwu; the dialog's confirm button and doclick dismiss it.
     */
    private BottomBaseDialog dialog;


    /**
     * Null until the first getdata reply arrives, and putchoucang and showgouwu return early while
     * it is null. putchoucang's reply updates its collect flag in place, so the next tap sends the
     * opposite action.
     */
    GoodsInfo goodsInfo;
    /**
     * Scroll targets in pixels, both filled in getdata's onFinally: jieshaotop from shangpit's
     * top, and pingjiatop from llmore's on-screen y less CommonUtil.dip2px of 75.
     */
    int jieshaotop, pingjiatop;
    /**
     * Quantity label of the most recently opened purchase dialog; addgoueu sends its text as
     * goods_num.
     */
    TextView popu_tv_num;
    /**
     * Quantity chosen in the purchase dialog. It is reset to 1 each time the dialog opens and kept
     * between 1 and the stock count by the plus and minus buttons.
     */
    int shopnum = 1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shang_pin_info);
        // Binding must follow setContentView and come before init, which dereferences bound
        // fields. getdata runs last so its reply finds every view already bound.
        ButterKnife.bind(this);
        img_share.setVisibility(View.GONE);
        init();

        initSystemBar();

        getdata();
    }

    private void init() {
        // Caching is off and JavaScript is on for the HTML description that getdata loads into
        // this WebView.
        webview.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webview.getSettings().setJavaScriptEnabled(true);
        // The title bar and top view start fully transparent; onScrollChanged raises their alpha
        // as the page scrolls.
        rlTitle.setAlpha(0);
        viewTop.setAlpha(0);
        sc.setOnScrollChangedListener(this);
        ViewGroup.LayoutParams params = sliderShouyeLunbo.getLayoutParams();
        params.width = App.wid;
        // The height keeps a 497:375 width-to-height ratio using integer division; for example,
        // App.wid 1080 gives 1080*375/497 = 814.
        params.height = params.width * 375 / 497;
        sliderShouyeLunbo.setLayoutParams(params);


    }


    public void getdata() {
        // The request is stored in the inherited mRequest field, which putchoucang and addgoueu
        // also overwrite.
        mRequest = NoHttp.createStringRequest(HttpIp.goodsInfo, Const.POST);
        mRequest.add("id", getIntent().getStringExtra("id"));
        // uid is sent only when the "login" preference is 1, so anonymous requests carry just the
        // item id.
        if (PreferencesUtils.getInt(this, "login") == 1) {
            mRequest.add("uid", PreferencesUtils.getString(this, "id"));
        }
        String Nonc = Nonce.getNonce();
        String Timestamp = Nonce.gettimes();
        mRequest.addHeader("XX-Nonce", Nonc);
        mRequest.addHeader("XX-Timestamp", Timestamp);
        // The signature is the MD5 helper applied to the timestamp, nonce and Params.app_token
        // concatenated in that order. The same three headers are built the same way in putchoucang
        // and addgoueu.
        mRequest.addHeader("XX-Signature", MD5Utils.md5Password(Timestamp + Nonc + Params.app_token));
        // The listener is given GoodsInfo.class, and doWork casts its data to that type before
        // keeping it in goodsInfo.
        CallServer.getRequestInstance().add(this, 1, mRequest, new CustomHttpListener(this, true, GoodsInfo.class) {
            @Override
            public void doWork(Object data, boolean isOne) {
                // The whole fill-in sits in one try block, so an exception at any step is only
                // logged and every view after that step keeps its layout state.
                try {
                    goodsInfo = (GoodsInfo) data;
                    webview.loadDataWithBaseURL(null, goodsInfo.getData().getDescribe(), "text/html", "utf-8", null);
                    // A store count of "0" makes both purchase buttons unclickable and greys them.
                    // showgouwu checks the same value again before opening its dialog.
                    if ("0".equals(goodsInfo.getData().getStore_count())) {
                        tvaddshop.setClickable(false);
                        tvgoumai.setClickable(false);
                        tvgoumai.setBackgroundColor(getResources().getColor(R.color.Divider));
                        tvaddshop.setBackgroundColor(getResources().getColor(R.color.Divider));
                    }
                    setlunbo();
                    setlist();
                    tv_fenlei.setText("分类：" + goodsInfo.getData().getCat_name());
                    tv_jiage.setText("¥" + goodsInfo.getData().getShop_price());
                    tv_kucun.setText("库存：" + goodsInfo.getData().getStore_count());
                    tv_name.setText(goodsInfo.getData().getGoods_name());
                    tv_shicangjia.setText("市场价：¥" + goodsInfo.getData().getMarket_price());
                    // setFlags replaces the paint flags with strike-through alone, so the market
                    // price is drawn crossed out.
                    tv_shicangjia.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                    tv_xiaoliang.setText("销量：" + goodsInfo.getData().getSales_sum());
                    if ("0".equals(goodsInfo.getData().getCart_count())) {
                        tvNumber.setVisibility(View.GONE);
                    }
                    // A cart count of "0" hides the badge; any other value is shown as-is.
                    if ("0".equals(goodsInfo.getData().getCart_count())) {
                        tvNumber.setVisibility(View.GONE);
                    } else {
                        tvNumber.setText(goodsInfo.getData().getCart_count());
                    }

                    tvPingjianum.setText("用户评价(" + goodsInfo.getData().getComment_count() + ")");
                    tv_shoucang.setText(goodsInfo.getData().getCollect());
                    Drawable nav_up = null;
                    // is_collect "1" picks the filled icons for both the title image and
                    // tv_shoucang, while "0" picks the plain icon for tv_shoucang only. Any other
                    // value leaves nav_up null and the drawable unchanged.
                    switch (goodsInfo.getData().getIs_collect()) {
                        case "1":
                            imgTitleRigth.setImageResource(R.drawable.info_collect_on_icon);
                            nav_up = getResources().getDrawable(R.drawable.head_collect_on_icon);
                            // setCompoundDrawables draws with the bounds already set, so they are
                            // set here to the drawable's minimum size.
                            nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
                            break;
                        case "0":
                            nav_up = getResources().getDrawable(R.drawable.collect_icon);
                            nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
                            break;
                    }
                    if (nav_up != null) {
                        tv_shoucang.setCompoundDrawables(nav_up, null, null, null);
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFinally(JSONObject obj, String code, boolean isNetSucceed) {
                super.onFinally(obj, code, isNetSucceed);
                // Captures shangpit's current top as the scroll target that the rb_jieshao tap
                // uses.
                jieshaotop = shangpit.getTop();
                // llmore's on-screen position is read 2500 ms later rather than now, and
                // pingjiatop stores it less the converted 75.
                webview.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        int[] location = new int[2];
                        llmore.getLocationOnScreen(location);
                        pingjiatop = location[1] - CommonUtil.dip2px(baseContext, 75);
                    }
                }, 2500);

            }
        }, false, true);
    }

    private void setlunbo() {
        try {
            ArrayList<HashMap<String, Object>> arrayList = new ArrayList<>();
            arrayList.clear();
            // Clearing existing sliders first means a repeated call replaces the images instead of
            // appending to them.
            sliderShouyeLunbo.removeAllSliders();

            for (int i = 0; i < goodsInfo.getData().getGoods_img().size(); i++) {
                DefaultSliderView textSliderView = new DefaultSliderView(this);
                textSliderView
                        .image(goodsInfo.getData().getGoods_img().get(i))
                        .setScaleType(BaseSliderView.ScaleType.CenterCrop)
                        .setOnSliderClickListener(this);
                //add your extra information
                textSliderView.bundle(new Bundle());
                // Each slide carries its position as a string under "index", and onSliderClick
                // parses it back to open the pager at that image.
                textSliderView.getBundle()
                        .putString("index", "" + i);

                sliderShouyeLunbo.addSlider(textSliderView);
            }
            sliderShouyeLunbo.setPresetTransformer(SliderLayout.Transformer.Accordion);
            sliderShouyeLunbo.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);
            sliderShouyeLunbo.setCustomAnimation(new DescriptionAnimation());


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setlist() {

        // An empty review list shows llScwu and hides the more button; the adapter is still set,
        // with no rows.
        if (goodsInfo.getData().getPj().size() == 0) {
            llScwu.setVisibility(View.VISIBLE);
            tvmore.setVisibility(View.GONE);
        }
        lisrview.setAdapter(new CommonAdapter<LuXianM.DataBean.ListBean>(this, R.layout.item_shangpinpingjia, goodsInfo.getData().getPj()) {
            @Override
            public void convert(ViewHolder holder, LuXianM.DataBean.ListBean s) {
                CircleImageView img = (CircleImageView) holder.getView(R.id.img_photo);
                if (!TextUtils.isEmpty(s.getUser_logo())) {
                    ImageLoader.getInstance().displayImage(s.getUser_logo(), img);
                }

                ImageView i1 = (ImageView) holder.getView(R.id.img_star1);
                ImageView i2 = (ImageView) holder.getView(R.id.img_star2);
                ImageView i3 = (ImageView) holder.getView(R.id.img_star3);
                ImageView i4 = (ImageView) holder.getView(R.id.img_star4);
                ImageView i5 = (ImageView) holder.getView(R.id.img_star5);
                Nonce.showstar(s.getGoods_rank(), i1, i2, i3, i4, i5);

                holder.setText(R.id.tv_name, s.getUser_nickname());
                holder.setText(R.id.tv_content, s.getContent());
                holder.setText(R.id.tv_time, s.getCreate_time());
                CustomGridView gridView = (CustomGridView) holder.getView(R.id.gv);
                // Each review row builds its own nested grid adapter over that review's image
                // URLs.
                gridView.setAdapter(new CommonAdapter<String>(ShangPinInfoActivity.this, R.layout.item_img, s.getImgs()) {
                    @Override
                    public void convert(ViewHolder holder, String s) {
                        ImageView iv = (ImageView) holder.getView(R.id.iv_pic_item_img);
                        ImageView delete = (ImageView) holder.getView(R.id.iv_pic_item_del);
                        delete.setVisibility(View.GONE);
                        ViewGroup.LayoutParams params = iv.getLayoutParams();
                        // Thumbnails are square, a quarter of App.wid less 20, minus 10: App.wid
                        // 1080 gives 1060/4 - 10 = 255.
                        params.width = (App.wid - 20) / 4 - 10;
                        params.height = params.width;
                        iv.setLayoutParams(params);
                        ImageLoader.getInstance().displayImage(s, iv);
                    }
                });
                gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        // Copies the tapped review's URL list into an array and opens
                        // ImagePagerActivity at the tapped index, using the same extras as
                        // onSliderClick.
                        String[] aStrings = new String[s.getImgs().size()];
                        for (int j = 0; j < aStrings.length; j++) {
                            aStrings[j] = s.getImgs().get(j);
                        }
                        Intent intent = new Intent(baseContext, ImagePagerActivity.class);
                        intent.putExtra("image_urls", aStrings);
                        intent.putExtra("image_index", i);
                        startActivity(intent);
                    }
                });
            }

        });
    }


    /**
     * Handles the nine bound ids. Collect, add-to-cart, buy and cart require the "login"
     * preference to equal 1 and otherwise open LoginActivity.
     */
    @OnClick({R.id.img_title_back, R.id.rl_shopcar, R.id.tv_addshop, R.id.tv_goumai, R.id.tv_more, R.id.rb_jieshao, R.id.rb_pingjia, R.id.tv_shoucang, R.id.img_title_rigth})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_title_back:
                finish();
                break;
            case R.id.rb_jieshao:

                // Before getdata's onFinally sets jieshaotop it is 0, so the target is negative.
                sc.smoothScrollTo(0, jieshaotop - CommonUtil.dip2px(baseContext, 75));
                break;
            case R.id.rb_pingjia:
                // A global-layout listener is added on each tap. It removes itself on the next
                // layout pass and scrolls to the bottom once.
                sc.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    public void onGlobalLayout() {
                        sc.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        sc.post(new Runnable() {
                            public void run() {
                                sc.fullScroll(ScrollView.FOCUS_DOWN);
                            }
                        });
                    }
                });

                break;
            case R.id.tv_shoucang:
            // The text counter and the title icon toggle collection through the same path.
            case R.id.img_title_rigth:
                if (PreferencesUtils.getInt(baseContext, "login") == 1) {
                    putchoucang();
                } else {
                    StartActivity(LoginActivity.class);
                }
                break;
            case R.id.tv_addshop:
                if (PreferencesUtils.getInt(baseContext, "login") == 1) {
                    showgouwu(1);
                } else {
                    StartActivity(LoginActivity.class);
                }
                break;
            case R.id.tv_goumai:
                if (PreferencesUtils.getInt(baseContext, "login") == 1) {
                    showgouwu(2);
                } else {
                    StartActivity(LoginActivity.class);
                }
                break;
            case R.id.rl_shopcar:
                if (PreferencesUtils.getInt(baseContext, "login") == 1) {
                    StartActivity(GouWuCheActivity.class);
                } else {
                    StartActivity(LoginActivity.class);
                }
                break;
            // The review list needs no login and receives the same item id.
            case R.id.tv_more:
                Intent intent1 = new Intent(baseContext, ShangPinPingJiaListActivity.class);
                intent1.putExtra("id", getIntent().getStringExtra("id"));
                startActivity(intent1);
                break;
        }
    }

    private void putchoucang() {
        // Returns until getdata's reply has set goodsInfo, because the request depends on the
        // current collect flag.
        if (goodsInfo == null) {
            return;
        }
        mRequest = NoHttp.createStringRequest(HttpIp.collect, Const.POST);
        mRequest.add("uid", PreferencesUtils.getString(this, "id"));
        mRequest.add("collect_id", getIntent().getStringExtra("id"));
        // is_act is the opposite of the current flag: 0 is sent when is_collect is "1", and 1
        // otherwise.
        mRequest.add("collect_type", 4);
        if ("1".equals(goodsInfo.getData().getIs_collect())) {
            mRequest.add("is_act", 0);
        } else {
            mRequest.add("is_act", 1);
        }
        String Nonc = Nonce.getNonce();
        String Timestamp = Nonce.gettimes();
        mRequest.addHeader("XX-Nonce", Nonc);
        mRequest.addHeader("XX-Timestamp", Timestamp);
        mRequest.addHeader("XX-Signature", MD5Utils.md5Password(Timestamp + Nonc + Params.app_token));
        CallServer.getRequestInstance().add(this, 1, mRequest, new CustomHttpListener(this, true, GoodsInfo.class) {
            @Override
            public void doWork(Object data, boolean isOne) {
                // The reply's data is not read. Success flips the local flag and moves the
                // displayed count by one, parsing tv_shoucang's text as an integer, so "12"
                // becomes "11" on uncollect and "13" on collect.
                Drawable nav_up = null;
                if ("1".equals(goodsInfo.getData().getIs_collect())) {
                    imgTitleRigth.setImageResource(R.drawable.info_collect_icon);
                    tv_shoucang.setText("" + (Integer.parseInt(tv_shoucang.getText().toString()) - 1));
                    goodsInfo.getData().setIs_collect("0");
                    nav_up = getResources().getDrawable(R.drawable.collect_icon);
                    nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());

                } else {
                    imgTitleRigth.setImageResource(R.drawable.info_collect_on_icon);
                    tv_shoucang.setText("" + (Integer.parseInt(tv_shoucang.getText().toString()) + 1));
                    goodsInfo.getData().setIs_collect("1");
                    nav_up = getResources().getDrawable(R.drawable.head_collect_on_icon);
                    nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
                }
                if (nav_up != null) {
                    tv_shoucang.setCompoundDrawables(nav_up, null, null, null);
                }
            }

            @Override
            public void onFinally(JSONObject obj, String code, boolean isNetSucceed) {
                // Shows the server's msg whether or not the call succeeded; a reply without msg
                // only logs the JSONException.
                super.onFinally(obj, code, isNetSucceed);
                try {
                    showtoa(obj.getString("msg"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, false, true);
    }


    /**
     * Tag 1 leads to addgoueu and tag 2 to QueRenDingDanActivity with the chosen quantity. Any
     * other tag only dismisses the dialog on confirm.
     */
    private void showgouwu(final int tag) {
        if (goodsInfo == null) {
            return;
        }
        // No dialog opens when stock is "0"; otherwise the dialog is rebuilt from a fresh
        // inflation on every call.
        if ("0".equals(goodsInfo.getData().getStore_count())) {
            showtoa("库存不足");
        } else {
            shopnum = 1;
            final View view = View.inflate(this, R.layout.popu_jiarugouwuche, null);
            popu_tv_num = (TextView) view.findViewById(R.id.tv_gouwu_num);
            TextView jiage = (TextView) view.findViewById(R.id.tv_jiage);
            TextView pinpai = (TextView) view.findViewById(R.id.tv_pinpai);
            TextView tvjian = (TextView) view.findViewById(R.id.tv_gw_jian);
            TextView tvjia = (TextView) view.findViewById(R.id.tv_gw_jia);
            TextView kucun = (TextView) view.findViewById(R.id.tv_kucun);
            ImageView img = (ImageView) view.findViewById(R.id.img_goods);
            ImageLoader.getInstance().displayImage(goodsInfo.getData().getGoods_cover(), img);
            jiage.setText("¥" + goodsInfo.getData().getShop_price());
            pinpai.setText("名称：" + goodsInfo.getData().getGoods_name());
            kucun.setText("库存：" + goodsInfo.getData().getStore_count());
            Button bt = (Button) view.findViewById(R.id.bt_denglu);
            // The inflated view is returned as the dialog's content, and setUiBeforShow adds
            // nothing.
            dialog = new BottomBaseDialog(this) {
                @Override
                public View onCreateView() {
                    return view;
                }

                @Override
                public void setUiBeforShow() {

                }
            };
            dialog.show();
            bt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Dismisses before acting, so the dialog closes whichever branch runs.
                    dialog.dismiss();
                    switch (tag) {
                        case 1:
                            addgoueu();
                            break;
                        case 2:
                            // "ids" carries the single item id, and goods_num is shopnum at the
                            // time of the tap.
                            Intent intent2 = new Intent(baseContext, QueRenDingDanActivity.class);
                            intent2.putExtra("tag", "2");
                            intent2.putExtra("ids", getIntent().getStringExtra("id"));
                            intent2.putExtra("goods_num", "" + shopnum);
                            startActivity(intent2);
                            break;
                    }

                }
            });
            tvjia.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Stock is parsed on each press. With stock 3, presses take the count from 1
                    // to 2 to 3, and the fourth press shows the stock toast.
                    if (shopnum >= Integer.parseInt(goodsInfo.getData().getStore_count())) {
                        showtoa("库存不足");
                    } else {
                        shopnum += 1;
                        popu_tv_num.setText("" + shopnum);
                    }

                }
            });
            tvjian.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Keeps the quantity from dropping below 1.
                    if (shopnum != 1) {
                        shopnum -= 1;
                        popu_tv_num.setText("" + shopnum);
                    }
                }
            });
        }
    }

    private void addgoueu() {
        // Sends popu_tv_num's text as goods_num, which the plus and minus handlers set to shopnum
        // after each press. uid comes from the stored "id" preference.
        mRequest = NoHttp.createStringRequest(HttpIp.addShopCar, Const.POST);
        mRequest.add("uid", PreferencesUtils.getString(this, "id"));
        mRequest.add("goods_id", getIntent().getStringExtra("id"));
        mRequest.add("goods_num", popu_tv_num.getText().toString());
        String Nonc = Nonce.getNonce();
        String Timestamp = Nonce.gettimes();
        mRequest.addHeader("XX-Nonce", Nonc);
        mRequest.addHeader("XX-Timestamp", Timestamp);
        mRequest.addHeader("XX-Signature", MD5Utils.md5Password(Timestamp + Nonc + Params.app_token));
        CallServer.getRequestInstance().add(this, 1, mRequest, new CustomHttpListener(this, true, Commnt.class) {
            @Override
            public void doWork(Object data, boolean isOne) {
                // Shows the reply's result in the cart badge and makes the badge visible again if
                // getdata hid it for a count of "0".
                Commnt commnt = (Commnt) data;
                tvNumber.setVisibility(View.VISIBLE);
                tvNumber.setText(commnt.getData().getResult());
            }

            @Override
            public void onFinally(JSONObject obj, String code, boolean isNetSucceed) {
                super.onFinally(obj, code, isNetSucceed);
                try {
                    showtoa(obj.getString("msg"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, false, true);
    }

    @Override
    public void onScrollChanged(ScrollView who, int l, int t, int oldl, int oldt) {
        // Alpha is the scroll offset divided by a third of the screen height. With 1920 px, t =
        // 320 gives 0.5 and t >= 640 gives 1 or more, which shows the radio group and switches the
        // back icon.
        float hei = getResources().getDisplayMetrics().heightPixels;
        float al = t / (hei / 3f);
        rlTitle.setAlpha(al);
        viewTop.setAlpha(al);
        if (al >= 1) {
            rgtiaojian.setVisibility(View.VISIBLE);
            imgTitleBack.setImageResource(R.drawable.baise_zuo);
        } else {
            imgTitleBack.setImageResource(R.drawable.left_arrow_2);
            rgtiaojian.setVisibility(View.GONE);
        }
    }

    @Override
    public void onSliderClick(BaseSliderView slider) {
        // The index was stored as a string in setlunbo; prefixing "" turns the stored value into
        // text before parsing.
        int position = Integer.parseInt("" + slider.getBundle()
                .get("index"));

        // Copies goods_img into the array that ImagePagerActivity takes, then opens it at the
        // tapped slide.
        String[] aStrings = new String[goodsInfo.getData().getGoods_img().size()];
        for (int i = 0; i < goodsInfo.getData().getGoods_img().size(); i++) {
            aStrings[i] = goodsInfo.getData().getGoods_img().get(i);
        }
        Intent intent = new Intent(baseContext, ImagePagerActivity.class);
        intent.putExtra("image_urls", aStrings);
        intent.putExtra("image_index", position);
        startActivity(intent);

    }

    /**
     * Public with a View parameter so a layout can name it as a click handler. dialog is assigned
     * only in showgouwu.
     */
    public void doclick(View view) {
        switch (view.getId()) {
            case R.id.img_guan:
                dialog.dismiss();
                break;
        }
    }
}
