/*
 * Shows one profile detail page: it binds views, sizes the cover, hides the title bar and sends a
 * signed POST for the record named by the DetailID extra. The response listener fills the header,
 * photo grid, contact rows and introduction from the RedInfoM it receives and keeps it in
 * orderInfo. The chat and phone taps later read orderInfo. Scrolling fades the title bar and top
 * strip in, and tapping a grid photo opens the whole photo list in ImagePagerActivity at that
 * position.
 */
package com.selnolin.hezhiyuanfang.uiv2;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.col.speech.SpeechSettings;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.selnolin.MyView.CircleImageView;
import com.selnolin.MyView.CustomGridView;
import com.selnolin.MyView.TranslucentScrollView;
import com.selnolin.hezhiyuanfang.App;
import com.selnolin.hezhiyuanfang.BaseActivity;
import com.selnolin.hezhiyuanfang.LoginActivity;
import com.selnolin.hezhiyuanfang.R;
import com.selnolin.model.RedInfoM;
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

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

public class RedLineDetail_A extends BaseActivity implements TranslucentScrollView.OnScrollChangedListener {

    @Bind(R.id.img_title_back)
    ImageView imgTitleBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.img_title_rigth1)
    ImageView imgTitleRigth1;
    @Bind(R.id.rl_title)
    View rlTitle;
    @Bind(R.id.img_cover_rld)
    ImageView imgCoverRld;
    @Bind(R.id.img_head_rld)
    CircleImageView imgHeadRld;
    @Bind(R.id.tv_name_rld)
    TextView tvNameRld;
    @Bind(R.id.tv_weixin)
    TextView tv_weixin;
    @Bind(R.id.tv_qq)
    TextView tv_qq;
    @Bind(R.id.tv_level_rld)
    TextView tvLevelRld;
    @Bind(R.id.img_sex_rld)
    ImageView imgSexRld;
    @Bind(R.id.tv_info_rld)
    TextView tvInfoRld;
    @Bind(R.id.tv_type_rld)
    TextView tvTypeRld;
    @Bind(R.id.tv_inner_rld)
    TextView tvInnerRld;
    @Bind(R.id.gv_rld)
    CustomGridView gvRld;
    @Bind(R.id.sc_rld)
    TranslucentScrollView scRld;
    @Bind(R.id.lay_chat_rld)
    LinearLayout layChatRld;
    @Bind(R.id.lay_tel_rld)
    LinearLayout layTelRld;
    @Bind(R.id.activity_you_ji_info)
    LinearLayout activityYouJiInfo;
    @Bind(R.id.view_top)
    View viewTop;

    /**
     * Stays null until the request's doWork runs; both click handlers dereference it inside try
     * blocks, so a tap before the data arrives is caught and does nothing.
     */
    RedInfoM orderInfo;

    private String str_ID = "";

    /**
     * These four references are looked up again with findViewById in initView and point at the
     * same views as the bound title fields; onScrollChanged works through them.
     */
    private View mRlTitle;
    private ImageView mImgTitleBack;
    private TextView mTvTitle;
    private ImageView mImgTitleRigth1;
    /**
     * Backs both the grid adapter and the array handed to the photo viewer, so a grid position is
     * also an index into this list.
     */
    List<String> list_imgs = new ArrayList<String>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_red_line_detail);
        // Must come after setContentView and before initView, which already uses the bound
        // viewTop, imgCoverRld and scRld.
        ButterKnife.bind(this);


        Intent intent = getIntent();
        if (intent != null) {
            str_ID = intent.getExtras().getString("DetailID");
        }
        initView();
        getData();
    }

    private void getData(){
        // mRequest is not declared in this class, so it is the field inherited from BaseActivity;
        // getData replaces it on each call.
        mRequest  = NoHttp.createStringRequest(HttpIp.details, Const.POST);
        // The user id is sent only when the stored login flag equals 1, so anonymous visitors
        // fetch the page without it.
        if (PreferencesUtils.getInt(baseContext, "login") == 1) {
            mRequest.add("uid", PreferencesUtils.getString(baseContext, "id"));
        }
        mRequest.add("redline_id", getIntent().getStringExtra("DetailID"));
        // The signature is the MD5 of timestamp, nonce and app token joined in that order, so the
        // same nonce and timestamp values must go into both the headers and the digest.
        String Nonc = Nonce.getNonce();
        String Timestamp = Nonce.gettimes();
        mRequest.addHeader("XX-Nonce", Nonc);
        mRequest.addHeader("XX-Timestamp", Timestamp);
        mRequest.addHeader("XX-Signature", MD5Utils.md5Password(Timestamp + Nonc + Params.app_token));
        CallServer.getRequestInstance().add(baseContext, 1, mRequest, new CustomHttpListener(baseContext,true, RedInfoM.class ) {
            @Override
            public void doWork(Object o, boolean isNetFailedSwitch) {
                try {
                    // Any failure while filling the page, such as a null data object,
                    // jumps to the catch, and every field set after that point stays empty.
                    orderInfo = (RedInfoM) o;
                    // The null test sits inside the loop condition, so a missing photo list simply
                    // leaves list_imgs unchanged and the grid empty.
                    for (int i = 0; orderInfo.getData().getPhotos() != null && i < orderInfo.getData().getPhotos().size(); i++) {
                        list_imgs.add(orderInfo.getData().getPhotos().get(i));
                    }
                    gvRld.setAdapter(new CommonAdapter<String>(baseContext, R.layout.item_imgby, list_imgs) {
                        @Override
                        public void convert(ViewHolder holder, String imgbyBean) {
                            ImageView img = (ImageView) holder.getView(R.id.iv_pic_item_img);
                            img.setScaleType(ImageView.ScaleType.CENTER_CROP);
                            ViewGroup.LayoutParams layoutParams1 = img.getLayoutParams();
                            // Three thumbnails per row from the stored width minus 60, with
                            // integer division: for App.wid 1080 this gives (1080-60)/3 = 340 wide
                            // and 340-40 = 300 high.
                            layoutParams1.width =( App.wid-60)/3;
                            layoutParams1.height =( layoutParams1.width-40);
                            img.setLayoutParams(layoutParams1);
                            ImageLoader.getInstance().displayImage(imgbyBean, img);
                        }
                    });
                    CommonUtil.setimg(orderInfo.getData().getCover(), imgCoverRld);
                    CommonUtil.setimg(orderInfo.getData().getUser_logo(), imgHeadRld);
                    tvNameRld.setText(orderInfo.getData().getUser_nickname());
                    tvLevelRld.setText(orderInfo.getData().getRank_name());
                    // The QQ and WeChat rows become visible only when a value is present;
                    // otherwise their visibility is left as the layout defines it.
                    if (!TextUtils.isEmpty(orderInfo.getData().getQq())) {
                        tv_qq.setVisibility(View.VISIBLE);
                        tv_qq.setText("QQ\uff1a"+orderInfo.getData().getQq());
                    }
                    if (!TextUtils.isEmpty(orderInfo.getData().getWx())) {
                        tv_weixin.setVisibility(View.VISIBLE);
                        tv_weixin.setText("\u5fae\u4fe1\uff1a"+orderInfo.getData().getWx());
                    }

                    // Only the string "1" selects the boy icon; any other value, including null,
                    // falls to the girl icon.
                    if ("1".equals(orderInfo.getData().getSex())){
                        imgSexRld.setImageResource(R.drawable.sex_boy_icon);
                    }else {
                        imgSexRld.setImageResource(R.drawable.sex_girl_icon);
                    }
                    // Location, age with its suffix and education are joined with " | "; a null
                    // part is printed as the text "null" by string concatenation.
                    tvInfoRld.setText(orderInfo.getData().getLocation() + " | " + orderInfo.getData().getAge() + "\u5c81" + " | " + orderInfo.getData().getEducation());
                    // Cour_type "2" gets the pink background and its label; every other value,
                    // null included, gets the purple one.
                    if ("2".equals(orderInfo.getData().getCour_type())) {
                        tvTypeRld.setBackgroundResource(R.drawable.rect_pink);
                        tvTypeRld.setText("\u4ea4\u53cb");
                    } else {
                        tvTypeRld.setBackgroundResource(R.drawable.rect_purple);
                        tvTypeRld.setText("\u5f81\u5a5a");
                    }

                    tvInnerRld.setText(orderInfo.getData().getIntro());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        },false, SpeechSettings.ttsRunning);
        // Registered straight after the request is queued, before any data arrives; it reads
        // list_imgs at tap time, so it always sees the current photos.
        gvRld.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {

            // tap a photo to open it full screen
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // The list is copied into a String array because that is the form put into the
                // image_urls extra.
                String[] image_urls = new String[list_imgs.size()];
                for (int i = 0; i < list_imgs.size(); i++) {
                    image_urls[i] = list_imgs.get(i);
                }
                Intent intent = new Intent(baseContext, ImagePagerActivity.class);
                // image urls
                intent.putExtra("image_urls", image_urls);
                // index of the image shown first
                intent.putExtra("image_index", position);
                startActivity(intent);

            }
        });
    }

    private void initView() {
        mRlTitle = (View) findViewById(R.id.rl_title);
        mImgTitleBack = (ImageView) findViewById(R.id.img_title_back);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mImgTitleRigth1 = (ImageView) findViewById(R.id.img_title_rigth1);
        // INVISIBLE hides the right icon but keeps its space, so the title text does not shift.
        mImgTitleRigth1.setVisibility(View.INVISIBLE);
        // The title bar and top strip start fully transparent and are faded in by onScrollChanged.
        mRlTitle.setAlpha(0);
        viewTop.setAlpha(0);

        ViewGroup.LayoutParams layoutParams2 = imgCoverRld.getLayoutParams();
        layoutParams2.width = App.wid;
        // Height follows a 497:375 ratio, multiplied before dividing to keep precision: a width of
        // 1080 gives 1080*375/497 = 814.
        layoutParams2.height = layoutParams2.width * 375 / 497;
        imgCoverRld.setLayoutParams(layoutParams2);
        // Scroll callbacks only start after this registration, so the title stays at alpha 0 until
        // the first scroll.
        scRld.setOnScrollChangedListener(this);
        initSystemBar();
    }


    @OnClick({R.id.lay_chat_rld, R.id.lay_tel_rld})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lay_chat_rld:
                try {
                    // Users without the login flag set to 1 are sent to LoginActivity; otherwise a
                    // private RongIM conversation opens with the profile's uid and nickname.
                    if (PreferencesUtils.getInt(baseContext, "login") != 1) {
                        startActivity(new Intent(baseContext, LoginActivity.class));
                    } else {
                        RongIM.getInstance().startConversation(baseContext, Conversation.ConversationType.PRIVATE, orderInfo.getData().getUid(), orderInfo.getData().getUser_nickname());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.lay_tel_rld:
                try {
                    // An empty phone shows a toast; otherwise ACTION_DIAL opens the dialer with
                    // the number filled in and places no call.
                    if (TextUtils.isEmpty(orderInfo.getData().getPhone())) {
                        CommonUtil.showToask(baseContext,"\u7528\u6237\u672a\u63d0\u4f9b\u624b\u673a\u53f7\uff0c\u8bf7\u9009\u62e9\u5176\u4ed6\u8054\u7cfb\u65b9\u5f0f");
                    }else {
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + orderInfo.getData().getPhone()));
                        // FLAG_ACTIVITY_NEW_TASK starts the dialer in its own task rather than in
                        // this activity's task.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void onScrollChanged(ScrollView who, int x, int y, int oldx, int oldy) {
        // screen height
        float screen1 = getResources().getDisplayMetrics().heightPixels;
        // Alpha grows linearly with scroll offset and reaches 1 at one third of the screen height:
        // with a 1920-pixel screen, y = 320 gives 0.5 and y = 640 gives 1.
        float alpha = y / (screen1 / 3);
        mRlTitle.setAlpha(alpha);
        viewTop.setAlpha(alpha);

        // Once the bar is fully opaque, the back arrow switches to the other drawable, and it
        // switches back when scrolling up again.
        if (alpha>=1){
            mImgTitleBack.setImageResource(R.drawable.baise_zuo);
        }else {
            mImgTitleBack.setImageResource(R.drawable.left_arrow_2);
        }

    }
}
