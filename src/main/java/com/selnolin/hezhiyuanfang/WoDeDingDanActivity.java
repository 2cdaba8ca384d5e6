/*
 * Shows the user's orders as a paged, pull-to-refresh list. onCreate binds the views, init wires
 * the adapter and the refresh and load-more actions, then getdata fetches page 1. Each response is
 * stored in luXianM and appended to the adapter, and pager moves to the next page; a refresh
 * resets pager to 1 so the next response replaces the list. After each request the spinner is
 * hidden, and the empty layout is shown when the adapter holds no rows.
 */
package com.selnolin.hezhiyuanfang;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selnolin.Adapter.WoDeDingDanAdapter;
import com.selnolin.model.LuXianM;
import com.selnolin.nohttp.CallServer;
import com.selnolin.nohttp.CustomHttpListener;
import com.selnolin.recycle.Action;
import com.selnolin.recycle.RefreshRecyclerView;
import com.selnolin.share.Const;
import com.selnolin.share.HttpIp;
import com.selnolin.share.Params;
import com.selnolin.utils.MD5Utils;
import com.selnolin.utils.Nonce;
import com.selnolin.utils.PreferencesUtils;
import com.yolanda.nohttp.NoHttp;

import org.json.JSONObject;

public class WoDeDingDanActivity extends BaseActivity {
    @Bind(R.id.huodong_recycle)
    RefreshRecyclerView mRecyclerView;
    WoDeDingDanAdapter mAdapter;
    private LuXianM luXianM;
    /**
     * Next page to request, starting at 1; only a successful doWork increments it.
     */
    private int pager = 1;
    @Bind(R.id.ll_scwu)
    LinearLayout llScwu;

    /**
     * Holds the order type from the launching intent and is rewritten on each getdata call; being
     * static, it is shared by all instances.
     */
    public static String SERVICE;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zui_xin_huo_dong);
        ButterKnife.bind(this);
        changeTitle("我的订单");
        init();
        getdata(false);
    }

    private void getdata(boolean refresh) {
        mRequest = NoHttp.createStringRequest(HttpIp.makeMeOrder, Const.POST);
        mRequest.add("page", pager);
        mRequest.add("uid", PreferencesUtils.getString(WoDeDingDanActivity.this, "id"));
        SERVICE = getIntent().getStringExtra("type");
        mRequest.add("type", getIntent().getStringExtra("type"));


        // The signature is an MD5 of timestamp, nonce and app token concatenated in that order,
        // and each request gets a fresh nonce and timestamp.
        String Nonc = Nonce.getNonce();
        String Timestamp = Nonce.gettimes();

        mRequest.addHeader("XX-Nonce", Nonc);
        mRequest.addHeader("XX-Timestamp", Timestamp);
        mRequest.addHeader("XX-Signature", MD5Utils.md5Password(Timestamp + Nonc + Params.app_token));


        CallServer.getRequestInstance().add(baseContext, 1, mRequest, new CustomHttpListener(baseContext, true, LuXianM.class) {

            @Override
            public void doWork(Object data, boolean isOne) {
                try {
                    WoDeDingDanActivity.this.luXianM = (LuXianM) data;
                    // Page 1 means a first load or a refresh, so old rows are dropped before
                    // adding; later pages append.
                    if (pager == 1) {
                        mAdapter.clear();
                    }
                    mAdapter.addAll(luXianM.getData().getList());
                    pager += 1;
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
            @Override
            public void onFinally(JSONObject obj, String code, boolean isNetSucceed) {
                super.onFinally(obj, code, isNetSucceed);
                if (mRecyclerView != null)
                    mRecyclerView.dismissSwipeRefresh();
                // Checks the adapter rather than the response, so the empty layout reflects all
                // rows loaded so far.
                if (mAdapter.getData().size() == 0){
                    llScwu.setVisibility(View.VISIBLE);
                }else {
                    llScwu.setVisibility(View.GONE);
                }
            }
        }, false, refresh);
    }

    private void init() {
        mAdapter = new WoDeDingDanAdapter(this);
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
                // Once pager passes the server's page_count, every page is loaded and the adapter
                // shows its no-more footer instead of requesting again. Example: with page_count
                // 3, loading page 3 leaves pager at 4, and 4 > 3 stops.
                if (pager > luXianM.getData().getPaginate().getPage_count()) {
                    mAdapter.showNoMore();
                } else {
                    getdata(false);
                }
            }
        });
    }
}
