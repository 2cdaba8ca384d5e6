/*
 * Shows the current user's orders with one order_status as a paged, pull-to-refresh list backed by
 * DingDanAdapter. init runs from onViewCreated; it sets the empty-state image and text and wires
 * refresh and load-more. The first load is sent from onResume, which resets to page 1 and empties
 * the list every time the fragment resumes. getdata posts a signed request with page, order_status
 * and uid. Its response replaces the rows (page 1) or extends them and advances pager, and
 * onFinally ends the spinner and toggles the empty state.
 */
package com.selnolin.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selnolin.Adapter.DingDanAdapter;
import com.selnolin.hezhiyuanfang.R;
import com.selnolin.model.DingDanM;
import com.selnolin.nohttp.CallServer;
import com.selnolin.nohttp.CustomHttpListenermoney;
import com.selnolin.recycle.Action;
import com.selnolin.recycle.RefreshRecyclerView;
import com.selnolin.share.Const;
import com.selnolin.share.HttpIp;
import com.selnolin.share.Params;
import com.selnolin.utils.MD5Utils;
import com.selnolin.utils.Nonce;
import com.selnolin.utils.PreferencesUtils;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.rest.Request;

import org.json.JSONObject;

public class DingDanFragment extends Fragment {
    @Bind(R.id.dingdan_recycle)
    RefreshRecyclerView mRecyclerView;
    /**
     * Created in init. onResume uses it, which works because onViewCreated runs before onResume in
     * the fragment lifecycle.
     */
    DingDanAdapter mAdapter;
    @Bind(R.id.ll_scwu)
    LinearLayout llScwu;
    @Bind(R.id.img_sc)
    ImageView imgSc;
    @Bind(R.id.tv_sc)
    TextView tvSc;
    DingDanM dingDanM;
    private Request<String> mRequest;
    /**
     * The next page to request. It advances only after a parsed response, so a failed load retries
     * the same page.
     */
    private int pager = 1;
    /**
     * Sent as the order_status request parameter, and kept across re-creation through
     * onSaveInstanceState and onCreate.
     */
    private String order_status;

    /**
     * The no-arg constructor is what the system uses to re-create the fragment; order_status is
     * then read back from the saved state in onCreate.
     */
    public DingDanFragment() {

    }

    /**
     * Lint is suppressed because the system re-creates the fragment without this argument; it is
     * kept in the saved state instead.
     */
    @SuppressLint("ValidFragment")
    public DingDanFragment(String order_status) {
        this.order_status = order_status;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // The key must match the one written in onSaveInstanceState.
            order_status = savedInstanceState.getString("order_status");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("order_status", order_status);
    }

    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
        // Hides the view while the fragment is not the visible page. Before onCreateView there is
        // no view to change.
        if (this.getView() != null)
            this.getView().setVisibility(menuVisible ? View.VISIBLE : View.GONE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dingdan, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        pager = 1;
        // Emptying the adapter at once means stale rows are not shown while the new page-1 request
        // is running.
        mAdapter.clear();
        mAdapter.notifyDataSetChanged();
        getdata(false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
        // Nothing is loaded here; the first request is sent from onResume, which always follows.
        pager = 1;

    }

    private void getdata(boolean isRefresh) {
        mRequest = NoHttp.createStringRequest(HttpIp.myOrders, Const.POST);
        mRequest.add("page", pager);
        mRequest.add("order_status", order_status);
        mRequest.add("uid", PreferencesUtils.getString(getActivity(), "id"));

        String Nonc = Nonce.getNonce();
        String Timestamp = Nonce.gettimes();
        mRequest.addHeader("XX-Nonce", Nonc);
        mRequest.addHeader("XX-Timestamp", Timestamp);
        // The signature is the MD5 of timestamp, nonce and app token joined in that order, and the
        // nonce and timestamp also go in their own headers.
        mRequest.addHeader("XX-Signature", MD5Utils.md5Password(Timestamp + Nonc + Params.app_token));

        // doWork receives the parsed object and casts it to DingDanM, the class passed here.
        CallServer.getRequestInstance().add(getActivity(), 1, mRequest, new CustomHttpListenermoney(getActivity(), true, DingDanM.class) {
            @Override
            public void doWork(Object data, boolean isOne) {
                try {
                    dingDanM = (DingDanM) data;
                    // This clear serves pull-to-refresh, which resets pager without emptying the
                    // adapter; after onResume the list is already empty.
                    if (pager == 1) {
                        mAdapter.clear();
                    }
                    mAdapter.addAll(dingDanM.getData().getList());
                    pager++;
                } catch (Exception e) {
                    // A response without the expected data is only logged here, so pager does not
                    // advance.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFinally(JSONObject obj, String code, boolean isNetSucceed) {
                super.onFinally(obj, code, isNetSucceed);
                if (mRecyclerView != null) {
                    mRecyclerView.dismissSwipeRefresh();
                }
                // After onDestroyView the bound views are null, so a late response stops here.
                if (llScwu == null) {
                    return;
                }
                // The empty-state layout shows only when no rows are left after this response.
                if (mAdapter.getData().size() == 0) {
                    llScwu.setVisibility(View.VISIBLE);
                } else {
                    llScwu.setVisibility(View.GONE);
                }

            }
        }, false, isRefresh);
    }

    private void init() {
        // fragment_dingdan is also used by BanYouFragment, so its empty-state image and text are
        // switched here to the order message.
        imgSc.setImageResource(R.drawable.order_none_icon);
        tvSc.setText("您还没有订单信息哦！");

        mAdapter = new DingDanAdapter(getActivity());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setSwipeRefreshColors(getResources().getColor(R.color.main));
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.showSwipeRefresh();

        mRecyclerView.setRefreshAction(new Action() {
            @Override
            public void onAction() {
                // Refresh only resets the page; the old rows stay until the page-1 response clears
                // them.
                pager = 1;

                getdata(false);
            }
        });
        mRecyclerView.setLoadMoreAction(new Action() {
            @Override
            public void onAction() {
                // With a page count of 2 and pager at 3, the footer shows no more instead of
                // sending a request.
                if (pager > dingDanM.getData().getPaginate().getPage_count()) {
                    mAdapter.showNoMore();
                } else {
                    getdata(false);
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

}
