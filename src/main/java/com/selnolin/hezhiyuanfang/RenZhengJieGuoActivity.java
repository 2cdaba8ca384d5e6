/*
 * Shows the outcome of an identity verification using data passed in the launching intent. The
 * name, ID number and cause come from the serialized info extra, and the tag extra chooses which
 * status text, image and panels appear. In the failure state a button restarts verification and
 * closes this screen.
 */
package com.selnolin.hezhiyuanfang;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selnolin.model.RenZhengInfo;

public class RenZhengJieGuoActivity extends BaseActivity {

    @Bind(R.id.img_status)
    ImageView imgStatus;
    @Bind(R.id.tv_status)
    TextView tvStatus;
    @Bind(R.id.tv_yuanyin)
    TextView tvyuanyin;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_code)
    TextView tvCode;
    @Bind(R.id.ll_shibai)
    LinearLayout llshibai;
    @Bind(R.id.ll_ok)
    LinearLayout llOk;
    @Bind(R.id.bt_renzheng)
    Button btRenzheng;


    RenZhengInfo info;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ren_zheng_jie_guo);
        ButterKnife.bind(this);

        changeTitle("实名认证");

        // Both extras are required. A missing info makes the getData chain throw
        // NullPointerException, and so does a null tag in the string switch below.
        info = (RenZhengInfo) getIntent().getSerializableExtra("info");
        tvName.setText(info.getData().getDetail().getReal_name());
        tvCode.setText(info.getData().getDetail().getId_card());
        tvyuanyin.setText(info.getData().getDetail().getCause());


        // Tags 1 and 2 show the ok panel with different status text. Tag 3 swaps the image and
        // reveals the cause panel and the retry button. Any other value leaves the layout's
        // defaults in place.
        switch (getIntent().getStringExtra("tag")) {
            case "1":
                llOk.setVisibility(View.VISIBLE);
                tvStatus.setText("身份认证信息审核中");
                break;
            case "2":
                llOk.setVisibility(View.VISIBLE);
                tvStatus.setText("身份认证信息已通过认证");
                break;
            case "3":
                imgStatus.setImageResource(R.drawable.card_error_img);
                tvStatus.setText("身份认证信息审核失败");
                llshibai.setVisibility(View.VISIBLE);
                btRenzheng.setVisibility(View.VISIBLE);
                break;
        }

    }

    @OnClick(R.id.bt_renzheng)
    public void onClick() {
        Intent intent = new Intent(baseContext, ShiMingRenZhengActivity.class);
        intent.putExtra("tag", "re");
        startActivity(intent);
        // finish removes this result screen, so backing out of the new verification screen does
        // not return here.
        finish();
    }
}
