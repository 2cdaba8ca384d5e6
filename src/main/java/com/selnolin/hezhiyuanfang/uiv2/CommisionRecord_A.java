/*
 * Shows the signed-in user's commission records as a paged, pull-to-refresh list. onCreate binds
 * views, initView wires the adapter and the refresh and load-more actions, and getData posts a
 * signed page request whose parsed YongJin result fills the adapter. The pager field is shared by
 * all three: the actions read or reset it, and a successful response advances it. After each
 * request the spinner is dismissed and llScwu is shown only when the list is empty.
 */
package com.selnolin.hezhiyuanfang.uiv2;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selnolin.Adapter.CommisionAdapter;
import com.selnolin.hezhiyuanfang.BaseActivity;
import com.selnolin.hezhiyuanfang.R;
import com.selnolin.model.YongJin;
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

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

//佣金记录
public class CommisionRecord_A extends BaseActivity {
    @Bind(R.id.rlv_record)
    RefreshRecyclerView rlvRecord;
    @Bind(R.id.img_sc)
    ImageView imgSc;
    @Bind(R.id.tv_sc)
    TextView tvSc;
    @Bind(R.id.ll_scwu)
    LinearLayout llScwu;
    List<String> list_data = new ArrayList<>();
    /**
     * Next page to request, starting at 1; it only moves forward after a page is parsed and added.
     */
    private int pager = 1;
    CommisionAdapter mAdapter;
    /**
     * Last parsed response; load-more reads its page count, so that action depends on one earlier
     * successful response.
     */
    YongJin luXianM;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commision_record);
        // Must follow setContentView so the views exist, and precede initView, which uses the
        // bound fields.
        ButterKnife.bind(this);
       
        initView();
        getData(false);
    }

    private void initView() {
        changeTitle("佣金记录");


        mAdapter = new CommisionAdapter(this);
        rlvRecord.setLayoutManager(new LinearLayoutManager(this));
        rlvRecord.setSwipeRefreshColors(getResources().getColor(R.color.main));
        rlvRecord.setAdapter(mAdapter);
        // The spinner stays visible until onFinally of the first request dismisses it.
        rlvRecord.showSwipeRefresh();


        rlvRecord.setRefreshAction(new Action() {
            @Override
            public void onAction() {
                // Resetting to 1 makes doWork clear the old rows before adding the fresh first
                // page, so a refresh replaces the list instead of appending to it.
                pager = 1;
                getData(false);
            }
        });

        rlvRecord.setLoadMoreAction(new Action() {
            @Override
            public void onAction() {
                // With page_count 3, pages 1 to 3 leave pager at 4, and 4 > 3 shows the no-more
                // footer instead of requesting again.
                if (pager > luXianM.getData().getPaginate().getPage_count()){
                    mAdapter.showNoMore();
                } else {
                    getData(false);
                }
            }
        });
    }

    private void getData(boolean isload) {

        mRequest = NoHttp.createStringRequest(HttpIp.commissionList, Const.POST);
        mRequest.add("uid", PreferencesUtils.getString(this,"id"));
        mRequest.add("page", pager);

        String Nonc = Nonce.getNonce();
        String Timestamp = Nonce.gettimes();

        mRequest.addHeader("XX-Nonce", Nonc);
        mRequest.addHeader("XX-Timestamp", Timestamp);
        // The signature is the MD5 of timestamp, then nonce, then app token concatenated in that
        // order, so the same nonce and timestamp values must go into both their headers and the
        // hash.
        mRequest.addHeader("XX-Signature", MD5Utils.md5Password(Timestamp + Nonc + Params.app_token));


        CallServer.getRequestInstance().add(baseContext, 1, mRequest, new CustomHttpListener(baseContext, true, YongJin.class) {
            @Override
            public void doWork(Object data, boolean isOne) {
                try {
                    luXianM = (YongJin) data;
                    // Only the first page clears the adapter; later pages are appended.
                    if (pager == 1) {
                        mAdapter.clear();
                    }

                    mAdapter.addAll(luXianM.getData().getList());
                    // If the cast or the list lookup throws, the catch skips this increment, so
                    // the next load-more asks for the same page again.
                    pager++;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFinally(JSONObject obj, String code, boolean isNetSucceed) {
                super.onFinally(obj, code, isNetSucceed);

                // The empty view follows the adapter's contents rather than this response, so a
                // failed later page keeps showing the rows already loaded.
                if (rlvRecord != null) rlvRecord.dismissSwipeRefresh();
                if(mAdapter.getData().size()==0){
                    llScwu.setVisibility(View.VISIBLE);
                }else {
                    llScwu.setVisibility(View.GONE);
                }
            }
        }, false, isload);
    }

}
