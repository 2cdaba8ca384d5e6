/*
 * Shows a paged, pull-to-refresh list of type 1 entries fetched from HttpIp.Chauffeur_travel,
 * filtered by price, distance and service area. The fields pager, price, distance and service_zone
 * make up shared request state: click handlers and list actions change them, and getdata reads
 * them into each signed POST. A successful response appends rows and advances pager, and the
 * load-more action compares pager with the server's page count. The area list for the service-area
 * popup is loaded in the background when the view is created, or on demand if it is still null
 * when the button is tapped.
 */
package com.selnolin.fragment;

import android.content.Intent;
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

import com.selnolin.Adapter.ZuCheAdapter;
import com.selnolin.hezhiyuanfang.LoginActivity;
import com.selnolin.hezhiyuanfang.R;
import com.selnolin.hezhiyuanfang.WoYaoZuCheActivity;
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
import com.selnolin.utils.PreferencesUtils;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.rest.Request;

import org.json.JSONObject;

public class Fram2Fragment extends Fragment {

    @Bind(R.id.tv_woyaozuche)
    TextView tvWoyaozuche;
    @Bind(R.id.zuche_recycle)
    RefreshRecyclerView mRecyclerView;
    ZuCheAdapter mAdapter;
    @Bind(R.id.xian)
    View vxian;
    @Bind(R.id.ll_scwu)
    LinearLayout llScwu;
    @Bind(R.id.rb_fuwu)
    RadioButton rbFuwu;
    @Bind(R.id.rb_juli)
    RadioButton rbJuli;

    private Request<String> mRequest;
    /**
     * Next page to request: starts at 1, rises by one after each successful page, and is reset to
     * 1 by refresh and by every filter change.
     */
    private int pager = 1;
    /**
     * Filter values are sent as strings; these defaults match what rb_juli sets.
     */
    private String price = "0";
    private String service_zone = "0";
    private String distance = "1";
    /**
     * Most recent parsed response, read by load-more for the page count; it stays null until the
     * first page succeeds.
     */
    ZuCheBanYouM zuCheBanYouM;
    /**
     * Area list for the service-area popup, filled by whichever getquyu callback finishes first.
     */
    public LianDongCity f2BYcity;

    public static Fram2Fragment instantiation() {
        Fram2Fragment fragment = new Fram2Fragment();
        return fragment;
    }

    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
        // getView is null before onCreateView, so visibility can only be toggled once the view
        // exists.
        if (this.getView() != null)
            this.getView().setVisibility(menuVisible ? View.VISIBLE : View.GONE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment2, container, false);
        //绑定framgent和view
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The callback may arrive after the first list request; until it does, a tap on rb_fuwu
        // fetches the list itself.
        Nonce.getquyu(getActivity(), false, new Nonce.CityCallBack() {
            @Override
            public void doWorks(LianDongCity code) {
                f2BYcity = code;
            }
        });
        // init must run before getdata, because the response callbacks use mAdapter, which init
        // creates.
        init();
        pager = 1;
        if (mAdapter!=null) {
            mAdapter.clear();
        }
        getdata(false);
    }

    /**
     * Builds a POST with page, location, type 1 and the three filters, then signs it with nonce,
     * timestamp and signature headers.
     */
    private void getdata(boolean b) {
        mRequest = NoHttp.createStringRequest(HttpIp.Chauffeur_travel, Const.POST);
        mRequest.add("page", pager);
        mRequest.add("lng", Datas.LNG);
        mRequest.add("lat", Datas.LAT);
        mRequest.add("type", 1);
        mRequest.add("price", price);
        mRequest.add("service_zone", service_zone);
        mRequest.add("distance", distance);
        String Nonc = Nonce.getNonce();
        String Timestamp = Nonce.gettimes();
        mRequest.addHeader("XX-Nonce", Nonc);
        mRequest.addHeader("XX-Timestamp", Timestamp);
        // The signature is the MD5 of timestamp, then nonce, then app token, concatenated in that
        // order; the header values must be the same strings that were hashed.
        mRequest.addHeader("XX-Signature", MD5Utils.md5Password(Timestamp + Nonc + Params.app_token));
        CallServer.getRequestInstance().add(getActivity(), 1, mRequest, new CustomHttpListener
                (getActivity(), true, ZuCheBanYouM.class) {
            @Override
            public void doWork(Object o, boolean isOne) {
                try {
                    zuCheBanYouM = (ZuCheBanYouM) o;
                    // A page-1 response replaces the list rather than extending it. For example,
                    // pager 1 clears the rows, adds page 1 and leaves pager at 2.
                    if (pager == 1) {
                        mAdapter.clear();
                    }
                    mAdapter.addAll(zuCheBanYouM.getData().getList());
                    // pager advances only after rows are added; if parsing throws, pager is
                    // unchanged and the next load-more asks for the same page again.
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
                if (llScwu != null && mAdapter.getData().size() == 0) {
                    llScwu.setVisibility(View.VISIBLE);
                } else if (llScwu != null) {
                    llScwu.setVisibility(View.GONE);
                }
            }
        }, false, b);
    }

    private void init() {
        // The rent button is made visible here and, unlike the sort buttons, does not reload data.
        tvWoyaozuche.setVisibility(View.VISIBLE);
        mAdapter = new ZuCheAdapter(getActivity());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setSwipeRefreshColors(getResources().getColor(R.color.main));
        mRecyclerView.setAdapter(mAdapter);
        // Shows the spinner for the first load; onFinally dismisses it.
        mRecyclerView.showSwipeRefresh();
        mRecyclerView.setRefreshAction(new Action() {
            @Override
            public void onAction() {
                // The rows are not cleared here; old rows stay visible until the page-1 response
                // clears and replaces them.
                pager = 1;
                getdata(false);
            }
        });
        mRecyclerView.setLoadMoreAction(new Action() {
            @Override
            public void onAction() {
                // Stops paging once pager passes the server's page count; zuCheBanYouM must
                // already hold a response, so this relies on the first load having succeeded.
                if (pager > zuCheBanYouM.getData().getPaginate().getPage_count()) {
                    // With page_count 3, three successful loads leave pager at 4, so the list
                    // shows its end instead of requesting page 4.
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
        // After unbinding, the view fields are null, which is why onFinally checks mRecyclerView
        // and llScwu.
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.tv_woyaozuche, R.id.rb_juli, R.id.rb_jiage, R.id.rb_zonghe, R.id.rb_fuwu})
    public void onClick(View view) {
        // One handler serves all five bound views and dispatches by view id.
        switch (view.getId()) {
            case R.id.tv_woyaozuche:
                // A stored login value of 1 opens the rental screen; any other value, including an
                // unset one, opens the login screen.
                if (PreferencesUtils.getInt(getActivity(), "login") == 1) {
                    startActivity(new Intent(getActivity(), WoYaoZuCheActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
                break;
            // Each sort button sets its own pair of price and distance values, resets to page 1,
            // clears the rows and reloads. service_zone is left unchanged, so a chosen area
            // persists across sort changes.
            case R.id.rb_juli:
                price = "0";
                distance = "1";
                pager = 1;
                mAdapter.clear();
                getdata(false);
                break;
            case R.id.rb_jiage:
                price = "1";
                distance = "0";
                pager = 1;
                mAdapter.clear();
                getdata(false);
                break;
            case R.id.rb_zonghe:
                price = "0";
                distance = "0";
                pager = 1;
                mAdapter.clear();
                getdata(false);
                break;
            case R.id.rb_fuwu:
                // The area list is fetched on demand only when it has not arrived yet; the popup
                // opens inside that fetch's callback.
                if (f2BYcity==null) {
                    Nonce.getquyu(getActivity(), true, new Nonce.CityCallBack() {
                        @Override
                        public void doWorks(LianDongCity code) {
                          f2BYcity = code;
                            // The popup is anchored on vxian and receives the current label to
                            // mark the selection. Picking an area stores its id as service_zone,
                            // shows its name on the button and reloads from page 1.
                            PopuAreaUtils.popuarae2(getActivity(), vxian, f2BYcity.getData().getList(), rbFuwu.getText().toString(), new PopuAreaUtils.PopupWindowCallBack() {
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
                    // The area list is already cached, so the popup opens immediately with the
                    // same pick handling.
                    PopuAreaUtils.popuarae2(getActivity(), vxian, f2BYcity.getData().getList(), rbFuwu.getText().toString(), new PopuAreaUtils.PopupWindowCallBack() {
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
