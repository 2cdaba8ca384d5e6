/*
 * Lists past activities page by page in a pull-to-refresh list with load-more. pager is the next
 * page to request: a refresh resets it to 1, each successful reply appends its list and advances
 * pager, and page 1 clears the adapter first. huoDongM keeps the last reply so load-more can
 * compare pager with the server's page_count. On each reply the spinner is hidden, and the empty
 * view shows when the adapter holds no items.
 */
package com.selnolin.hezhiyuanfang;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;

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

/**
 * 历史活动：与最新活动同一列表，activityList 的 type 为 2。
 */
public class LiShiHuoDongActivity extends BaseActivity {

    RefreshRecyclerView mRecyclerView;
    LinearLayout llScwu;
    ZuiXinHuoDongAdapter mAdapter;
    /**
     * Next page to fetch. It advances only after a reply's list was added; if addAll throws, it
     * stays put.
     */
    private int pager = 1;
    HuoDongM huoDongM;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zui_xin_huo_dong);
        changeTitle("历史活动");
        mRecyclerView = (RefreshRecyclerView) findViewById(R.id.huodong_recycle);
        llScwu = (LinearLayout) findViewById(R.id.ll_scwu);
        init();
        getdata(false);
    }

    private void getdata(boolean isRefresh) {
        mRequest = NoHttp.createStringRequest(HttpIp.activityList, Const.POST);
        mRequest.add("page", pager);
        mRequest.add("type", 2);
        String Nonc = Nonce.getNonce();
        String Timestamp = Nonce.gettimes();
        mRequest.addHeader("XX-Nonce", Nonc);
        mRequest.addHeader("XX-Timestamp", Timestamp);
        mRequest.addHeader("XX-Signature", MD5Utils.md5Password(Timestamp + Nonc + Params.app_token));
        CallServer.getRequestInstance().add(baseContext, 1, mRequest, new CustomHttpListener<HuoDongM>(baseContext, true, HuoDongM.class) {
            @Override
            public void doWork(HuoDongM t, boolean isOne) {
                try {
                    huoDongM = t;
                    // Clearing on page 1 makes a refresh replace the list instead of appending the
                    // same items again.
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
                // Decided from the adapter's contents at this point, so the empty view appears
                // whenever no items are held.
                llScwu.setVisibility(mAdapter.getData().size() == 0 ? View.VISIBLE : View.GONE);
            }
        }, false, isRefresh);
    }

    private void init() {
        mAdapter = new ZuiXinHuoDongAdapter(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setSwipeRefreshColors(getResources().getColor(R.color.main));
        mRecyclerView.setAdapter(mAdapter);
        // Shows the spinner for the first load started in onCreate; onFinally hides it.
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
                // With page_count 3, pager reaches 4 after three loads and only the no-more footer
                // is shown. Before the first reply huoDongM is null, so load-more just requests.
                if (huoDongM != null && pager > huoDongM.getData().getPaginate().getPage_count()) {
                    mAdapter.showNoMore();
                } else {
                    getdata(false);
                }
            }
        });
    }
}
