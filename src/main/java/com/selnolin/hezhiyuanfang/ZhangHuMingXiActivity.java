/*
 * Lists the user's account records page by page, with pull-to-refresh and load-more, filtered by a
 * record type picked from a popup under the title-bar button. onCreate binds the views, prepares
 * the recycler and adapter, adds a drop-down icon to the button and fetches page 1 with opt_type
 * "0". getdata posts uid, page and opt_type with signed headers; its callback clears on page 1,
 * appends the items and advances pager, then stops the spinner and toggles the empty-state layout.
 * doclick closes the popup and resets to page 1 with the chosen type, then fetches again.
 */
package com.selnolin.hezhiyuanfang;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selnolin.Adapter.MingXiAdapter;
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

public class ZhangHuMingXiActivity extends BaseActivity {

    @Bind(R.id.huodong_recycle)
    RefreshRecyclerView mRecyclerView;
    MingXiAdapter mAdapter;
    @Bind(R.id.ll_scwu)
    LinearLayout llScwu;
    @Bind(R.id.tv_title_right)
    TextView tvTitleRight;
    @Bind(R.id.viewx)
    View v_iewx;
    /**
     * Next page to request, kept one past the last page loaded.
     */
    private int pager = 1;
    /**
     * Filter sent with every request; doclick sets it to a value from "0" to "6".
     */
    private String opt_type = "0";
    private LuXianM luXianM;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zui_xin_huo_dong);
        ButterKnife.bind(this);
        changeTitle("明细");
        init();
        tvTitleRight.setText("筛选");
        // setCompoundDrawables draws nothing unless the drawable has bounds, so the icon is first
        // given its minimum width and height.
        nav_up = getResources().getDrawable(R.drawable.city_drop_icon);
        nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
        tvTitleRight.setCompoundDrawables(null, null, nav_up, null);
        tvTitleRight.setCompoundDrawablePadding(5);
        getdata(false);
    }

    private void getdata(boolean b) {

        mRequest = NoHttp.createStringRequest(HttpIp.accountList, Const.POST);
        mRequest.add("uid", PreferencesUtils.getString(this, "id"));
        // Page and opt_type are read when the request is built, so doclick sets both before
        // calling this.
        mRequest.add("page", pager);
        mRequest.add("opt_type", opt_type);
        String Nonc = Nonce.getNonce();
        String Timestamp = Nonce.gettimes();
        mRequest.addHeader("XX-Nonce", Nonc);
        mRequest.addHeader("XX-Timestamp", Timestamp);
        // The signature hashes timestamp, nonce and app token in that order, matching the two
        // headers above.
        mRequest.addHeader("XX-Signature", MD5Utils.md5Password(Timestamp + Nonc + Params.app_token));
        CallServer.getRequestInstance().add(baseContext, 1, mRequest, new CustomHttpListener<LuXianM>(baseContext, true, LuXianM.class) {
            @Override
            public void doWork(LuXianM data, boolean isLoadMore) {
                try {
                    luXianM = data;
                    // Page 1 replaces the rows; later pages append to them.
                    if (pager == 1) {
                        mAdapter.clear();
                    }
                    mAdapter.addAll(luXianM.getData().getList());
                    // This is skipped when reading the response throws, so the same page is
                    // requested again on the next load-more.
                    pager++;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFinally(JSONObject object, String result, boolean isSucceed) {
                super.onFinally(object, result, isSucceed);
                if (mRecyclerView != null) {
                    mRecyclerView.dismissSwipeRefresh();
                }

                // This is checked after success or failure, so a filter with no records shows the
                // empty-state layout.
                if (mAdapter.getData().size() == 0) {
                    llScwu.setVisibility(View.VISIBLE);
                } else {
                    llScwu.setVisibility(View.GONE);
                }
            }
        }, false, b);
    }

    private void init() {
        mAdapter = new MingXiAdapter(this);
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
                // Example: with page_count 2, loading pages 1 and 2 leaves pager at 3, so the
                // footer shows no more instead of fetching.
                if (pager > luXianM.getData().getPaginate().getPage_count()) {
                    mAdapter.showNoMore();
                } else {
                    getdata(false);
                }
            }
        });

    }

    private int[] location;

    @OnClick(R.id.tv_title_right)
    public void onClick() {
        // Each tap inflates a new popup and replaces mPopWin, so doclick dismisses the popup shown
        // most recently.
        LinearLayout llLayout = (LinearLayout) getLayoutInflater().inflate(R.layout.popu_xiaofei, null);
        mPopWin = new PopupWindow(llLayout, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopWin.setFocusable(true);
        mPopWin.setOutsideTouchable(true);
        // Gives the popup a background that draws nothing; on older platform versions, dismissal
        // by an outside touch depends on a background being set.
        mPopWin.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        mPopWin.update();

        mPopWin.showAsDropDown(tvTitleRight);
    }

    private PopupWindow mPopWin;
    private Drawable nav_up;

    /**
     * The tapped view's id picks the filter. For example, tv_tixian sets the button label and
     * opt_type "3", then page 1 is fetched. An id not listed keeps the previous opt_type but still
     * reloads.
     */
    public void doclick(View view) {
        mPopWin.dismiss();

        // Clearing here empties the list at once, before the filtered results arrive.
        mAdapter.clear();
        pager = 1;
        switch (view.getId()) {
            case R.id.tv_xiaofei:
                tvTitleRight.setText("消费");
                opt_type = "2";
                break;
            case R.id.tv_all:
                opt_type = "0";
                tvTitleRight.setText("全部");
                break;
            case R.id.tv_chongzhi:
                opt_type = "1";
                tvTitleRight.setText("充值");
                break;
            case R.id.tv_tixian:
                tvTitleRight.setText("提现");
                opt_type = "3";
                break;
            case R.id.tv_dingdanjiesuan:
                tvTitleRight.setText("订单结算");
                opt_type = "4";
                break;
            case R.id.tv_dingdantuikuan:
                tvTitleRight.setText("订单退款");
                opt_type = "5";
                break;
            case R.id.tv_tixiantuikuan:
                tvTitleRight.setText("提现退款");
                opt_type = "6";
                break;
        }
        getdata(false);
    }
}
