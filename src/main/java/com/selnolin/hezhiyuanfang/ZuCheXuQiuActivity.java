/*
 * Shows a paged list of rental requests fetched from the server. onCreate binds the views, init
 * sets up the adapter and the refresh and load-more actions, and getdata requests the first page.
 * Each parsed response is appended to the adapter and advances pager, which both actions read.
 * Refresh resets pager to 1 so that the next response replaces the list. Load-more compares pager
 * with the page count of the last response. After each request onFinally hides the spinner and
 * shows llScwu only when the adapter is empty.
 */
package com.selnolin.hezhiyuanfang;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selnolin.Adapter.ZuCheXQAdapter;
import com.selnolin.model.ZuCheBanYouM;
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

public class ZuCheXuQiuActivity extends BaseActivity {

    @Bind(R.id.huodong_recycle)
    RefreshRecyclerView mRecyclerView;
    @Bind(R.id.ll_scwu)
    LinearLayout llScwu;
    ZuCheXQAdapter mAdapter;
    /**
     * Next page to request, starting at 1. It advances only in doWork, and only after addAll
     * succeeds, so a page whose list could not be added is requested again.
     */
    private int pager = 1;
    /**
     * Last parsed response, whose page count the load-more action reads.
     */
    private ZuCheBanYouM luXianM;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zui_xin_huo_dong);
        // Binding must come before init, which calls methods on mRecyclerView.
        ButterKnife.bind(this);
        changeTitle("租车需求");
        init();
        getdata(false);
    }

    private void getdata(boolean isRefresh) {
        // Rebuilds the shared mRequest on every call. The signature header is the MD5 of the
        // timestamp, nonce and app token, concatenated in that order.
        mRequest = NoHttp.createStringRequest(HttpIp.renCartList, Const.POST);
        mRequest.add("page", pager);
        String Nonc = Nonce.getNonce();
        String Timestamp = Nonce.gettimes();
        mRequest.addHeader("XX-Nonce", Nonc);
        mRequest.addHeader("XX-Timestamp", Timestamp);
        mRequest.addHeader("XX-Signature", MD5Utils.md5Password(Timestamp + Nonc + Params.app_token));
        CallServer.getRequestInstance().add(baseContext, 1, mRequest, new CustomHttpListener(baseContext, true, ZuCheBanYouM.class) {
            @Override
            public void doWork(Object t, boolean isOne) {
                try {
                    luXianM = (ZuCheBanYouM) t;
                    // Page 1 means a first load or a refresh, so the old rows are dropped before
                    // the new ones are added.
                    if (pager == 1) {
                        mAdapter.clear();
                    }
                    mAdapter.addAll(luXianM.getData().getList());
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
                if (mAdapter.getData().size() == 0) {
                    llScwu.setVisibility(View.VISIBLE);
                } else {
                    llScwu.setVisibility(View.GONE);
                }
            }
        }, false, isRefresh);
    }

    private void init() {
        mAdapter = new ZuCheXQAdapter(this);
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
                // For example, with a page count of 3, pager is 4 once pages 1 to 3 have loaded.
                // Since 4 > 3, the no-more footer is shown instead of sending another request.
                if (pager > luXianM.getData().getPaginate().getPage_count()) {
                    mAdapter.showNoMore();
                } else {
                    getdata(false);
                }
            }
        });
    }

}
