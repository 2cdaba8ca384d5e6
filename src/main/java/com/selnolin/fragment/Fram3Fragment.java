/*
 * Shows a paged, pull-to-refresh list of type 2 entries from HttpIp.Chauffeur_travel, using the
 * same layout as the rental list and setting its own title. pager, price, distance and
 * service_zone are shared request state: taps and list actions update them, and getdata sends them
 * in each signed POST. A successful response appends rows and advances pager, and load-more stops
 * once pager exceeds the server's page count. Sort buttons also reset service_zone to "0", while
 * the area popup sets it to the picked id.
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
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selnolin.Adapter.BanYouAdapter;
import com.selnolin.hezhiyuanfang.R;
import com.selnolin.model.LianDongCity;
import com.selnolin.model.ZuCheBanYouM;
import com.selnolin.nohttp.CallServer;
import com.selnolin.nohttp.CustomHttpListener;
import com.selnolin.recycle.Action;
import com.selnolin.recycle.RefreshRecyclerView;
import com.selnolin.share.Const;
import com.selnolin.share.Datas;
import com.selnolin.share.HttpIp;
import com.selnolin.share.Params;
import com.selnolin.utils.MD5Utils;
import com.selnolin.utils.Nonce;
import com.selnolin.utils.PopuAreaUtils;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.rest.Request;

import org.json.JSONObject;

public class Fram3Fragment extends Fragment {

    @Bind(R.id.ll_scwu)
    LinearLayout llScwu;
    @Bind(R.id.rb_fuwu)
    RadioButton rbFuwu;
    @Bind(R.id.rb_juli)
    RadioButton rbJuli;
    @Bind(R.id.xian)
    View vxian;
    @Bind(R.id.tv_woyaozuche)
    TextView tvWoyaozuche;
    @Bind(R.id.zuche_recycle)
    RefreshRecyclerView mRecyclerView;
    @Bind(io.rong.imkit.R.id.tv_title)
    TextView tvTitle;
    /**
     * Created in init; the response callbacks and click handlers all assume it exists.
     */
    BanYouAdapter mAdapter;

    private Request<String> mRequest;
    /**
     * Next page to fetch; it starts at 1, grows by one after each successful page and goes back to
     * 1 on refresh or filter change.
     */
    private int pager = 1;
    private String price = "0";
    private String service_zone = "0";
    private String distance = "1";
    /**
     * Holds the last parsed response, which load-more reads for the page count; it is null until a
     * page succeeds.
     */
    ZuCheBanYouM zuCheBanYouM;
    /**
     * Area list for the popup, filled asynchronously at view creation or on the first rb_fuwu tap.
     */
    public LianDongCity f3BYcity;

    public static Fram3Fragment instantiation() {
        Fram3Fragment fragment = new Fram3Fragment();
        return fragment;
    }

    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
        // Before onCreateView there is no view, so visibility is only applied once it exists.
        if (this.getView() != null)
            this.getView().setVisibility(menuVisible ? View.VISIBLE : View.GONE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // This layout must hold every id the binder requires, including tv_title, or binding
        // fails.
        View view = inflater.inflate(R.layout.fragment2, container, false);
        //绑定framgent和view
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This loads areas in the background; the result may still be null when rb_fuwu is tapped,
        // which that case handles.
        Nonce.getquyu(getActivity(), false, new Nonce.CityCallBack() {
            @Override
            public void doWorks(LianDongCity code) {
                f3BYcity = code;
            }
        });
        // init must come first, because clear and the response callbacks need the adapter that
        // init creates.
        init();
        mAdapter.clear();
        pager = 1;
        getdata(false);
    }

    private void getdata(boolean b) {
        mRequest = NoHttp.createStringRequest(HttpIp.Chauffeur_travel, Const.POST);
        mRequest.add("page", pager);
        mRequest.add("lng", Datas.LNG);
        mRequest.add("lat", Datas.LAT);
        // type 2 is what separates this list's request from the rental list's type 1 request to
        // the same endpoint.
        mRequest.add("type", 2);
        mRequest.add("price", price);
        mRequest.add("service_zone", service_zone);
        mRequest.add("distance", distance);
        String Nonc = Nonce.getNonce();
        String Timestamp = Nonce.gettimes();
        mRequest.addHeader("XX-Nonce", Nonc);
        mRequest.addHeader("XX-Timestamp", Timestamp);
        // The MD5 input is timestamp, nonce and app token joined in that order, using the same
        // values sent in the headers.
        mRequest.addHeader("XX-Signature", MD5Utils.md5Password(Timestamp + Nonc + Params.app_token));
        CallServer.getRequestInstance().add(getActivity(), 1, mRequest, new CustomHttpListener
                (getActivity(), true, ZuCheBanYouM.class) {
            @Override
            public void doWork(Object o, boolean isOne) {
                try {
                    zuCheBanYouM = (ZuCheBanYouM) o;
                    // A page-1 result replaces the rows. For example, pager 1 clears, adds the
                    // page and becomes 2, and the next load-more then asks for page 2.
                    if (pager == 1) {
                        mAdapter.clear();
                    }
                    mAdapter.addAll(zuCheBanYouM.getData().getList());
                    // If parsing or adding throws, pager does not advance, so the same page is
                    // requested again.
                    pager++;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFinally(JSONObject s, String jsonObject, boolean isNetSucceed) {
                super.onFinally(s, jsonObject, isNetSucceed);
                if (mRecyclerView!=null) {
                    mRecyclerView.dismissSwipeRefresh();
                }
                // After ButterKnife.unbind the empty-state view is null, so a late response only
                // stops the spinner.
                if (llScwu == null) {
                    return;
                }
                // The empty-state layout appears only when the adapter has zero rows after the
                // request ends.
                if (mAdapter.getData().size() == 0) {
                    llScwu.setVisibility(View.VISIBLE);
                } else {
                    llScwu.setVisibility(View.GONE);
                }
            }
        }, false, b);
    }

    private void init() {
        // The shared layout has no title of its own for this list, so it is set in code.
        tvTitle.setText("伴游");
        mAdapter = new BanYouAdapter(getActivity());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setSwipeRefreshColors(getResources().getColor(R.color.main));
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.showSwipeRefresh();
        mRecyclerView.setRefreshAction(new Action() {
            @Override
            public void onAction() {
                pager = 1;
                // Unlike a filter-free wait, the rows empty immediately and stay empty until the
                // page-1 response arrives.
                mAdapter.clear();
                getdata(false);
            }
        });
        mRecyclerView.setLoadMoreAction(new Action() {
            @Override
            public void onAction() {
                // Requires a previous successful response in zuCheBanYouM; paging stops once
                // pager passes the server's page count.
                if (pager > zuCheBanYouM.getData().getPaginate().getPage_count()) {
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
        // Unbinding nulls the view fields that onFinally checks.
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.rb_juli, R.id.rb_jiage, R.id.rb_zonghe, R.id.rb_fuwu})
    public void onClick(View view) {
        switch (view.getId()) {
            // Each sort button sets price and distance, clears service_zone back to "0", then
            // restarts from page 1 with an empty list.
            case R.id.rb_juli:
                price = "0";
                service_zone = "0";
                distance = "1";
                pager = 1;
                mAdapter.clear();
                getdata(false);
                break;
            case R.id.rb_jiage:
                price = "1";
                service_zone = "0";
                distance = "0";
                pager = 1;
                mAdapter.clear();
                getdata(false);
                break;
            case R.id.rb_zonghe:
                price = "0";
                service_zone = "0";
                distance = "0";
                pager = 1;
                mAdapter.clear();
                getdata(false);
                break;
            case R.id.rb_fuwu:
                // If the area list has not arrived yet, it is fetched first and the popup opens
                // from that callback.
                if (f3BYcity==null) {
                    Nonce.getquyu(getActivity(), true, new Nonce.CityCallBack() {
                        @Override
                        public void doWorks(LianDongCity code) {
                            f3BYcity = code;
                            // Anchored on vxian with the current label; a pick stores the area id,
                            // relabels rb_fuwu and reloads from page 1.
                            PopuAreaUtils.popuarae(getActivity(), vxian, f3BYcity.getData().getList(), rbFuwu.getText().toString(), new PopuAreaUtils.PopupWindowCallBack() {
                                public void doWork(String id, String name) {
                                    service_zone = id;
                                    rbFuwu.setText(name);
                                    pager = 1;
                                    mAdapter.clear();
                                    getdata(false);
                                }
                            });
                        }
                    });
                }else {
                    // The cached area list is used directly, with the same handling for a pick.
                    PopuAreaUtils.popuarae(getActivity(), vxian, f3BYcity.getData().getList(), rbFuwu.getText().toString(), new PopuAreaUtils.PopupWindowCallBack() {
                        public void doWork(String id, String name) {
                            service_zone = id;
                            rbFuwu.setText(name);
                            pager = 1;
                            mAdapter.clear();
                            getdata(false);
                        }
                    });
                }
                break;
        }

    }
}
