/*
 * Shows the help centre as a pull-to-refresh list. init sets up the adapter and the refresh and
 * load-more actions, then getdata sends a signed POST with no body parameters and fills the
 * adapter from the response. Each request's onFinally dismisses the refresh spinner and shows the
 * placeholder when the list is empty. Loading more only shows the no-more footer, so every entry
 * comes from the list a single request returns.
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

import com.selnolin.Adapter.HelpAdapterH;
import com.selnolin.model.HuoDongM;
import com.selnolin.model.ShouYeM;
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

//帮助中心

public class BangZhuZhongXinActivity extends BaseActivity {

    @Bind(R.id.ll_scwu)
    LinearLayout llScwu;
    @Bind(R.id.youji_recycle)
    RefreshRecyclerView mRecyclerView;

    /**
     * Both request callbacks use this adapter, so init must create it before getdata is first
     * called, as onCreate does.
     */
    private HelpAdapter mAdapter;

    /**
     * Page counter: while it is 1 the adapter is cleared before rows are added; it rises by one
     * after each successful load.
     */
    private int pager = 1;
    private HuoDongM huoDongM;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_you_ji);
        ButterKnife.bind(this);
        changeTitle("帮助中心");
        init();
        getdata(false);
    }

    private void getdata(boolean isShowLoading) {
        mRequest = NoHttp.createStringRequest(HttpIp.helpList, Const.POST);
        String Nonc = Nonce.getNonce();
        String Timestamp = Nonce.gettimes();
        mRequest.addHeader("XX-Nonce", Nonc);
        mRequest.addHeader("XX-Timestamp", Timestamp);
        mRequest.addHeader("XX-Signature", MD5Utils.md5Password(Timestamp + Nonc + Params.app_token));

        CallServer.getRequestInstance().add(baseContext, 1, mRequest, new CustomHttpListener(baseContext, true, HuoDongM.class) {
            @Override
            public void doWork(Object data, boolean isOne) {
                try {
                    huoDongM = (HuoDongM) data;
                    // With pager 1 the response replaces the list; with pager 2 or more it is
                    // appended to the existing rows.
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
            public void onFinally(JSONObject obj, String code, boolean isNetSucceed) {
                super.onFinally(obj, code, isNetSucceed);
                // The null check covers a callback that arrives after unbinding has cleared the
                // view fields.
                if (mRecyclerView != null) {
                    mRecyclerView.dismissSwipeRefresh();
                }

                // The placeholder shows exactly when the adapter holds no rows, e.g. zero items
                // makes it VISIBLE and any row hides it.
                if (mAdapter.getData().size() == 0) {
                    llScwu.setVisibility(View.VISIBLE);
                } else {
                    llScwu.setVisibility(View.GONE);
                }
            }
        }, false, isShowLoading);
    }

    private void init() {
        mAdapter = new HelpAdapter(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setSwipeRefreshColors(getResources().getColor(R.color.main));
        mRecyclerView.setAdapter(mAdapter);
        // The spinner is shown before the first request starts, and onFinally dismisses it.
        mRecyclerView.showSwipeRefresh();
        mRecyclerView.setRefreshAction(new Action() {
            @Override
            public void onAction() {
                // Refresh clears the rows at once, then refetches; the response adds the new list.
                mAdapter.clear();
                getdata(false);
            }
        });
        mRecyclerView.setLoadMoreAction(new Action() {
            @Override
            public void onAction() {
                // No further pages are fetched; reaching the end only shows the no-more footer.
                mAdapter.showNoMore();
            }
        });
    }

    /**
     * Builds each row as a HelpAdapterH holder, using the context kept from construction.
     */
    public class HelpAdapter extends RecyclerAdapter<ShouYeM.DataBean.ActivityBean> {
        Context context;

        public HelpAdapter(Context context) {
            super(context);
            this.context = context;
        }

        @Override
        public BaseViewHolder<ShouYeM.DataBean.ActivityBean> onCreateBaseViewHolder(ViewGroup parent, int viewType) {
            return new HelpAdapterH(context, parent);
        }
    }
}
