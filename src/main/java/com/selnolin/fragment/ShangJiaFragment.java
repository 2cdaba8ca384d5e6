/*
 * Shows a paged, pull-to-refresh list of merchants for one category id and location, loaded from
 * HttpIp.merchants. onViewCreated resets paging, calls init to wire the adapter and the refresh
 * and load-more actions, then fetches page 1 through getdata. Each response is stored in luXianM
 * and appended to the adapter, and pager then advances, so pager names the next page to request.
 * Load-more compares pager with the page count from the last response. onDestroyView unbinds the
 * views, and the response callback checks for null views before touching them.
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

import com.selnolin.Adapter.ShangJiaAdapter;
import com.selnolin.hezhiyuanfang.R;
import com.selnolin.model.LuXianM;
import com.selnolin.nohttp.CallServer;
import com.selnolin.nohttp.CustomHttpListenermoney;
import com.selnolin.recycle.Action;
import com.selnolin.recycle.RefreshRecyclerView;
import com.selnolin.share.Const;
import com.selnolin.share.Datas;
import com.selnolin.share.HttpIp;
import com.selnolin.share.Params;
import com.selnolin.utils.MD5Utils;
import com.selnolin.utils.Nonce;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.rest.Request;

import org.json.JSONObject;

public class ShangJiaFragment extends Fragment {

    @Bind(R.id.dingdan_recycle)
    RefreshRecyclerView mRecyclerView;
    @Bind(R.id.ll_scwu)
    LinearLayout llScwu;

    /**
     * Holds the most recent request; each getdata call replaces it.
     */
    private Request<String> mRequest;
    /**
     * Last parsed response; load-more reads its page count, so it has a value only after the first
     * successful response.
     */
    private LuXianM luXianM;
    /**
     * Next page number to request, starting at 1; onViewCreated and pull-to-refresh reset it to 1.
     */
    private int pager = 1;

    public ShangJiaAdapter shoucangshangjiaadapter;
    private String id;
    private Double lat, lng;

    public ShangJiaFragment() {
        // Required empty public constructor
    }

    /**
     * The framework re-creates fragments through the empty constructor, so id, lat and lng are
     * kept in the saved state and read back in onCreate.
     */
    @SuppressLint("ValidFragment")
    public ShangJiaFragment(String id, Double lat, Double lng) {
        this.id = id;
        this.lat = lat;
        this.lng = lng;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            id = savedInstanceState.getString("cat_id");
            lat = (Double) savedInstanceState.getSerializable("lat");
            lng = (Double) savedInstanceState.getSerializable("lng");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("cat_id", id);
        outState.putSerializable("lat", lat);
        outState.putSerializable("lng", lng);
    }

    /**
     * Ties the root view's visibility to menu visibility; before onCreateView has returned there
     * is no view, so only the superclass state changes.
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

        // Resetting pager here means a recreated view starts again from page 1 instead of
        // continuing from the old count.
        pager = 1;
        Datas.SCSTATUS = 1;
        // init must run before getdata, since the response callback writes into the adapter that
        // init creates.
        init();

        getdata(false);
    }

    /**
     * Builds a signed POST for the current page. The timestamp and nonce go out as headers, and
     * the signature header is MD5Utils.md5Password applied to timestamp + nonce +
     * Params.app_token, in that order. isFrist is passed on unchanged to CallServer.
     */
    private void getdata(boolean isFrist) {
        mRequest = NoHttp.createStringRequest(HttpIp.merchants, Const.POST);
        mRequest.add("page", pager);
        mRequest.add("lng", lng.doubleValue());
        mRequest.add("lat", lat.doubleValue());
        mRequest.add("cat_id", id);
        String Nonc = Nonce.getNonce();
        String Timestamp = Nonce.gettimes();
        mRequest.addHeader("XX-Nonce", Nonc);
        mRequest.addHeader("XX-Timestamp", Timestamp);
        mRequest.addHeader("XX-Signature", MD5Utils.md5Password(Timestamp + Nonc + Params.app_token));
        CallServer.getRequestInstance().add(getActivity(), 1, mRequest, new CustomHttpListenermoney<LuXianM>(getActivity(), true, LuXianM.class) {

            @Override
            public void doWork(LuXianM luXianM1, boolean isOne) {
                try {
                    luXianM = luXianM1;
                    // On page 1 the old items are cleared first, so a refresh replaces the list
                    // instead of appending duplicates.
                    if (pager == 1) {
                        shoucangshangjiaadapter.clear();
                    }
                    shoucangshangjiaadapter.addAll(luXianM.getData().getList());
                    // pager advances only if addAll returned normally; if anything above throws,
                    // the same page is requested next time. Example: after page 1 loads, pager is
                    // 2.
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

                // llScwu is null once ButterKnife.unbind has run, so the empty-state update is
                // skipped for a destroyed view.
                if (llScwu == null) {
                    return;
                }
                // llScwu appears only when the adapter holds no items at all, counting items from
                // earlier pages.
                if (shoucangshangjiaadapter.getData().size() == 0) {
                    llScwu.setVisibility(View.VISIBLE);
                } else {
                    llScwu.setVisibility(View.GONE);
                }
            }

        }, false, isFrist);
    }


    private void init() {
        shoucangshangjiaadapter = new ShangJiaAdapter(getActivity());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setSwipeRefreshColors(getResources().getColor(R.color.main));
        mRecyclerView.setAdapter(shoucangshangjiaadapter);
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
                try {
                    // Example: with page_count 3, pager is 4 after the third page, so 4 > 3 shows
                    // the no-more footer instead of sending a request. The catch also covers
                    // luXianM still being null if load-more fires before any response.
                    if (pager > luXianM.getData().getPaginate().getPage_count()) {
                        shoucangshangjiaadapter.showNoMore();
                    } else {
                        getdata(false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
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
