/*
 * Shows a vertical, pull-to-refresh list of reviews for the item whose id arrives in the intent,
 * filled by a signed POST request. onCreate binds the views, titles the screen, runs init to wire
 * the adapter and actions, then calls getdata. The response callback stores the result, appends
 * its rows and advances pager, and onFinally stops the spinner and toggles the empty view.
 * Load-more never requests another page, so only page 1 is fetched, again on each refresh.
 */
package com.selnolin.hezhiyuanfang;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selnolin.Adapter.GoodsPingJiaAdapterH;
import com.selnolin.model.ShangPinPingJiaList;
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
import com.selnolin.utils.PreferencesUtils;
import com.yolanda.nohttp.NoHttp;

import org.json.JSONObject;

public class ShangPinPingJiaListActivity extends BaseActivity {
    @Bind(R.id.huodong_recycle)
    RefreshRecyclerView mRecyclerView;
    @Bind(R.id.ll_scwu)
    LinearLayout llScwu;

    GoodsPingJiaAdapter mAdapter;
    /**
     * Page sent with the next request. It is reset to 1 on refresh and increased after each parsed
     * response.
     */
    private int pager = 1;

    ShangPinPingJiaList pingJiaList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zui_xin_huo_dong);
        ButterKnife.bind(this);
        changeTitle("评价");
        init();
        getdata(false);
    }

    private void getdata(final boolean isFrist) {
        mRequest = NoHttp.createStringRequest(HttpIp.shopPj, Const.POST);
        mRequest.add("page", pager);
        mRequest.add("id", getIntent().getStringExtra("id"));
        // uid is always sent, read from the stored "id" value, with no check of the login flag.
        mRequest.add("uid", PreferencesUtils.getString(baseContext, "id"));
        String Nonc = Nonce.getNonce();
        String Timestamp = Nonce.gettimes();
        mRequest.addHeader("XX-Nonce", Nonc);
        mRequest.addHeader("XX-Timestamp", Timestamp);
        // Signed the same way as the goods list: MD5 over timestamp, nonce and app token joined in
        // that order.
        mRequest.addHeader("XX-Signature", MD5Utils.md5Password(Timestamp + Nonc + Params.app_token));
        CallServer.getRequestInstance().add(baseContext, 1, mRequest, new CustomHttpListener<ShangPinPingJiaList>(baseContext, true,ShangPinPingJiaList.class) {
            @Override
            public void doWork(ShangPinPingJiaList pingJiaList, boolean isOk) {
                try {
                    // The parameter shadows the field, so the field is set through the outer
                    // instance reference.
                    ShangPinPingJiaListActivity.this.pingJiaList = pingJiaList;
                    if (pager == 1) {
                        mAdapter.clear();
                    }
                    // A response whose getData() is null throws here and is caught, which leaves
                    // both the list and pager unchanged.
                    mAdapter.addAll(pingJiaList.getData().getList());
                    pager++;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFinally(JSONObject jo, String resultCode, boolean isSuccess) {
                super.onFinally(jo, resultCode, isSuccess);
                if (mRecyclerView != null) {
                    mRecyclerView.dismissSwipeRefresh();
                }
                if (mAdapter.getData().size() == 0) {
                    llScwu.setVisibility(View.VISIBLE);
                } else {
                    llScwu.setVisibility(View.GONE);
                }
            }
        }, false, isFrist);
    }

    private void init() {
        mAdapter = new GoodsPingJiaAdapter(this);

        //define recyclerview settion
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        //define refresh listener
        mRecyclerView.setSwipeRefreshColors(getResources().getColor(R.color.main));
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.showSwipeRefresh();
        mRecyclerView.setRefreshAction(new Action() {
            @Override
            public void onAction() {
                pager = 1;
                // Refresh clears the rows right away rather than waiting for doWork to replace
                // them.
                mAdapter.clear();
                getdata(false);
            }
        });
        mRecyclerView.setLoadMoreAction(new Action() {
            @Override
            public void onAction() {
                // Shows the no-more footer without fetching, whatever the total page count is.
                mAdapter.showNoMore();
            }
        });
    }

    /**
     * Builds a GoodsPingJiaAdapterH holder for every row regardless of its view type, passing the
     * context kept from the constructor.
     */
    class GoodsPingJiaAdapter extends RecyclerAdapter<ShangPinPingJiaList.DataBean.ListBean> {

        Context context;

        public GoodsPingJiaAdapter(Context context) {
            super(context);
            this.context = context;
        }

        @Override
        public BaseViewHolder<ShangPinPingJiaList.DataBean.ListBean> onCreateBaseViewHolder(ViewGroup parent, int viewType) {
            return new GoodsPingJiaAdapterH(context, parent);
        }
    }
}
