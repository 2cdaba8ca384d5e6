/*
 * Shows a paged list from the myTravel endpoint for the parent id in the intent, with
 * pull-to-refresh and load-more. pager holds the next page to request: refresh resets it to 1,
 * each successful response appends its list and advances it, and load-more compares it with
 * page_count from the last response. After each request the refresh spinner is hidden, and llScwu
 * is shown only when the adapter holds no items.
 */
package com.selnolin.hezhiyuanfang;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selnolin.Adapter.YouJiAdapter;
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

public class ZhuiJiaYouJiActivity extends BaseActivity {

    @Bind(R.id.youji_recycle)
    RefreshRecyclerView mRecyclerView;
    @Bind(R.id.tv_title_right)
    TextView tvTitleRight;
    @Bind(R.id.ll_scwu)
    LinearLayout llScwu;
    /**
     * Static, so one adapter is shared across instances; init passes the current static value into
     * the new adapter's constructor before replacing it.
     */
    public static YouJiAdapter ymAdapter;

    /**
     * Next page to fetch, counting from 1.
     */
    private int pager = 1;
    LuXianM luXianM;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_you_ji);
        ButterKnife.bind(this);
        changeTitle("后续游记");
        init();
        getdata(false);
    }

    public void init() {
        // The old static adapter is read here as a constructor argument, before the assignment
        // overwrites it.
        ymAdapter = new YouJiAdapter(this, 3, ymAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setSwipeRefreshColors(getResources().getColor(R.color.main));
        mRecyclerView.setAdapter(ymAdapter);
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
                // Reads luXianM from the last response. Example: with page_count 3, the first load
                // leaves pager at 2, pages 2 and 3 raise it to 4, and the next load-more sees 4 >
                // 3 and shows no more.
                if (pager <= luXianM.getData().getPaginate().getPage_count()) {
                    getdata(false);
                } else {
                    ymAdapter.showNoMore();
                }
            }
        });
    }

    /**
     * isRefresh only reaches CallServer as its last argument; every call in this class passes
     * false.
     */
    private void getdata(boolean isRefresh) {
        mRequest = NoHttp.createStringRequest(HttpIp.myTravel, Const.POST);
        mRequest.add("uid", PreferencesUtils.getString(baseContext, "id"));
        mRequest.add("page", pager);
        mRequest.add("parent_id", getIntent().getStringExtra("id"));
        String Nonc = Nonce.getNonce();
        String Timestamp = Nonce.gettimes();
        mRequest.addHeader("XX-Nonce", Nonc);
        mRequest.addHeader("XX-Timestamp", Timestamp);
        mRequest.addHeader("XX-Signature", MD5Utils.md5Password(Timestamp + Nonc + Params.app_token));
        CallServer.getRequestInstance().add(baseContext, 1, mRequest, new CustomHttpListener<LuXianM>(baseContext, true, LuXianM.class) {
            @Override
            public void doWork(LuXianM data, boolean isOne) {
                try {
                    luXianM = data;
                    // Page 1 replaces the list, so a refresh does not duplicate items; later pages
                    // append.
                    if (pager == 1) {
                        ymAdapter.clear();
                    }
                    ymAdapter.addAll(luXianM.getData().getList());
                    // pager advances only after parsing and adding succeed. An exception leaves it
                    // unchanged, so the same page is requested again.
                    pager++;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFinally(JSONObject obj, String code, boolean isNetSucceed) {
                super.onFinally(obj, code, isNetSucceed);
                if (mRecyclerView != null) mRecyclerView.dismissSwipeRefresh();
                // Checked after each request against what the adapter holds, so the empty view
                // also shows when a refresh clears the list and adds nothing.
                if(ymAdapter.getData().size()==0){
                    llScwu.setVisibility(View.VISIBLE);
                }else{
                    llScwu.setVisibility(View.GONE);
                }
            }
        }, false, isRefresh);
    }

}
