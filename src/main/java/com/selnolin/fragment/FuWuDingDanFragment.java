/*
 * Shows one paged list for a given order status in a refreshable recycler view. onCreateView binds
 * the views, then onViewCreated builds the adapter and wires the refresh and load-more actions.
 * onResume then reloads from page 1, so the adapter always exists before the first request. Every
 * fetch goes through getdata, which sends the current page and appends the reply; the shared pager
 * field holds the next page to ask for.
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

import com.selnolin.Adapter.FuWuDingDanAdapter;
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

public class FuWuDingDanFragment extends Fragment {
    @Bind(R.id.img_sc)
    ImageView imgSc;
    @Bind(R.id.tv_sc)
    TextView tvSc;
    @Bind(R.id.dingdan_recycle)
    RefreshRecyclerView mRecyclerView;
    @Bind(R.id.ll_scwu)
    LinearLayout llScwu;

    private DingDanM dingDanM;
    private Request<String> mRequest;

    /**
     * Next page to request: starts at 1, is reset to 1 by resume and pull-to-refresh, and is
     * incremented only after a reply's rows have been added.
     */
    private int pager = 1;

    FuWuDingDanAdapter mAdapter;

    /**
     * Sent as the type field of every request; it stays null when the fragment is built through
     * the no-argument constructor or instantiation() and no saved state exists.
     */
    private String order_status;

    public FuWuDingDanFragment() {
    }

    /**
     * The system re-creates the fragment through the no-argument constructor, so order_status is
     * kept in the saved state and read back in onCreate.
     */
    @SuppressLint("ValidFragment")
    public FuWuDingDanFragment(String order_status) {
        this.order_status = order_status;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            order_status = savedInstanceState.getString("order_status");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("order_status", order_status);
    }

    public static FuWuDingDanFragment instantiation() {
        FuWuDingDanFragment fragment = new FuWuDingDanFragment();
        return fragment;
    }

    @Override
    public void setMenuVisibility(boolean menuVisible) {
        // Hides the whole root view while the fragment is told its menu is not visible and shows
        // it otherwise. Before a view exists, the call only updates the menu state.
        super.setMenuVisibility(menuVisible);
        if (this.getView() != null) {
            this.getView().setVisibility(menuVisible ? View.VISIBLE : View.GONE);
        }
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
        // Resume always starts over from page 1, and the reply replaces the list because doWork
        // clears the adapter when pager is 1.
        pager = 1;
        getdata(false);

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
        pager = 1;
    }

    private void getdata(boolean b) {
        mRequest = NoHttp.createStringRequest(HttpIp.fuwuorder, Const.POST);
        mRequest.add("page", pager);
        mRequest.add("type", order_status);
        mRequest.add("uid", PreferencesUtils.getString(getActivity(), "id"));
        String Nonc = Nonce.getNonce();
        String Timestamp = Nonce.gettimes();
        mRequest.addHeader("XX-Nonce", Nonc);
        mRequest.addHeader("XX-Timestamp", Timestamp);
        // The signature is MD5Utils.md5Password over the timestamp, then the nonce, then
        // Params.app_token, concatenated in that order, so the same strings must go into both the
        // headers and the hash.
        mRequest.addHeader("XX-Signature", MD5Utils.md5Password(Timestamp + Nonc + Params.app_token));


        CallServer.getRequestInstance().add(getActivity(), 1, mRequest, new CustomHttpListenermoney(getActivity(), true, DingDanM.class) {

            @Override
            public void doWork(Object o, boolean isFrom) {
                try {
                    // An exception from the cast or from reading the list skips pager++, so the
                    // same page is requested again on the next load-more.
                    dingDanM = (DingDanM) o;
                    if (pager == 1) {
                        mAdapter.clear();

                    }
                    mAdapter.addAll(dingDanM.getData().getList());

                    pager++;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }


            @Override
            public void onFinally(JSONObject js, String returncode, boolean isFrom) {
                super.onFinally(js, returncode, isFrom);
                // The views are checked for null because the reply can arrive after onDestroyView
                // has unbound them.
                if (mRecyclerView != null) {
                    mRecyclerView.dismissSwipeRefresh();
                }
                if (llScwu == null) {
                    return;
                }
                // Shows the empty-state layout only when the adapter holds no rows after this
                // reply.
                if (mAdapter.getData().size() == 0) {
                    llScwu.setVisibility(View.VISIBLE);
                } else {
                    llScwu.setVisibility(View.GONE);
                }
            }

        }, false, b);
    }

    private void init() {
        imgSc.setImageResource(R.drawable.order_none_icon);
        tvSc.setText("您还没有订单信息哦！");

        mAdapter = new FuWuDingDanAdapter(getActivity());

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setSwipeRefreshColors(getResources().getColor(R.color.main));
        mRecyclerView.setAdapter(mAdapter);
        // The spinner is shown up front and hidden again in onFinally when the first reply comes
        // back.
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
                // Stops once pager exceeds the page count of the last reply. With 3 pages, pager
                // reaches 4 after page 3 arrives, so showNoMore is called instead of another
                // request.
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
        // Sets the bound view fields back to null, which the null checks in onFinally rely on.
        ButterKnife.unbind(this);
    }
}
