/*
 * Shows one nearby user's profile card and lets the signed-in user send that person a greeting.
 * onCreate reads the user object from the "haoyou" intent extra and fills the avatar, name colour,
 * rank, distance and gender icon from it. The avatar opens a full-screen image pager, and the
 * profile row routes to a merchant, chauffeur or traveller detail page. The send button builds a
 * signed POST to the addFriend endpoint with the typed text and may close the screen depending on
 * the response. info is set once in onCreate and read by every later handler, so onCreate has to
 * finish before any click is handled.
 */
package com.selnolin.hezhiyuanfang;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.selnolin.MyView.CircleImageView;
import com.selnolin.model.FuJinDeRen;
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

import org.json.JSONObject;

public class DaZhaoHuActivity extends BaseActivity {

    @Bind(R.id.img_fujinderen)
    CircleImageView imgFujinderen;
    @Bind(R.id.tv_fujinname)
    TextView tvFujinname;
    @Bind(R.id.tv_fujinjuli)
    TextView tvFujinjuli;
    @Bind(R.id.tv_userjibie)
    TextView tvUserjibie;
    @Bind(R.id.tv_userjibie1)
    TextView tvUserjibie1;
    @Bind(R.id.tv_userjibi2)
    TextView tvUserjibie2;
    @Bind(R.id.tv_userjibie3)
    TextView tvUserjibie3;
    @Bind(R.id.tv_content)
    TextView tv_content;
    @Bind(R.id.et_content)
    EditText etContent;
    @Bind(R.id.ll_ziliao)
    LinearLayout llziliao;

    /**
     * Assigned only in onCreate from the "haoyou" extra; every click handler reads it afterwards.
     */
    FuJinDeRen.DataBean.ListBean info;
    /**
     * Stays null unless the sex is "1" or "2", which leaves the name without a trailing icon.
     */
    private Drawable nav_up;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_da_zhao_hu);
        ButterKnife.bind(this);
        changeTitle("打招呼");
        info = (FuJinDeRen.DataBean.ListBean) getIntent().getSerializableExtra("haoyou");
        if (!TextUtils.isEmpty(info.getUser_logo())) {
            ImageLoader.getInstance().displayImage(info.getUser_logo(), imgFujinderen);
        }
        // Only an is_vip value of exactly "1" turns the name red; any other value keeps the
        // layout's colour.
        if ("1".equals(info.getIs_vip())) {
            tvFujinname.setTextColor(getResources().getColor(R.color.RED));
        }

        imgFujinderen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {// 打开图片
                if (TextUtils.isEmpty(info.getUser_logo())) {
                    DaZhaoHuActivity.this.showtoa("没有头像");
                } else {
                    // The pager takes an array of URLs and a start index, so a single avatar is
                    // passed as a one-element array with index 0.
                    String[] aStrings = new String[]{info.getUser_logo()};
                    Intent intent = new Intent(baseContext, ImagePagerActivity.class);
                    intent.putExtra("image_urls", aStrings);
                    intent.putExtra("image_index", 0);
                    DaZhaoHuActivity.this.startActivity(intent);
                }
            }
        });

        tvUserjibie.setVisibility(View.VISIBLE);
        tv_content.setVisibility(View.GONE);
        tvFujinname.setText(info.getUser_nickname());
        tvUserjibie.setText(info.getRank_name());
        tvFujinjuli.setText(info.getDistance());
        // Example: sex "2" loads the girl icon, while a value such as "0" matches no case and
        // leaves nav_up null.
        switch (info.getSex()) {
            case "1":
                nav_up = getResources().getDrawable(R.drawable.sex_boy_icon);
                // setCompoundDrawables draws a drawable only if its bounds are set, so each icon
                // is sized to its intrinsic minimum here.
                nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
                break;
            case "2":
                nav_up = getResources().getDrawable(R.drawable.sex_girl_icon);
                nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
                break;
        }
        if (nav_up != null) {
            tvFujinname.setCompoundDrawables(null, null, nav_up, null);
        }

        llziliao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Branches are tried in priority order: merchant id, then chauffeur, then
                // traveller. Any value other than "0", including null, selects that branch, and if
                // all three are "0" the tap does nothing.
                if (!"0".equals(info.getMerchant_id())) {
                    // Merchant details are gated in this order: a logged-out user goes to login,
                    // is_auth other than "2" goes to real-name verification, and is_vip other than
                    // "1" goes to membership. Only a user who passes all three reaches the
                    // merchant page.
                    if (PreferencesUtils.getInt(baseContext, "login") != 1) {
                        startActivity(new Intent(baseContext, LoginActivity.class));
                    } else if (!"2".equals(PreferencesUtils.getString(baseContext, "is_auth"))) {
                        CommonUtil.showToask(baseContext, "请实名认证");
                        Intent intent = new Intent(baseContext, ShiMingRenZhengActivity.class);
                        intent.putExtra("tag", "one");
                        startActivity(intent);
                    } else if (!"1".equals(PreferencesUtils.getString(baseContext, "is_vip"))) {
                        CommonUtil.showToask(baseContext, "请开通vip会员");
                        startActivity(new Intent(baseContext, WoDeHuiYuanActivity.class));
                    } else {
                        startActivity(new Intent(baseContext, ShangJiaInfoActivity.class).putExtra("id", info.getMerchant_id()));
                    }
                } else if (!"0".equals(info.getChauffeur_id())) {
                    // Chauffeur and traveller profiles share ZuCheInfoActivity and are told apart
                    // by tag "1" or "2".
                    startActivity(new Intent(baseContext, ZuCheInfoActivity.class).putExtra("id", info.getChauffeur_id()).putExtra("tag", "1"));
                } else if (!"0".equals(info.getTraveller_id())) {
                    startActivity(new Intent(baseContext, ZuCheInfoActivity.class).putExtra("id", info.getTraveller_id()).putExtra("tag", "2"));
                }
            }
        });
    }

    @OnClick(R.id.bt_fasong)
    public void onClick() {
        if (PreferencesUtils.getInt(baseContext, "login") != 1) {
            startActivity(new Intent(baseContext, LoginActivity.class));
        } else if (TextUtils.isEmpty(etContent.getText().toString())) {
            showtoa("请输入内容");
        } else {
            mRequest = NoHttp.createStringRequest(HttpIp.addFriend, Const.POST);
            mRequest.add("uid", PreferencesUtils.getString(this, "id"));
            mRequest.add("to_uid", info.getId());
            mRequest.add("greet", etContent.getText().toString());

            // Nonce and timestamp are generated per request, and the same values go into both the
            // headers and the signature.
            final String Nonc = Nonce.getNonce();
            final String Timestamp = Nonce.gettimes();
            mRequest.addHeader("XX-Nonce", Nonc);
            mRequest.addHeader("XX-Timestamp", Timestamp);
            // The signature is the MD5 of timestamp, nonce and Params.app_token concatenated in
            // that order, so the order of concatenation is part of the value.
            mRequest.addHeader("XX-Signature", MD5Utils.md5Password(Timestamp + Nonc + Params.app_token));

            CallServer.getRequestInstance().add(baseContext, 1, mRequest, new CustomHttpListener(baseContext, true, LuXianM.class) {

                @Override
                public void doWork(Object data, boolean isOne) {
                }

                @Override
                public void onFinally(JSONObject jsonObject, String s, boolean isNetSucceed) {
                    // The superclass handling runs first. The response's msg is then shown as a
                    // toast, and the screen closes only when s is "1" or "3".
                    super.onFinally(jsonObject, s, isNetSucceed);
                    try {
                        showtoa(jsonObject.getString("msg"));
                        if ("1".equals(s) || "3".equals(s)) {
                            finish();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, false, true);
        }
    }
}
