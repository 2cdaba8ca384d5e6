/*
 * Shows the detail page for the ChauffeurBean returned by getChauffeur (intent tag "1") or
 * getTraveler (tag "2"), identified by the intent's id extra. onCreate binds the views, sizes the
 * slider and adjusts the layout for the tag, then getdata posts a signed request. Its callback
 * fills the shared fields zuCheInfo and data, the slider, the rating stars and the comment list.
 * Clicks, collect toggling and the scroll-driven icon swaps all read those two fields, so they act
 * fully only after that response. putchoucang flips the collect flag on the server and mirrors the
 * change in data and on screen.
 */
package com.selnolin.hezhiyuanfang;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daimajia.slider.library.Animations.DescriptionAnimation;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.DefaultSliderView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.selnolin.MyView.CircleImageView;
import com.selnolin.MyView.MyListView;
import com.selnolin.MyView.TranslucentScrollView;
import com.selnolin.model.GoodsInfo;
import com.selnolin.model.ZuCheInfo;
import com.selnolin.nohttp.CallServer;
import com.selnolin.nohttp.CustomHttpListener;
import com.selnolin.photoview.demo.ImagePagerActivity;
import com.selnolin.share.Const;
import com.selnolin.share.HttpIp;
import com.selnolin.share.Params;
import com.selnolin.utils.MD5Utils;
import com.selnolin.utils.Nonce;
import com.selnolin.utils.PreferencesUtils;
import com.yolanda.nohttp.NoHttp;
import com.zhy.base.adapter.ViewHolder;
import com.zhy.base.adapter.abslistview.CommonAdapter;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registers itself as the scroll listener in init and as the click listener of every slide in
 * setlunbo.
 */
public class ZuCheInfoActivity extends BaseActivity implements TranslucentScrollView.OnScrollChangedListener, BaseSliderView.OnSliderClickListener {

    @Bind(R.id.view_top)
    View viewTop;
    @Bind(R.id.slider_lunbo)
    SliderLayout sliderShouyeLunbo;
    @Bind(R.id.img_item_zuche)
    CircleImageView imgItemZuche;
    @Bind(R.id.tv_itemzuche_name)
    TextView tvItemzucheName;
    @Bind(R.id.tv_yuyue)
    TextView tvyuyue;
    @Bind(R.id.tv_itemzuche_qian)
    TextView tvItemzucheQian;
    @Bind(R.id.img_title_rigth1)
    ImageView img_rigth1;
    @Bind(R.id.img_title_back)
    ImageView back;
    @Bind(R.id.img_star1)
    ImageView i1;
    @Bind(R.id.img_star2)
    ImageView i2;
    @Bind(R.id.img_star3)
    ImageView i3;
    @Bind(R.id.img_star4)
    ImageView i4;
    @Bind(R.id.img_star5)
    ImageView i5;
    @Bind(R.id.tv_itemzuche_type)
    TextView tvItemzucheType;
    @Bind(R.id.tv_dangqi)
    TextView tvDangqi;
    @Bind(R.id.tv_jieshao)
    TextView tvJieshao;
    @Bind(R.id.tv_aihao)
    TextView tvAihao;
    @Bind(R.id.ll_aihao)
    LinearLayout llaihao;
    @Bind(R.id.ll_techang)
    LinearLayout lltecahng;
    @Bind(R.id.techang)
    TextView techang;
    @Bind(R.id.tv_gengduo)
    TextView tvgengduo;
    @Bind(R.id.listview)
    MyListView listview;
    @Bind(R.id.tv_pingjia)
    TextView tvPingjia;
    @Bind(R.id.tv_zan)
    TextView tvZan;
    @Bind(R.id.rl_title)
    View rltitle;
    @Bind(R.id.sc)
    TranslucentScrollView scLl;
    @Bind(R.id.ll_scwu)
    LinearLayout llScwu;
    /**
     * Rebuilt from imgs on each slide click and handed to the image pager.
     */
    private String[] aStrings;
    /**
     * Slide URLs in slide order. setlunbo appends to it, and the index stored on each slide is
     * that slide's position here.
     */
    ArrayList<String> imgs = new ArrayList<>();
    /**
     * Null until the getdata response arrives; onClick and putchoucang read it.
     */
    ZuCheInfo zuCheInfo;
    /**
     * The bean chosen by tag. putchoucang updates its is_collect, and onScrollChanged reads it to
     * pick icons.
     */
    ZuCheInfo.DataBean.ChauffeurBean data;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zu_che_info);

        // Must follow setContentView, because the views are looked up in the content view. init
        // uses the bound fields, so it must follow this line.
        ButterKnife.bind(this);

        init();

        // Tag "1" hides the hobby and specialty rows and relabels the booking button. Tag "2", or
        // any other value, leaves the layout as inflated.
        switch (getIntent().getStringExtra("tag")) {
            case "1":
                llaihao.setVisibility(View.GONE);
                lltecahng.setVisibility(View.GONE);
                tvyuyue.setText("立即租车");
                break;
            case "2":
                break;
        }

        initSystemBar();

        // The flag becomes the final argument of the request-queue call in getdata; putchoucang
        // passes true there as well.
        getdata(true);
    }


    /**
     * Builds a POST to HttpIp.info carrying the intent's id and tag. The uid is added only when
     * the stored login flag equals 1.
     */
    private void getdata(boolean b) {
        mRequest = NoHttp.createStringRequest(HttpIp.info, Const.POST);
        mRequest.add("id", getIntent().getStringExtra("id"));
        if (PreferencesUtils.getInt(baseContext, "login") == 1) {
            mRequest.add("uid", PreferencesUtils.getString(baseContext, "id"));
        }
        mRequest.add("type", getIntent().getStringExtra("tag"));
        String Nonc = Nonce.getNonce();
        String Timestamp = Nonce.gettimes();
        mRequest.addHeader("XX-Nonce", Nonc);
        mRequest.addHeader("XX-Timestamp", Timestamp);
        // The signature is the MD5 of timestamp, then nonce, then app token, concatenated in that
        // order. The nonce and timestamp go out as their own headers, so any change to this order
        // changes the digest.
        mRequest.addHeader("XX-Signature", MD5Utils.md5Password(Timestamp + Nonc + Params.app_token));
        // The listener is built with ZuCheInfo.class, and doWork casts the object it receives to
        // that type.
        CallServer.getRequestInstance().add(baseContext, 1, mRequest, new CustomHttpListener(baseContext, true, ZuCheInfo.class) {
            @Override
            public void doWork(Object datas, boolean isOne) {
                try {
                    zuCheInfo = (ZuCheInfo) datas;
                    Drawable nav_up = null;
                    // Both branches yield a ChauffeurBean, so everything below reads the same
                    // getters whatever the tag.
                    switch (getIntent().getStringExtra("tag")) {
                        case "1":
                            data = zuCheInfo.getData().getChauffeur();
                            break;
                        case "2":
                            data = zuCheInfo.getData().getTraveler();
                            break;

                    }

                    // Reads data when tapped, not when attached, and opens the pager on a
                    // single-URL array at index 0.
                    imgItemZuche.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String[] aStrings = new String[]{data.getUser_logo()};
                            Intent intent_img = new Intent(baseContext, ImagePagerActivity.class);
                            intent_img.putExtra("image_urls", aStrings);
                            intent_img.putExtra("image_index", 0);
                            startActivity(intent_img);
                        }
                    });

                    // putchoucang later parses this text as an integer to raise or lower the count
                    // by one.
                    tvZan.setText(data.getCount_collect());
                    // Appends this bean's images to imgs and builds one slide for each.
                    setlunbo(data);
                    tvItemzucheQian.setText(data.getPrice() + "元/天");
                    if (!TextUtils.isEmpty(data.getUser_logo())) {
                        ImageLoader.getInstance().displayImage(data.getUser_logo(), imgItemZuche);
                    }
                    tvItemzucheName.setText(data.getReal_name());
                    // Only an is_collect of "1" switches to the filled icons; otherwise the
                    // layout's default icons stay.
                    if ("1".equals(data.getIs_collect())) {
                        img_rigth1.setImageResource(R.drawable.info_collect_on_icon);
                        nav_up = getResources().getDrawable(R.drawable.head_collect_on_icon);
                        // setCompoundDrawables draws with the drawable's own bounds, so they are
                        // set to its minimum size first; without this the icon would not show.
                        nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
                        tvZan.setCompoundDrawables(nav_up, null, null, null);//画在左边
                    }

                    tvItemzucheType.setText(data.getDesc());
                    tvJieshao.setText(data.getSelf_intro());
                    // A sex of "1" or "2" picks the icon drawn to the right of the name.
                    switch (data.getSex()) {
                        case "1":
                            nav_up = getResources().getDrawable(R.drawable.sex_boy_icon);
                            nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
                            break;
                        case "2":
                            nav_up = getResources().getDrawable(R.drawable.sex_girl_icon);
                            nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
                            break;
                    }
                    Nonce.showstar(data.getEvl_score(), i1, i2, i3, i4, i5);
                    if (nav_up != null) {
                        tvItemzucheName.setCompoundDrawables(null, null, nav_up, null);//画在右边
                    }

                    // With no comments, the "more" link is hidden and the empty placeholder is
                    // shown; otherwise each comment becomes an item_pinglun row.
                    if (data.getPj().size() == 0) {
                        tvgengduo.setVisibility(View.GONE);
                        llScwu.setVisibility(View.VISIBLE);
                    } else {
                        listview.setAdapter(new CommonAdapter<ZuCheInfo.DataBean.ChauffeurBean.PjBean>(ZuCheInfoActivity.this, R.layout.item_pinglun, data.getPj()) {
                            @Override
                            public void convert(ViewHolder holder, ZuCheInfo.DataBean.ChauffeurBean.PjBean object) {

                                CircleImageView img = holder.getView(R.id.img_photo);
                                holder.setText(R.id.tv_name, object.getUser_nickname());
                                holder.setText(R.id.tv_time, object.getCreate_time());
                                holder.setText(R.id.tv_userjibie, object.getRank_name());
                                holder.setText(R.id.tv_content, object.getContent());
                                ImageLoader.getInstance().displayImage(object.getUser_logo(), img);
                            }

                        });
                    }
                    // 用户的个人信息
                    ZuCheInfo.DataBean.ChauffeurBean zuche = zuCheInfo.getData().getChauffeur();
                    // For tag "1" this writes the type and intro text again from the same bean.
                    // For tag "2" it fills the hobby and specialty rows, which tag "1" hid.
                    ZuCheInfo.DataBean.ChauffeurBean banyou = zuCheInfo.getData().getTraveler();
                    switch (getIntent().getStringExtra("tag")) {
                        case "1":
                            tvItemzucheType.setText(zuche.getDesc());
                            tvJieshao.setText(zuche.getSelf_intro());
                            break;
                        case "2":
                            tvAihao.setText(banyou.getInterest());
                            techang.setText(banyou.getSpeciality());
                            break;
                    }

                } catch (Exception e) {
                    // An exception anywhere above is printed, and the remaining steps are skipped,
                    // so the page can be left partly filled.
                    e.printStackTrace();
                }
            }
        }, false, b);
    }

    private void init() {
        // The title bar and top view start fully transparent, and onScrollChanged fades them in.
        rltitle.setAlpha(0);
        viewTop.setAlpha(0);
        ViewGroup.LayoutParams params2 = sliderShouyeLunbo.getLayoutParams();
        params2.width = App.wid;
        // The height keeps a 497:375 ratio to the width, multiplying before the integer divide.
        // For example, a width of 1080 gives 1080*375/497 = 814.
        params2.height = params2.width * 375 / 497;
        sliderShouyeLunbo.setLayoutParams(params2);

        scLl.setOnScrollChangedListener(this);
    }

    /**
     * Covers the same six ids whose listeners the generated binder attaches. Inside, the intent
     * tag chooses which bean supplies the ids.
     */
    @OnClick({R.id.tv_dangqi, R.id.ll_pingjia, R.id.ll_zan, R.id.img_title_rigth1, R.id.tv_gengduo, R.id.tv_yuyue})
    @Override
    public void onClick(View view) {
        // Every branch reads zuCheInfo, except the guest's way to the login screen. A click that
        // arrives before the load response comes back does only that.
        if (zuCheInfo == null && (PreferencesUtils.getInt(baseContext, "login") == 1 || view.getId() == R.id.tv_dangqi || view.getId() == R.id.tv_gengduo)) return;
        switch (view.getId()) {
            // Opens the schedule screen with the chosen bean's server id; no login is needed.
            case R.id.tv_dangqi://档期查看
                Intent intent2 = new Intent(this, ChaKanDangQiActivity.class);
                switch (getIntent().getStringExtra("tag")) {
                    case "1":
                        intent2.putExtra("id", zuCheInfo.getData().getChauffeur().getServer_id());
                        break;
                    case "2":
                        intent2.putExtra("id", zuCheInfo.getData().getTraveler().getServer_id());
                        break;
                }
                startActivity(intent2);
                break;
            // When logged in, opens a private RongIM conversation with the server id as target and
            // the remark as title. Otherwise it sends the user to login.
            case R.id.ll_pingjia:
                if (PreferencesUtils.getInt(baseContext, "login") == 1) {
                    // 用户的个人信息
                    ZuCheInfo.DataBean.ChauffeurBean zuche = zuCheInfo.getData().getChauffeur();
                    ZuCheInfo.DataBean.ChauffeurBean banyou = zuCheInfo.getData().getTraveler();
                    switch (getIntent().getStringExtra("tag")) {
                        case "1":
                            RongIM.getInstance().startConversation(baseContext, Conversation.ConversationType.PRIVATE, zuche.getServer_id(), zuche.getRemark());
                            break;
                        case "2":
                            RongIM.getInstance().startConversation(baseContext, Conversation.ConversationType.PRIVATE, banyou.getServer_id(), banyou.getRemark());
                            break;
                    }
                } else {
                    StartActivity(LoginActivity.class);
                }
                break;
            // Passes both the tag and the server id, so the comments screen knows which kind of
            // profile it is showing.
            case R.id.tv_gengduo://更多租客评论
                Intent intent = new Intent(this, MorePingJiaActivity.class);
                intent.putExtra("tag", getIntent().getStringExtra("tag"));
                switch (getIntent().getStringExtra("tag")) {
                    case "1":
                        intent.putExtra("id", zuCheInfo.getData().getChauffeur().getServer_id());
                        break;
                    case "2":
                        intent.putExtra("id", zuCheInfo.getData().getTraveler().getServer_id());
                        break;
                }
                startActivity(intent);
                break;
            // The collect buttons in the body and in the title bar share one path, which requires
            // login.
            case R.id.ll_zan:
            case R.id.img_title_rigth1:
                if (PreferencesUtils.getInt(baseContext, "login") == 1) {
                    putchoucang();
                } else {
                    StartActivity(LoginActivity.class);
                }
                break;
            // Hands the whole bean to the order screen as a Serializable extra, so ChauffeurBean
            // must stay Serializable.
            case R.id.tv_yuyue:
                if (PreferencesUtils.getInt(baseContext, "login") == 1) {
                    Intent intent7 = new Intent(baseContext, XiaDanZuCheActivity.class);
                    Bundle mBundle2 = new Bundle();
                    switch (getIntent().getStringExtra("tag")) {
                        case "1":
                            mBundle2.putSerializable("info", zuCheInfo.getData().getChauffeur());
                            break;
                        case "2":
                            mBundle2.putSerializable("info", zuCheInfo.getData().getTraveler());
                            break;
                    }
                    intent7.putExtras(mBundle2);
                    intent7.putExtra("tag", getIntent().getStringExtra("tag"));
                    startActivity(intent7);
                } else {
                    StartActivity(LoginActivity.class);
                }
                break;
        }
    }

    /**
     * Toggles the collection state on the server. collect_type mirrors the tag, and is_act is 0 to
     * remove an existing collection or 1 to add one. It reassigns data from zuCheInfo, so it needs
     * a completed load.
     */
    private void putchoucang() {
        mRequest = NoHttp.createStringRequest(HttpIp.collect, Const.POST);
        switch (getIntent().getStringExtra("tag")) {
            case "1":
                data = zuCheInfo.getData().getChauffeur();
                mRequest.add("collect_type", 1);
                break;
            case "2":
                data = zuCheInfo.getData().getTraveler();
                mRequest.add("collect_type", 2);
                break;
        }
        mRequest.add("uid", PreferencesUtils.getString(this, "id"));
        mRequest.add("collect_id", data.getId());
        if ("1".equals(data.getIs_collect())) {//已收藏
            mRequest.add("is_act", 0);
        } else {
            mRequest.add("is_act", 1);
        }
        String Nonc = Nonce.getNonce();
        String Timestamp = Nonce.gettimes();
        mRequest.addHeader("XX-Nonce", Nonc);
        mRequest.addHeader("XX-Timestamp", Timestamp);
        mRequest.addHeader("XX-Signature", MD5Utils.md5Password(Timestamp + Nonc + Params.app_token));
        CallServer.getRequestInstance().add(baseContext, 1, mRequest, new CustomHttpListener(baseContext, true, GoodsInfo.class) {
            @Override
            public void doWork(Object datas, boolean isOne) {
                Drawable nav_up;
                if ("1".equals(data.getIs_collect())) {//已收藏
                    img_rigth1.setImageResource(R.drawable.info_collect_icon);
                    tvZan.setText(Integer.parseInt(tvZan.getText().toString()) - 1 + "");
                    data.setIs_collect("0");
                    nav_up = getResources().getDrawable(R.drawable.collect_icon);
                    nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
                } else {
                    img_rigth1.setImageResource(R.drawable.info_collect_on_icon);
                    tvZan.setText(Integer.parseInt(tvZan.getText().toString()) + 1 + "");
                    data.setIs_collect("1");
                    nav_up = getResources().getDrawable(R.drawable.head_collect_on_icon);
                    nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
                }
                if (nav_up != null) {
                    tvZan.setCompoundDrawables(nav_up, null, null, null);//画在左边
                }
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
    public void onSliderClick(BaseSliderView slider) {
        // The index was stored as a string in the slide's bundle by setlunbo and is parsed back
        // here. Tapping the third slide, for example, gives pos 2.
        int pos = Integer.parseInt(slider.getBundle().get("index") + "");
        // Copies every URL, so the pager can page through all slides and start at the tapped one.
        aStrings = new String[imgs.size()];
        for (int i = 0; i < imgs.size(); i++) {
            aStrings[i] = imgs.get(i);
        }
        Intent intent_img = new Intent(baseContext, ImagePagerActivity.class);
        intent_img.putExtra("image_urls", aStrings);
        intent_img.putExtra("image_index", pos);
        startActivity(intent_img);
    }

    @Override
    public void onScrollChanged(ScrollView who, int l, int t, int oldl, int oldt) {

        float hei = getResources().getDisplayMetrics().heightPixels;
        // Alpha is the scroll offset divided by one third of the screen height. On a screen 1920
        // px tall the threshold is 640, so t = 320 gives 0.5, and from t = 640 on the bar is
        // opaque.
        float al = t / (hei / 3);
        rltitle.setAlpha(al);
        viewTop.setAlpha(al);
        // Once opaque, the back and collect icons switch to the head_ drawables, and below the
        // threshold to the info_ ones. An is_collect other than "0" or "1" leaves the collect icon
        // unchanged.
        if (al >= 1) {
            back.setImageResource(R.drawable.baise_zuo);
            // "data" is still null when the user scrolls before the profile has loaded.
            if (data != null) switch (data.getIs_collect()) {
                case "0":
                    img_rigth1.setImageResource(R.drawable.head_collect_icon);
                    break;
                case "1":
                    img_rigth1.setImageResource(R.drawable.head_collect_on_icon);
                    break;
            }

        } else {
            if (data != null) switch (data.getIs_collect()) {
                case "0":
                    img_rigth1.setImageResource(R.drawable.info_collect_icon);
                    break;
                case "1":
                    img_rigth1.setImageResource(R.drawable.info_collect_on_icon);
                    break;
            }
            back.setImageResource(R.drawable.left_arrow_2);
        }

    }

    public void setlunbo(ZuCheInfo.DataBean.ChauffeurBean info) {
        try {
            // Tag "1" takes the self_img list and tag "2" the traveler_img list. A null list makes
            // addAll throw, which the catch prints before any slide is added.
            switch (getIntent().getStringExtra("tag")) {
                case "1":
                    imgs.addAll(info.getSelf_img());
                    break;
                case "2":
                    imgs.addAll(info.getTraveler_img());
                    break;
            }
            for (int i = 0; i < imgs.size(); i++) {
                DefaultSliderView textSliderView = new DefaultSliderView(this);
                textSliderView
                        .image(imgs.get(i))
                        .setScaleType(BaseSliderView.ScaleType.CenterCrop)
                        .setOnSliderClickListener(this);
                // onSliderClick reads the index from this bundle, so each slide needs its own
                // bundle holding its position in imgs.
                textSliderView.bundle(new Bundle());
                textSliderView.getBundle().putString("index", i + "");
                sliderShouyeLunbo.addSlider(textSliderView);
            }
            // Transformer, indicator and animation are applied after all slides have been added.
            sliderShouyeLunbo.setPresetTransformer(SliderLayout.Transformer.Accordion);
            sliderShouyeLunbo.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);
            sliderShouyeLunbo.setCustomAnimation(new DescriptionAnimation());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
