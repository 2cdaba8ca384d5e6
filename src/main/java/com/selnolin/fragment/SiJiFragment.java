/*
 * Shows a paged, pull-to-refresh list of collected entries taken from the chauffeur part of the
 * HttpIp.myCollect response. The request carries type 1 and the stored user id, and ZuCheAdapter
 * displays the results. init sets up the adapter and both actions, and getdata sends a signed
 * request for page pager. Each successful response refills or extends the adapter and advances
 * pager, while luXianM keeps the latest response so load-more can compare pager with its page
 * count.
 */
package com.selnolin.fragment;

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

import com.selnolin.Adapter.ZuCheAdapter;
import com.selnolin.hezhiyuanfang.R;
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
import com.yolanda.nohttp.rest.Request;

import org.json.JSONObject;

public class SiJiFragment extends Fragment {

    @Bind(R.id.dingdan_recycle)
    RefreshRecyclerView mRecyclerView;
    @Bind(R.id.ll_scwu)
    LinearLayout llScwu;

    private Request<String> mRequest;
    private LuXianM luXianM;
    private int pager = 1;

    /**
     * Static: shared by all instances and replaced whenever init runs.
     */
    public static ZuCheAdapter shoucangsiji;

    /**
     * Root view visibility follows menu visibility; nothing changes until the view exists.
     */
    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
        if (this.getView() != null) {
            this.getView().setVisibility(menuVisible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_dingdan, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        init();
        // pager is reset after init, so a recreated view asks for page 1 first.
        pager = 1;
        getdata(false);
    }

    /**
     * Headers carry the nonce, the timestamp, and a signature computed by MD5Utils.md5Password
     * over timestamp + nonce + Params.app_token.
     */
    private void getdata(boolean isFrist) {
        mRequest = NoHttp.createStringRequest(HttpIp.myCollect, Const.POST);
        mRequest.add("uid", PreferencesUtils.getString(getActivity(), "id"));
        mRequest.add("page", pager);
        mRequest.add("type", 1);

        String Nonc = Nonce.getNonce();
        String Timestamp = Nonce.gettimes();
        mRequest.addHeader("XX-Nonce", Nonc);
        mRequest.addHeader("XX-Timestamp", Timestamp);
        mRequest.addHeader("XX-Signature", MD5Utils.md5Password(Timestamp + Nonc + Params.app_token));
        CallServer.getRequestInstance().add(getActivity(), 1, mRequest, new CustomHttpListener<LuXianM>(getActivity(), true, LuXianM.class) {

            @Override
            public void doWork(LuXianM luXianM1, boolean isOne) {
                try {
                    luXianM = luXianM1;
                    // Page 1 clears the adapter first, so refresh replaces the list instead of
                    // appending to it.
                    if (pager == 1) {
                        shoucangsiji.clear();
                    }
                    shoucangsiji.addAll(luXianM.getData().getChauffeur());
                    // pager grows only after addAll succeeds, for example from 1 to 2 after the
                    // first page; on an exception the same page is requested again.
                    pager++;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFinally(JSONObject objStr, String state, boolean isNetSucceed) {
                super.onFinally(objStr, state, isNetSucceed);

                if (mRecyclerView != null) {
                    mRecyclerView.dismissSwipeRefresh();
                }

                // Fields are null after ButterKnife.unbind, so the callback stops here for a
                // destroyed view.
                if (llScwu == null) {
                    return;
                }
                // The empty-state layout shows only when the adapter holds no items across all
                // loaded pages.
                if (shoucangsiji.getData().size() == 0) {
                    llScwu.setVisibility(View.VISIBLE);
                } else {
                    llScwu.setVisibility(View.GONE);
                }
            }

        }, false, isFrist);
    }

    private void init() {
        shoucangsiji = new ZuCheAdapter(getActivity());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setSwipeRefreshColors(getResources().getColor(R.color.main));
        mRecyclerView.setAdapter(shoucangsiji);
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
                // Example: with page_count 3, pager is 4 after three pages, so the no-more footer
                // is shown. luXianM must already hold a response here.
                if (pager > luXianM.getData().getPaginate().getPage_count()) {
                    shoucangsiji.showNoMore();
                } else {
                    getdata(false);
                }
            }
        });
    }

    /**
     * Unbinding nulls the view fields, which the pending callbacks test before they use them.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
