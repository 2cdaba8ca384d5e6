/*
 * Shows a two-column, pull-to-refresh grid of goods, fetched page by page from a signed POST
 * request. Three sort bars change the order code and reload from page one. onCreate binds the
 * views, init wires the adapter and the refresh and load-more actions, and getdata sends the
 * request. The getdata callback appends results, advances pager and toggles the empty-state view.
 * The fields pager, paixu and luXianM are shared by these paths: pager and paixu shape each
 * request, and luXianM supplies the page count that stops load-more.
 */
package com.selnolin.hezhiyuanfang;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selnolin.Adapter.ShangPinAdapter;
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

public class ShangPinListActivity extends BaseActivity {
    @Bind(R.id.tv_zonghe)
    TextView tvZonghe;
    @Bind(R.id.tv_jiage)
    TextView tvJiage;
    @Bind(R.id.tv_xiaoliang)
    TextView tvXiaoliang;
    @Bind(R.id.shangpin_recycle)
    RefreshRecyclerView mRecyclerView;
    @Bind(R.id.ll_scwu)
    LinearLayout llScwu;
    @Bind(R.id.tv_number)
    TextView tvNumber;
    @Bind(R.id.ll_zonghepaixu)
    LinearLayout llZonghepaixu;
    @Bind(R.id.ll_jiagepaixu)
    LinearLayout llJiagepaixu;
    @Bind(R.id.ll_xiaoliangpaixu)
    LinearLayout llXiaoliangpaixu;

    ShangPinAdapter mAdapter;
    /**
     * Next page to request. It starts at 1, is reset to 1 by refresh and by each sort tap, and is
     * increased only after a response is parsed.
     */
    private int pager = 1;
    /**
     * Order code sent as "order": 1 for the composite bar, 2 or 3 for the price bar, and 4 for the
     * sales bar.
     */
    int paixu = 1;
    /**
     * Last parsed response. Load-more reads its page count to decide whether to fetch again.
     */
    LuXianM luXianM;
    Drawable nav_up = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shang_pin_list);
        // Binding has to come before init, because init calls methods on mRecyclerView.
        ButterKnife.bind(this);
        init();
        getdata(true);
    }

    /**
     * Each request carries the current pager and paixu, so callers set those first. uid is sent
     * only when the stored login flag is 1. cat_id and goods_name are sent only when the intent
     * extras "id" and "key" are non-empty, so the same screen serves category browsing and name
     * search.
     */
    private void getdata(final boolean isAll) {
        mRequest = NoHttp.createStringRequest(HttpIp.goodsList, Const.POST);
        mRequest.add("page", pager);
        mRequest.add("order", paixu);
        if (PreferencesUtils.getInt(ShangPinListActivity.this, "login") == 1) {
            mRequest.add("uid", PreferencesUtils.getString(ShangPinListActivity.this, "id"));
        }
        if (!TextUtils.isEmpty(getIntent().getStringExtra("id"))) {
            mRequest.add("cat_id", getIntent().getStringExtra("id"));
        }
        if (!TextUtils.isEmpty(getIntent().getStringExtra("key"))) {
            mRequest.add("goods_name", getIntent().getStringExtra("key"));
        }
        String Nonc = Nonce.getNonce();
        String Timestamp = Nonce.gettimes();
        mRequest.addHeader("XX-Nonce", Nonc);
        mRequest.addHeader("XX-Timestamp", Timestamp);
        // The signature is the MD5 of timestamp, nonce and app token concatenated in that order,
        // so a new nonce and timestamp give a new signature on every request.
        mRequest.addHeader("XX-Signature", MD5Utils.md5Password(Timestamp + Nonc + Params.app_token));
        CallServer.getRequestInstance().add(ShangPinListActivity.this, 1, mRequest, new CustomHttpListener<LuXianM>(ShangPinListActivity.this, true, LuXianM.class) {
            @Override
            public void doWork(LuXianM luXianM2, boolean isOk) {
                try {
                    luXianM = luXianM2;
                    // Page 1 replaces what is shown and later pages append. This is why a refresh
                    // that only resets pager still drops the old rows here.
                    if (pager == 1) {
                        mAdapter.clear();
                    }
                    mAdapter.addAll(luXianM.getData().getList());
                    // If getData() returns null, the line above throws and is caught before
                    // reaching here. pager then stays on the same page, and the next load-more
                    // asks for it again.
                    pager++;

                    // The count is compared as a string, and the badge shows the server's value
                    // for anything other than "0".
                    if(!"0".equals(luXianM.getData().getCart_count())){
                        tvNumber.setVisibility(View.VISIBLE);
                        tvNumber.setText(luXianM.getData().getCart_count());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFinally(JSONObject jo, String resultCode, boolean isSuccess) {
                super.onFinally(jo, resultCode, isSuccess);
                // Receives isSuccess, so it handles both outcomes: it stops the refresh spinner
                // and shows the empty view only when the adapter holds no rows.
                if (mRecyclerView != null) {
                    mRecyclerView.dismissSwipeRefresh();
                }
                if (mAdapter.getData().size() == 0) {
                    llScwu.setVisibility(View.VISIBLE);
                } else {
                    llScwu.setVisibility(View.GONE);
                }
            }
        }, false, isAll);
    }

    private void init() {
        // The adapter must exist before the refresh and load-more actions run, because both use
        // it.
        mAdapter = new ShangPinAdapter(this);

        //define recyclerview settion
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        //define refresh listener
        mRecyclerView.setSwipeRefreshColors(getResources().getColor(R.color.main));
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.showSwipeRefresh();
        mRecyclerView.setRefreshAction(new Action() {
            @Override
            public void onAction() {
                // Resetting pager without clearing the adapter keeps the old rows on screen until
                // doWork replaces them with page 1.
                pager = 1;
                getdata(false);
            }
        });
        mRecyclerView.setLoadMoreAction(new Action() {
            @Override
            public void onAction() {
                // pager is one past the last loaded page. With a page count of 3, pager is 4 after
                // page 3 loads, so 4 > 3 and load-more shows the no-more footer instead of
                // fetching.
                if (pager > luXianM.getData().getPaginate().getPage_count()) {
                    mAdapter.showNoMore();
                } else {
                    getdata(false);
                }
            }
        });
    }

    @Override
    @OnClick({R.id.img_zuo, R.id.rl_shopcar, R.id.ll_zonghepaixu, R.id.ll_jiagepaixu, R.id.ll_xiaoliangpaixu, R.id.ll_ss})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_ss:
                StartActivity(ShangPinSSActivity.class);
                break;
            case R.id.img_zuo:
                finish();
                break;
            case R.id.ll_zonghepaixu:
                paixu = 1;
                // setCompoundDrawables draws using the drawable's own bounds, so each icon gets
                // bounds from its minimum size before it is attached.
                nav_up = getResources().getDrawable(R.drawable.price01_icon);
                nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
                tvJiage.setCompoundDrawables(null, null, nav_up, null);
                tvZonghe.setTextColor(getResources().getColor(R.color.main));
                tvJiage.setTextColor(getResources().getColor(R.color.black));
                tvXiaoliang.setTextColor(getResources().getColor(R.color.black));
                // The selected bar gets rb_xuanzhg and the other two get rb_xuanzhong2. Each sort
                // case sets all three, so no earlier highlight is left behind.
                llZonghepaixu.setBackgroundResource(R.drawable.rb_xuanzhg);
                llJiagepaixu.setBackgroundResource(R.drawable.rb_xuanzhong2);
                llXiaoliangpaixu.setBackgroundResource(R.drawable.rb_xuanzhong2);
                pager = 1;
                // Clearing before the request empties the grid at once instead of waiting for page
                // 1 to arrive.
                mAdapter.clear();
                getdata(false);
                break;
            case R.id.ll_jiagepaixu:
                // Any order other than 2 is first forced to 3, so the switch below turns it into
                // 2, and later taps alternate. For example, from paixu 1 it is set to 3, and case
                // 3 gives 2 with price02_icon. On the next tap 2 stays, and case 2 gives 3 with
                // price03_icon.
                if (paixu != 2) {
                    paixu = 3;
                }
                switch (paixu) {
                    case 3:
                        paixu = 2;
                        nav_up = getResources().getDrawable(R.drawable.price02_icon);
                        nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
                        break;
                    case 2:
                        paixu = 3;
                        nav_up = getResources().getDrawable(R.drawable.price03_icon);
                        nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
                        break;
                }
                tvJiage.setCompoundDrawables(null, null, nav_up, null);
                tvZonghe.setTextColor(getResources().getColor(R.color.black));
                tvJiage.setTextColor(getResources().getColor(R.color.main));
                tvXiaoliang.setTextColor(getResources().getColor(R.color.black));
                llZonghepaixu.setBackgroundResource(R.drawable.rb_xuanzhong2);
                llJiagepaixu.setBackgroundResource(R.drawable.rb_xuanzhg);
                llXiaoliangpaixu.setBackgroundResource(R.drawable.rb_xuanzhong2);
                pager = 1;
                mAdapter.clear();
                getdata(false);
                break;
            case R.id.ll_xiaoliangpaixu:
                paixu = 4;
                nav_up = getResources().getDrawable(R.drawable.price01_icon);
                nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
                tvJiage.setCompoundDrawables(null, null, nav_up, null);
                tvZonghe.setTextColor(getResources().getColor(R.color.black));
                tvJiage.setTextColor(getResources().getColor(R.color.black));
                tvXiaoliang.setTextColor(getResources().getColor(R.color.main));
                llZonghepaixu.setBackgroundResource(R.drawable.rb_xuanzhong2);
                llJiagepaixu.setBackgroundResource(R.drawable.rb_xuanzhong2);
                llXiaoliangpaixu.setBackgroundResource(R.drawable.rb_xuanzhg);
                pager = 1;
                mAdapter.clear();
                getdata(false);
                break;
            case R.id.rl_shopcar:
                // Opens the login screen unless the stored login flag is exactly 1; otherwise it
                // opens the cart.
                if (PreferencesUtils.getInt(baseContext, "login") != 1) {
                    StartActivity(LoginActivity.class);
                } else {
                    StartActivity(GouWuCheActivity.class);
                }
                break;
        }
    }
}
