/*
 * Shows the review status of a user's emotional red line, choosing one of three layouts from the
 * "re" intent extra. "0" means under review and "1" means published; both show the success panel
 * and hide the resubmit button. "2" means rejected; it shows the failure panel, the reason from
 * the "replay" extra and a resubmit button. The "info" extra is kept so a resubmit can send it on
 * to PublishRedLine_A.
 */
package com.selnolin.hezhiyuanfang.uiv2;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selnolin.hezhiyuanfang.BaseActivity;
import com.selnolin.hezhiyuanfang.R;
import com.selnolin.model.HongXianM;

public class RedLineResult_A extends BaseActivity {

    @Bind(R.id.img_title_back)
    ImageView imgTitleBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.img_title_rigth)
    ImageView imgTitleRigth;
    @Bind(R.id.tv_title_right)
    TextView tvTitleRight;
    @Bind(R.id.img_title_rigth1)
    ImageView imgTitleRigth1;
    @Bind(R.id.ll_pp)
    RelativeLayout llPp;
    @Bind(R.id.img_tag_rlr)
    ImageView imgTagRlr;
    @Bind(R.id.tv_tag_rlr)
    TextView tvTagRlr;
    @Bind(R.id.tv_success_rlr)
    TextView tvSuccessRlr;
    @Bind(R.id.lay_success_rlr)
    LinearLayout laySuccessRlr;
    @Bind(R.id.tv_reason_rlr)
    TextView tvReasonRlr;
    @Bind(R.id.lay_fail_rlr)
    LinearLayout layFailRlr;
    @Bind(R.id.btn_resubmit_rlr)
    Button btnResubmitRlr;
    /**
     * Holds the item passed in as the "info" extra; it is only read when resubmit is clicked.
     */
    HongXianM.DataBean.ListBean info;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before ButterKnife.bind, because binding looks up each
        // field's view inside this layout.
        setContentView(R.layout.activity_redline_result);
        ButterKnife.bind(this);
        info = (HongXianM.DataBean.ListBean) getIntent().getSerializableExtra("info");
        initView();

        // Keeps a static reference to the most recently created instance, assigned after the views
        // have been set up.
        result = this;
        initData();
    }

    private void initView() {
        changeTitle("我的情感红线");
        String str_cause = getIntent().getStringExtra("replay");
        // Any "re" value other than "0", "1" or "2" matches no case, so the panels keep the
        // visibility they have in the layout.
        switch (getIntent().getStringExtra("re")) {
            case "0":
                laySuccessRlr.setVisibility(View.VISIBLE);
                layFailRlr.setVisibility(View.GONE);
                imgTagRlr.setImageResource(R.drawable.ic_yf_new23);
                tvTagRlr.setText("审核中...");
                btnResubmitRlr.setVisibility(View.GONE);
                break;
            case "1":
                laySuccessRlr.setVisibility(View.VISIBLE);
                layFailRlr.setVisibility(View.GONE);
                imgTagRlr.setImageResource(R.drawable.ic_yf_new23);
                tvTagRlr.setText("已发布...");
                btnResubmitRlr.setVisibility(View.GONE);
                break;
            case "2":
                imgTagRlr.setImageResource(R.drawable.ic_yf_new24);
                laySuccessRlr.setVisibility(View.GONE);
                layFailRlr.setVisibility(View.VISIBLE);
                tvTagRlr.setText("审核未通过");
                // An empty or absent reason leaves the reason view with whatever text the layout
                // gives it.
                if (!TextUtils.isEmpty(str_cause))
                    tvReasonRlr.setText(str_cause);
                btnResubmitRlr.setVisibility(View.VISIBLE);
                break;
        }
    }

    private void initData() {

    }

    @OnClick(R.id.btn_resubmit_rlr)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_resubmit_rlr:
                // Opens the publish screen with tag "1" and passes on the same info object that
                // this screen received.
                startActivity(new Intent(baseContext, PublishRedLine_A.class).putExtra("tag", "1").putExtra("info", info));
                break;
        }
    }

    /**
     * Static, so it outlives any single instance and holds whichever activity last ran onCreate.
     */
    public static Activity result;
}
