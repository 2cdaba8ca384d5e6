/*
 * Loads a paged list for one type from the HttpIp.activityOrder address into a refreshable
 * recycler view. onViewCreated builds the adapter and wires the refresh and load-more actions.
 * onResume, which runs later, empties the list and requests page 1 again. getdata is the only path
 * to the server; its reply handler appends rows, advances the shared pager counter and updates the
 * empty-state layout.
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
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selnolin.Adapter.HuoDongDingDanAdapter;
import com.selnolin.hezhiyuanfang.R;
import com.selnolin.model.LuXianM;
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

public class HuoDongFragment extends Fragment {
    @Bind(R.id.dingdan_recycle)
    RefreshRecyclerView mRecyclerView;
    @Bind(R.id.ll_scwu)
    LinearLayout llScwu;

    HuoDongDingDanAdapter mAdapter;

    private LuXianM luXianM;
    private Request<String> mRequest;
    /**
     * Next page to request: reset to 1 by resume and pull-to-refresh, and incremented only after a
     * reply's rows are added.
     */
    private int pager = 1;
    /**
     * Sent as the type field of each request.
     */
    private String type;

    public HuoDongFragment() {
    }

    /**
     * If the fragment is re-created through the no-argument constructor, type is read back from
     * the saved state in onCreate.
     */
    @SuppressLint("ValidFragment")
    public HuoDongFragment(String type) {
        this.type = type;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            type = savedInstanceState.getString("type");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("type", type);
    }

    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
        // Hides the root view when the menu is marked invisible, so only the visible page shows;
        // it does nothing before the view exists.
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
        pager = 1;
        // Clearing here, and not only in doWork, empties the list on screen at once instead of
        // showing stale rows until the reply arrives.
        mAdapter.clear();
        mAdapter.notifyDataSetChanged();
        getdata(false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // init must run here so that mAdapter exists before onResume uses it.
        init();


    }


    private void getdata(boolean b) {
        mRequest = NoHttp.createStringRequest(HttpIp.activityOrder, Const.POST);
        mRequest.add("uid", PreferencesUtils.getString(getActivity(), "id"));
        mRequest.add("page", pager);
        mRequest.add("type", type);
        String Nonc = Nonce.getNonce();
        String Timestamp = Nonce.gettimes();
        mRequest.addHeader("XX-Nonce", Nonc);
        mRequest.addHeader("XX-Timestamp", Timestamp);
        // The signature is MD5Utils.md5Password of timestamp + nonce + Params.app_token, in that
        // order, using the same strings sent in the two headers before it.
        mRequest.addHeader("XX-Signature", MD5Utils.md5Password(Timestamp + Nonc + Params.app_token));


        CallServer.getRequestInstance().add(getActivity(), 1, mRequest, new CustomHttpListenermoney(getActivity(), true, LuXianM.class) {

            @Override
            public void doWork(Object o, boolean isFrom) {
                try {
                    luXianM = (LuXianM) o;
                    // A first-page reply replaces the rows, and later pages are appended after
                    // them.
                    if (pager == 1) {
                        mAdapter.clear();
                    }
                    mAdapter.addAll(luXianM.getData().getList());

                    // Skipped when the cast or the list read throws, so a failed page is asked for
                    // again on the next load-more.
                    pager++;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }


            @Override
            public void onFinally(JSONObject js, String returncode, boolean isFrom) {
                super.onFinally(js, returncode, isFrom);
                // The reply can arrive after onDestroyView has nulled the bound views, hence these
                // checks.
                if (mRecyclerView != null) {
                    mRecyclerView.dismissSwipeRefresh();
                }
                if (llScwu == null) {
                    return;
                }
                if (mAdapter.getData().size() == 0) {
                    llScwu.setVisibility(View.VISIBLE);
                } else {
                    llScwu.setVisibility(View.GONE);
                }
            }

        }, false, b);
    }

    private void init() {
        mAdapter = new HuoDongDingDanAdapter(getActivity());

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setSwipeRefreshColors(getResources().getColor(R.color.main));
        mRecyclerView.setAdapter(mAdapter);
        // Shows the refresh spinner until the first reply's onFinally dismisses it.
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
                // Example: with page_count 2, pages 1 and 2 leave pager at 3, so the next
                // load-more shows the no-more footer instead of sending a request.
                if (pager > luXianM.getData().getPaginate().getPage_count()) {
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
        // Nulls the bound view fields, so pending replies then skip the view updates in onFinally.
        ButterKnife.unbind(this);
    }
}
