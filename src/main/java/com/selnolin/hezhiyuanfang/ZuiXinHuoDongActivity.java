/*
 * Shows a paged list of type-1 activities from the server, with a title-bar icon that opens the
 * history screen. onCreate binds the views, init sets the icon, adapter and refresh and load-more
 * actions, and getdata fetches the first page. The pager field ties these steps together. Each
 * parsed response is appended and advances pager, refresh resets it to 1 so the next response
 * replaces the list, and load-more stops once pager passes the last response's page count.
 * onFinally hides the spinner and shows llScwu only while the adapter is empty.
 */
package com.selnolin.hezhiyuanfang;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selnolin.Adapter.ZuiXinHuoDongAdapter;
import com.selnolin.model.HuoDongM;
import com.selnolin.nohttp.CallServer;
import com.selnolin.nohttp.CustomHttpListener;
import com.selnolin.recycle.Action;
import com.selnolin.recycle.RefreshRecyclerView;
import com.selnolin.share.Const;
import com.selnolin.share.HttpIp;
import com.selnolin.share.Params;
import com.selnolin.utils.MD5Utils;
import com.selnolin.utils.Nonce;
import com.yolanda.nohttp.NoHttp;

import org.json.JSONObject;

public class ZuiXinHuoDongActivity extends BaseActivity {

    @Bind(R.id.img_title_rigth)
    ImageView imgTitleRigth;
    @Bind(R.id.huodong_recycle)
    RefreshRecyclerView mRecyclerView;
    @Bind(R.id.ll_scwu)
    LinearLayout llScwu;
    ZuiXinHuoDongAdapter mAdapter;
    private int pager = 1;
    HuoDongM huoDongM;
    /**
     * Optional title filter. getdata adds a title parameter only when it is non-empty.
     */
    private String key = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zui_xin_huo_dong);
        ButterKnife.bind(this);

        changeTitle("最新活动");
        init();
        // init must run before this request, because the response handler writes into mAdapter.
        getdata(false);
    }

    private void getdata(boolean isRefresh) {
        mRequest = NoHttp.createStringRequest(HttpIp.activityList, Const.POST);
        mRequest.add("page", pager);
        mRequest.add("type", 1);
        if (!TextUtils.isEmpty(key)) {
            mRequest.add("title", key);
        }
        String Nonc = Nonce.getNonce();
        String Timestamp = Nonce.gettimes();
        mRequest.addHeader("XX-Nonce", Nonc);
        mRequest.addHeader("XX-Timestamp", Timestamp);
        // The signature is the MD5 of the timestamp, nonce and app token, concatenated in that
        // order. The three headers must therefore come from the same two local values.
        mRequest.addHeader("XX-Signature", MD5Utils.md5Password(Timestamp + Nonc + Params.app_token));
        CallServer.getRequestInstance().add(baseContext, 1, mRequest, new CustomHttpListener(baseContext, true, HuoDongM.class) {
            @Override
            public void doWork(Object t, boolean isOne) {
                try {
                    huoDongM = (HuoDongM) t;
                    // A page-1 response replaces the list rather than appending to it, which is
                    // how refresh shows fresh data.
                    if (pager == 1) {
                        mAdapter.clear();
                    }
                    mAdapter.addAll(huoDongM.getData().getList());
                    pager++;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFinally(JSONObject result, String resultCode, boolean isNetSucceed) {
                super.onFinally(result, resultCode, isNetSucceed);
                if (mRecyclerView != null) {
                    mRecyclerView.dismissSwipeRefresh();
                }

                // Checking the adapter rather than the response keeps the empty view hidden when a
                // later page adds nothing but earlier rows remain.
                if (mAdapter.getData().size() == 0) {
                    llScwu.setVisibility(View.VISIBLE);
                } else {
                    llScwu.setVisibility(View.GONE);
                }
            }
        }, false, isRefresh);
    }

    private void init() {
        imgTitleRigth.setImageResource(R.drawable.lishi); //历史

        mAdapter = new ZuiXinHuoDongAdapter(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setSwipeRefreshColors(getResources().getColor(R.color.main));
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.showSwipeRefresh();

        mRecyclerView.setRefreshAction(new Action() {
            @Override
            public void onAction() {
                pager = 1;
                getdata(false);
            }
        });

        mRecyclerView.setLoadMoreAction(new Action() {
            @Override
            public void onAction() {
                // For example, with a page count of 2, pager is 3 once pages 1 and 2 have loaded.
                // Since 3 > 2, the footer is shown and no request is sent.
                if (pager > huoDongM.getData().getPaginate().getPage_count()) {
                    mAdapter.showNoMore();
                } else {
                    getdata(false);
                }
            }
        });
    }

    /**
     * The view binder wires this to the title image through a listener that ignores rapid repeat
     * taps.
     */
    @OnClick(R.id.img_title_rigth)
    public void onClick() {
        StartActivity(LiShiHuoDongActivity.class);
    }
}
