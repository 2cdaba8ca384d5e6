/*
 * Shows a paged list of the current user's published entries, fetched from HttpIp.myPubList into a
 * pull-to-refresh RecyclerView. onCreate binds views, initView wires the adapter and the refresh
 * and load-more actions, then getData requests page `pager`. A successful response clears the
 * adapter on page 1, appends the page's items and advances `pager`. When each request finishes,
 * the spinner stops and the empty view llScwu is shown or hidden. The fields `pager` and
 * `hongXianM` are shared between the request callbacks and the load-more action.
 */
package com.selnolin.hezhiyuanfang.uiv2;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selnolin.Adapter.MyStoresAdapter;
import com.selnolin.hezhiyuanfang.BaseActivity;
import com.selnolin.hezhiyuanfang.R;
import com.selnolin.model.StoresM;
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

public class MyStores_A extends BaseActivity {

    @Bind(R.id.img_title_back)
    ImageView imgTitleBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.img_title_rigth)
    ImageView imgTitleRigth;
    @Bind(R.id.tv_title_right)
    TextView tvTitleRight;
    @Bind(R.id.img_title_rigth1)
    ImageView imgTitleRigth1;
    @Bind(R.id.rlv_stores)
    RefreshRecyclerView rlvStores;
    @Bind(R.id.img_sc)
    ImageView imgSc;
    @Bind(R.id.tv_sc)
    TextView tvSc;
    @Bind(R.id.ll_scwu)
    LinearLayout llScwu;

    /**
     * Next page to request: it starts at 1, rises by one after each page that loads, and goes back
     * to 1 on pull-to-refresh and on a reload in onRestart.
     */
    private int pager = 1;
    /**
     * Latest parsed response; load-more compares its paginate page count with `pager`.
     */
    StoresM hongXianM;
    MyStoresAdapter mAdapter;
    List<String> list_data = new ArrayList<>();
    @Bind(R.id.ll_pp)
    RelativeLayout llPp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_stores);
        // Binding has to follow setContentView so that the views exist, and it has to come before
        // initView, which uses rlvStores.
        ButterKnife.bind(this);
        initView();
        getData(false);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Static flag read from PublishStore_A; when it is 1, the list is rebuilt from scratch:
        // pager is reset, old rows are cleared and the spinner is shown before the page 1 request.
        if (PublishStore_A.isguan == 1) {
            pager = 1;
            mAdapter.clear();
            rlvStores.showSwipeRefresh();
            getData(false);
        }
    }

    private void initView() {
        changeTitle("我的发现");
        mAdapter = new MyStoresAdapter(MyStores_A.this);
        rlvStores.setLayoutManager(new LinearLayoutManager(MyStores_A.this));
        rlvStores.setSwipeRefreshColors(getResources().getColor(R.color.main));
        rlvStores.setAdapter(mAdapter);
        rlvStores.showSwipeRefresh();
        rlvStores.setRefreshAction(new Action() {
            @Override
            public void onAction() {
                pager = 1;
                getData(false);
            }
        });
        rlvStores.setLoadMoreAction(new Action() {
            @Override
            public void onAction() {
                // Example: with page_count 3, after pages 1–3 have loaded `pager` is 4, so 4 > 3
                // shows the no-more footer; at `pager` 3 it would fetch page 3 instead.
                if (pager > hongXianM.getData().getPaginate().getPage_count()) {
                    mAdapter.showNoMore();
                } else {
                    getData(false);
                }
            }
        });
    }

    /**
     * Posts the page number and the uid stored in preferences under "id", together with the signed
     * headers, then hands the parsed StoresM to doWork.
     */
    private void getData(final boolean isload) {
        mRequest = NoHttp.createStringRequest(HttpIp.myPubList, Const.POST);
        mRequest.add("page", pager);
        mRequest.add("uid", PreferencesUtils.getString(baseContext, "id"));

        String Nonc = Nonce.getNonce();
        String Timestamp = Nonce.gettimes();
        mRequest.addHeader("XX-Nonce", Nonc + "");
        mRequest.addHeader("XX-Timestamp", Timestamp + "");
        // The signature is the MD5 of timestamp, then nonce, then app token in that order; the
        // nonce and timestamp are sent alongside it as separate headers.
        mRequest.addHeader("XX-Signature", MD5Utils.md5Password(Timestamp + Nonc+ Params.app_token));

        CallServer.getRequestInstance().add(baseContext, 1, mRequest, new CustomHttpListener(baseContext, true, StoresM.class) {
            @Override
            public void doWork(Object data, boolean isOne) {
                try {
                    hongXianM = (StoresM) data;

                    // Page 1 means a fresh load, so earlier rows are removed before the new ones
                    // are added.
                    if (pager == 1) {
                        mAdapter.clear();
                    }

                    mAdapter.addAll(hongXianM.getData().getList());
                    // The increment only runs if the cast and addAll succeed; an exception skips
                    // it, so the next load asks for the same page again.
                    pager++;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFinally(JSONObject obj, String code,boolean isNetSucceed) {
                super.onFinally(obj, code,isNetSucceed);
                if (rlvStores != null) {
                    rlvStores.dismissSwipeRefresh();
                }

                // Decided from the adapter's contents after the request, so a first page with an
                // empty list shows the empty view, while a failed later page keeps the rows
                // already loaded.
                if (mAdapter.getData().size() == 0) {
                    llScwu.setVisibility(View.VISIBLE);
                } else {
                    llScwu.setVisibility(View.GONE);
                }
            }
        },false,false);
    }

}
