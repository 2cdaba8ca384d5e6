/*
 * Shows a paged list of applications for one event, loaded by signed POST requests, with a button
 * that opens the sign-up screen. onCreate binds the views, then init sets the button from the
 * "status" extra and wires refresh and load-more, and getdata loads page `pager`. The `pager`
 * counter is shared: refresh resets it to 1, each parsed response appends rows and advances it,
 * and load-more compares it with the page count held in baoMingList from the last response.
 * onFinally runs whatever the outcome, hiding the spinner and toggling the empty-state layout.
 */
package com.selnolin.hezhiyuanfang;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selnolin.Adapter.BaoMingAdapterH;
import com.selnolin.model.BaoMingList;
import com.selnolin.nohttp.CallServer;
import com.selnolin.nohttp.CustomHttpListener;
import com.selnolin.recycle.Action;
import com.selnolin.recycle.BaseViewHolder;
import com.selnolin.recycle.RecyclerAdapter;
import com.selnolin.recycle.RefreshRecyclerView;
import com.selnolin.share.Const;
import com.selnolin.share.HttpIp;
import com.selnolin.share.Params;
import com.selnolin.utils.MD5Utils;
import com.selnolin.utils.Nonce;
import com.yolanda.nohttp.NoHttp;

import org.json.JSONObject;

public class BaoMingListActivity extends BaseActivity {

    @Bind(R.id.huodong_recycle)
    RefreshRecyclerView mRecyclerView;
    @Bind(R.id.ll_scwu)
    LinearLayout llScwu;
    @Bind(R.id.bt_baoming)
    Button btBaoming;

    private BaoMingAdapter mAdapter;
    /**
     * Next page to request, counting from 1. It advances only after a response is parsed, so a
     * failed request asks for the same page again.
     */
    private int pager = 1;
    /**
     * Last parsed response; load-more reads the page count from here.
     */
    BaoMingList baoMingList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zui_xin_huo_dong);
        ButterKnife.bind(this);
        changeTitle("活动报名");
        btBaoming.setVisibility(View.VISIBLE);
        init();
        getdata(false);
    }

    private void init() {
        // Only "1" and "2" disable the button and grey it out; any other status leaves it enabled
        // with its layout text.
        switch (getIntent().getStringExtra("status")) {
            case "1":
                btBaoming.setEnabled(false);
                btBaoming.setText("报名时间结束");
                btBaoming.setBackgroundResource(R.drawable.huibt);
                break;
            case "2":
                btBaoming.setEnabled(false);
                btBaoming.setText("报名人数已满");
                btBaoming.setBackgroundResource(R.drawable.huibt);
                break;
        }
        mAdapter = new BaoMingAdapter(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setSwipeRefreshColors(getResources().getColor(R.color.main));
        mRecyclerView.setAdapter(mAdapter);
        // The spinner shows before the first load, and onFinally dismisses it.
        mRecyclerView.showSwipeRefresh();
        mRecyclerView.setRefreshAction(new Action() {
            @Override
            public void onAction() {
                // Resetting to 1 before the fetch makes doWork clear the adapter instead of
                // appending.
                pager = 1;
                getdata(false);
            }
        });
        mRecyclerView.setLoadMoreAction(new Action() {
            @Override
            public void onAction() {
                // pager already points one past the last loaded page. For example, with page_count
                // 3, once pages 1–3 have loaded pager is 4, so no more requests are sent.
                if (pager > baoMingList.getData().getPaginate().getPage_count()) {
                    mAdapter.showNoMore();
                } else {
                    getdata(false);
                }
            }
        });
    }

    public void getdata(boolean isShow) {
        mRequest = NoHttp.createStringRequest(HttpIp.applyList, Const.POST);
        mRequest.add("id", getIntent().getStringExtra("id"));
        mRequest.add("page", pager);
        String Nonc = Nonce.getNonce();
        String Timestamp = Nonce.gettimes();
        mRequest.addHeader("XX-Nonce", Nonc);
        mRequest.addHeader("XX-Timestamp", Timestamp);
        // The signature is the MD5 of timestamp, nonce and app token joined in that order. It is
        // sent along with the nonce and timestamp headers.
        mRequest.addHeader("XX-Signature", MD5Utils.md5Password(Timestamp + Nonc + Params.app_token));
        CallServer.getRequestInstance().add(baseContext, 1, mRequest, new CustomHttpListener(baseContext, true, BaoMingList.class) {
            @Override
            public void doWork(Object object, boolean isSuccess) {
                try {
                    baoMingList = (BaoMingList) object;

                    // A page-1 response replaces the rows; later pages append to them.
                    if (pager == 1) {
                        mAdapter.clear();
                    }
                    mAdapter.addAll(baoMingList.getData().getApplyList());
                    // If the cast or addAll throws, control jumps to the catch and this increment
                    // is skipped.
                    pager++;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFinally(JSONObject o, String code, boolean isNetSucceed) {
                super.onFinally(o, code, isNetSucceed);
                if (mRecyclerView != null) mRecyclerView.dismissSwipeRefresh();
                // The empty-state layout shows whenever the adapter has no rows after a request,
                // including after a failed first load.
                if (mAdapter.getData().size() == 0) {
                    llScwu.setVisibility(View.VISIBLE);
                } else {
                    llScwu.setVisibility(View.GONE);
                }
            }
        }, false, isShow);
    }

    @OnClick(R.id.bt_baoming)
    public void onClick() {
        // Passes the event's id, isfree and price extras unchanged to the sign-up screen.
        Intent intent = new Intent(this, HuoDongBaoMingActivity.class);
        intent.putExtra("id", getIntent().getStringExtra("id"));
        intent.putExtra("isfree", getIntent().getStringExtra("isfree"));
        intent.putExtra("price", getIntent().getStringExtra("price"));
        startActivity(intent);
    }

    /**
     * Adapter for application rows; each row's holder is a BaoMingAdapterH built with the activity
     * context.
     */
    class BaoMingAdapter extends RecyclerAdapter<BaoMingList.DataBean.ApplyListBean> {
        Context context;

        public BaoMingAdapter(Context context) {
            super(context);
            this.context = context;
        }

        @Override
        public BaseViewHolder<BaoMingList.DataBean.ApplyListBean> onCreateBaseViewHolder(ViewGroup parent, int viewType) {
            return new BaoMingAdapterH(context, parent);
        }
    }
}
