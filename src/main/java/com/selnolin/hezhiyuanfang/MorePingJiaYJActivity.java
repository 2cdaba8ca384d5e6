/*
 * Lists reviews page by page from HttpIp.travelPj for the "id" intent extra. The request carries
 * only the id and page, without a type. Pull-to-refresh sets pager back to 1 and reloads.
 * Load-more fetches the next page only if the previous response returned ten or more items.
 * Successful parses clear the adapter on page one, append otherwise and bump pager, while
 * onFinally hides the spinner and toggles the empty-state layout.
 */
package com.selnolin.hezhiyuanfang;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selnolin.Adapter.PingLunAdapter;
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
import com.yolanda.nohttp.NoHttp;

import org.json.JSONObject;

public class MorePingJiaYJActivity extends BaseActivity {

    @Bind(R.id.huodong_recycle)
    RefreshRecyclerView mRecyclerView;
    PingLunAdapter mAdapter;
    @Bind(R.id.ll_scwu)
    LinearLayout llScwu;

    /**
     * Page number sent next; incremented only once a response has been parsed, so after a failure
     * the same page is requested again.
     */
    private int pager = 1;
    LuXianM luXianM;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zui_xin_huo_dong);
        ButterKnife.bind(this);
        changeTitle("评价");
        init();
        getdata(false);
    }

    private void init() {
        mAdapter = new PingLunAdapter(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setSwipeRefreshColors(getResources().getColor(R.color.main));
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.showSwipeRefresh(); //显示下拉刷新
        //设置下拉刷新监听
        mRecyclerView.setRefreshAction(new Action() {
            @Override
            public void onAction() {
                pager = 1;
                getdata(false);
            }
        });

        //设置上拉加载更多监听
        mRecyclerView.setLoadMoreAction(new Action() {
            @Override
            public void onAction() {
                // Fewer than 10 items in the latest page marks the end. Ten items leads to a
                // request for the next page; for example, 4 items shows the no-more footer.
                if (luXianM.getData().getList().size() < 10) {
                    mAdapter.showNoMore();
                } else {
                    getdata(false);
                }
            }
        });
    }

    public void getdata(boolean isSave) {
        // Reuses the mRequest field inherited from BaseActivity, building a fresh request each
        // time.
        mRequest = NoHttp.createStringRequest(HttpIp.travelPj, Const.POST);
        mRequest.add("id", getIntent().getStringExtra("id"));
        mRequest.add("page", pager);
        String Nonc = Nonce.getNonce();
        String Timestamp = Nonce.gettimes();
        mRequest.addHeader("XX-Nonce", Nonc);
        mRequest.addHeader("XX-Timestamp", Timestamp);
        // The signature header is the MD5 of the timestamp, nonce and app token concatenated in
        // that order.
        mRequest.addHeader("XX-Signature", MD5Utils.md5Password(Timestamp + Nonc + Params.app_token));
        CallServer.getRequestInstance().add(baseContext, 1, mRequest, new CustomHttpListener(baseContext, true, LuXianM.class) {

            @Override
            public void doWork(Object object, boolean isSuccess) {
                try {
                    luXianM = (LuXianM) object;

                    // On page one the old rows are cleared first, so refreshing starts from an
                    // empty list.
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
            public void onFinally(JSONObject object, String s, boolean isSuccess) {
                super.onFinally(object, s, isSuccess);

                if (mRecyclerView != null) {
                    mRecyclerView.dismissSwipeRefresh();
                }

                // The empty-state layout is visible exactly when the adapter has no items after
                // the call, including after a failed request.
                if (mAdapter.getData().size() == 0) {
                    llScwu.setVisibility(View.VISIBLE);
                } else {
                    llScwu.setVisibility(View.GONE);
                }

                // A "0" string passed to onFinally makes the adapter show its no-more footer.
                if ("0".equals(s)) {
                    mAdapter.showNoMore();
                }
            }
        }, false, isSave);
    }

}
