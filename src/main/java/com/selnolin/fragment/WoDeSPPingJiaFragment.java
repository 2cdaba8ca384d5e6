/*
 * Loads a paged list from HttpIp.myPjs into a pull-to-refresh recycler view, using POST requests
 * signed with a nonce, a timestamp and a hash. The views are bound in onCreateView. onViewCreated
 * then sets up the adapter and the refresh and load-more actions, and onResume empties the list
 * and requests page one. pager is read when building the request, advanced in the response
 * callback and compared against the server's page count before loading more. If nothing is loaded,
 * the llScwu layout replaces the list.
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

import com.selnolin.Adapter.WoDeSPPingJiaAdapter;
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

public class WoDeSPPingJiaFragment extends Fragment {

    @Bind(R.id.dingdan_recycle)
    RefreshRecyclerView mRecyclerView;
    @Bind(R.id.ll_scwu)
    LinearLayout llScwu;
    public WoDeSPPingJiaAdapter mAdapter;
    DingDanM dingDanM;
    /**
     * The 1-based number of the next page to fetch. Only a parsed response increments it; refresh,
     * onResume and onViewCreated set it back to 1.
     */
    private int pager = 1;
    /**
     * Passed as the is_comment field; restored from the saved state when the system recreates the
     * fragment.
     */
    private String ids;
    private Request<String> mRequest;

    public WoDeSPPingJiaFragment() {
    }

    /**
     * A fragment recreated by the system goes through the no-arg constructor, so ids is kept in
     * the saved state and read back in onCreate.
     */
    @SuppressLint("ValidFragment")
    public WoDeSPPingJiaFragment(String ids) {
        this.ids = ids;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            ids = savedInstanceState.getString("ids");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("ids", ids);
    }

    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
        // With no view created yet, only the superclass menu flag is updated.
        if (getView() != null) {
            getView().setVisibility(menuVisible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dingdan, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
        // Even though this sets pager, onResume resets it to 1 again right before its own fetch.
        pager = 1;
    }

    @Override
    public void onResume() {
        super.onResume();
        pager = 1;
        // Emptying the adapter here makes every resume a full reload from page one.
        mAdapter.clear();
        getdata(false);
    }

    private void getdata(boolean isRefresh) {

        mRequest = NoHttp.createStringRequest(HttpIp.myPjs, Const.POST);
        // Sends the current page, the ids value, a fixed type of 1, and the user id stored in
        // preferences under "id".
        mRequest.add("page", pager);
        mRequest.add("is_comment", ids);
        mRequest.add("type", 1);
        mRequest.add("uid", PreferencesUtils.getString(getActivity(), "id"));

        String Nonc = Nonce.getNonce();
        String Timestamp = Nonce.gettimes();

        mRequest.addHeader("XX-Nonce", Nonc);
        mRequest.addHeader("XX-Timestamp", Timestamp);
        // The signature is computed over timestamp + nonce + Params.app_token in that order, using
        // the same strings that were sent in the two headers above.
        mRequest.addHeader("XX-Signature", MD5Utils.md5Password(Timestamp + Nonc + Params.app_token));

        CallServer.getRequestInstance().add(getActivity(), 1, mRequest, new CustomHttpListenermoney(getActivity(), true, DingDanM.class) {
            @Override
            public void doWork(Object req, boolean isOne) {
                try {
                    dingDanM = (DingDanM) req;
                    // A response for page one replaces the rows, and any later page appends.
                    // Example: after a refresh, pager is 1, so the old rows are dropped, the new
                    // list is added and pager becomes 2.
                    if (pager == 1)
                        mAdapter.clear();
                    mAdapter.addAll(dingDanM.getData().getList());
                    // An exception before this line leaves pager unchanged, so the same page is
                    // requested on the next load-more.
                    pager++;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFinally(JSONObject obj, String Code, boolean isNetSucceed) {
                super.onFinally(obj, Code, isNetSucceed);

                if (mRecyclerView != null)
                    mRecyclerView.dismissSwipeRefresh();
                // the view may already be unbound when the response arrives
                if (llScwu == null)
                    return;
                // Runs whether or not the request succeeded, showing the empty-state layout only
                // when the adapter holds no rows.
                if (mAdapter.getData().size() == 0)
                    llScwu.setVisibility(View.VISIBLE);
                else
                    llScwu.setVisibility(View.GONE);
            }
        }, false, isRefresh);
    }

    private void init() {
        mAdapter = new WoDeSPPingJiaAdapter(getActivity());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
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
                // pager is one past the last page loaded. Example: if page_count is 2, pager
                // reaches 3 after two pages, so load-more shows the no-more footer rather than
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
        // After this, mRecyclerView and llScwu are null, and a late response sees that and leaves
        // the UI alone.
        ButterKnife.unbind(this);
    }
}
