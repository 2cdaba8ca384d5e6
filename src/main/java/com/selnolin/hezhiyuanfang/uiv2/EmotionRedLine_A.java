/*
 * Shows a paged, pull-to-refresh list of red line posts and a title button for publishing a new
 * one. onCreate binds the views, runs initView to wire the adapter and actions, loads the first
 * page, and then sets the publish click handler. getData signs each request and, on success, fills
 * the adapter from the parsed HongXianM and advances pager, which the refresh and load-more
 * actions share. The publish button sends a signed-in VIP to the publish screen, other signed-in
 * users to the membership screen, and everyone else to login.
 */
package com.selnolin.hezhiyuanfang.uiv2;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.amap.api.col.speech.SpeechSettings;
import com.selnolin.Adapter.RedLineAdapter;
import com.selnolin.hezhiyuanfang.BaseActivity;
import com.selnolin.hezhiyuanfang.LoginActivity;
import com.selnolin.hezhiyuanfang.R;
import com.selnolin.hezhiyuanfang.WoDeHuiYuanActivity;
import com.selnolin.model.HongXianM;
import com.selnolin.nohttp.CallServer;
import com.selnolin.nohttp.CustomHttpListener;
import com.selnolin.recycle.Action;
import com.selnolin.recycle.RefreshRecyclerView;
import com.selnolin.share.Const;
import com.selnolin.share.HttpIp;
import com.selnolin.share.Params;
import com.selnolin.utils.CommonUtil;
import com.selnolin.utils.MD5Utils;
import com.selnolin.utils.Nonce;
import com.selnolin.utils.PreferencesUtils;
import com.yolanda.nohttp.NoHttp;

import org.json.JSONObject;

//情感红线
public class EmotionRedLine_A extends BaseActivity {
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
    @Bind(R.id.rlv_redline)
    RefreshRecyclerView rlvRedline;
    @Bind(R.id.img_sc)
    ImageView imgSc;
    @Bind(R.id.tv_sc)
    TextView tvSc;
    @Bind(R.id.ll_scwu)
    LinearLayout llScwu;
    /**
     * Next page to request; refresh resets it to 1 and each parsed page moves it up by one.
     */
    private int pager = 1;
    RedLineAdapter mAdapter;
    /**
     * Last parsed response; load-more compares pager against its page count, so the first page
     * must have loaded before that action can decide.
     */
    HongXianM hongXianM;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_emotion_red_line);
        ButterKnife.bind(this);
        initView();
        getData(false);


        tvTitleRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A stored login value of 1 counts as signed in; any other value, including an
                // absent one, goes to the login screen.
                if (PreferencesUtils.getInt(baseContext, "login")==1){

                    // Comparing with "1".equals leaves a null is_vip on the non-VIP path instead
                    // of throwing.
                    if ("1".equals(PreferencesUtils.getString(baseContext,"is_vip"))){
                        Intent intent =new Intent(baseContext,PublishRedLine_A.class);
                        startActivity(intent);
                    }else {
                        CommonUtil.showToask(baseContext, "请开通会员再发布");
                        startActivity(new Intent(baseContext,WoDeHuiYuanActivity.class));
                    }
                }else{
                    startActivity(new Intent(baseContext,LoginActivity.class));
                }

            }
        });


    }

    private void initView() {
        changeTitle("情感红线");
        // The title bar's right text becomes the publish button whose handler is set in onCreate.
        tvTitleRight.setText("我要发布");

        mAdapter = new RedLineAdapter(this);
        rlvRedline.setLayoutManager(new LinearLayoutManager(this));
        rlvRedline.setSwipeRefreshColors(getResources().getColor(R.color.main));
        rlvRedline.setAdapter(mAdapter);
        rlvRedline.showSwipeRefresh();

        rlvRedline.setRefreshAction(new Action() {
            @Override
            public void onAction() {
                // Back to page 1 so doWork clears the old rows before adding the fresh first page.
                pager = 1;
                getData(false);
            }
        });

        rlvRedline.setLoadMoreAction(new Action() {
            @Override
            public void onAction() {
                // With page_count 2, pages 1 and 2 leave pager at 3, and 3 > 2 shows the no-more
                // footer.
                if (pager > hongXianM.getData().getPaginate().getPage_count()){
                    mAdapter.showNoMore();
                } else {
                    getData(false);
                }
            }
        });


    }

    private void getData(boolean isload) {

        mRequest = NoHttp.createStringRequest(HttpIp.lineList, Const.POST);
        mRequest.add("page", pager);
        // The uid is sent only when signed in, so signed-out users get the list without it.
        if(PreferencesUtils.getInt(baseContext,"login")==1){
            mRequest.add("uid", PreferencesUtils.getString(baseContext,"id"));
        }
        String Nonc = Nonce.getNonce();
        String Timestamp = Nonce.gettimes();

        mRequest.addHeader("XX-Nonce", Nonc);
        mRequest.addHeader("XX-Timestamp", Timestamp);
        // The signature is the MD5 of timestamp, nonce and app token in that order, built from the
        // same values placed in the two headers before it.
        mRequest.addHeader("XX-Signature", MD5Utils.md5Password(Timestamp + Nonc + Params.app_token));


        CallServer.getRequestInstance().add(baseContext, 1, mRequest, new CustomHttpListener(baseContext, true, HongXianM.class) {
            @Override
            public void doWork(Object data, boolean isOne) {
                try {
                    hongXianM = (HongXianM) data;
                    // Only page 1 clears the adapter, so a refresh replaces the list while later
                    // pages append to it.
                    if (pager == 1) {
                        mAdapter.clear();
                    }

                    mAdapter.addAll(hongXianM.getData().getList());
                    // An exception while reading the response skips this increment, so the next
                    // load-more repeats the same page.
                    pager++;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFinally(JSONObject obj, String code, boolean isNetSucceed) {
                super.onFinally(obj, code, isNetSucceed);

                // The empty view follows the adapter's total rows, not this response alone, so
                // rows from earlier pages stay visible after a failed request.
                if (rlvRedline != null) rlvRedline.dismissSwipeRefresh();
                if(mAdapter.getData().size()==0){
                    llScwu.setVisibility(View.VISIBLE);
                }else {
                    llScwu.setVisibility(View.GONE);
                }
            }
        }, false, SpeechSettings.ttsRunning);
    }
}
