/*
 * Lists merchant rows from the HttpIp.myCollect address, requested with a fixed type of 3, in a
 * refreshable recycler view, and toggles a per-row visi flag when a broadcast arrives. Unlike the
 * other lists, it fetches page 1 from onViewCreated, right after init builds the adapter, wires
 * refresh and load-more and registers the receiver. onDestroyView unregisters the receiver. The
 * adapter sits in a public static field, so every instance shares it, and it is replaced whenever
 * any instance's view is created.
 */
package com.selnolin.fragment;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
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
import com.selnolin.nohttp.CustomHttpListener;
import com.selnolin.recycle.Action;
import com.selnolin.recycle.RefreshRecyclerView;
import com.selnolin.share.Const;
import com.selnolin.share.Datas;
import com.selnolin.share.HttpIp;
import com.selnolin.share.Params;
import com.selnolin.utils.MD5Utils;
import com.selnolin.utils.Nonce;
import com.selnolin.utils.PreferencesUtils;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.rest.Request;

import org.json.JSONObject;

public class SCShangJiaFragment extends Fragment {
    @Bind(R.id.dingdan_recycle)
    RefreshRecyclerView mRecyclerView;
    @Bind(R.id.ll_scwu)
    LinearLayout llScwu;
    /**
     * Because this field is static, the receiver and the reply handlers use whichever adapter the
     * most recently created view installed.
     */
    public static ShangJiaAdapter shoucangshangjiaadapter;

    private LuXianM luXianM;
    private Request<String> mRequest;
    private int pager = 1;
    private String id;

    public SCShangJiaFragment() {
    }

    @SuppressLint("ValidFragment")
    public SCShangJiaFragment(String id) {
        this.id = id;
    }

    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
        // Shows the root view only while the menu is marked visible.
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
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Page 1 is requested once here; there is no reload on resume, so the list is fetched
        // again only by pull-to-refresh.
        pager = 1;
        Datas.SCSTATUS = 2;
        init();
        getdata(false);
    }


    private void getdata(boolean b) {
        mRequest = NoHttp.createStringRequest(HttpIp.myCollect, Const.POST);
        mRequest.add("uid", PreferencesUtils.getString(getActivity(), "id"));
        mRequest.add("page", pager);
        // The type is fixed at 3 for this list instead of coming from a field.
        mRequest.add("type", 3);
        String Nonc = Nonce.getNonce();
        String Timestamp = Nonce.gettimes();
        mRequest.addHeader("XX-Nonce", Nonc);
        mRequest.addHeader("XX-Timestamp", Timestamp);
        // The signature is MD5Utils.md5Password over timestamp, nonce and Params.app_token
        // concatenated in that order, reusing the header values.
        mRequest.addHeader("XX-Signature", MD5Utils.md5Password(Timestamp + Nonc + Params.app_token));


        // Uses CustomHttpListener, and the rows come from getMerchant() rather than getList().
        CallServer.getRequestInstance().add(getActivity(), 1, mRequest, new CustomHttpListener(getActivity(), true, LuXianM.class) {

            @Override
            public void doWork(Object o, boolean isFrom) {
                try {
                    luXianM = (LuXianM) o;
                    if (pager == 1) {
                        shoucangshangjiaadapter.clear();
                    }
                    shoucangshangjiaadapter.addAll(luXianM.getData().getMerchant());

                    // Skipped when the cast or the list read throws, which leaves pager on the
                    // same page for the next load-more.
                    pager++;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }


            @Override
            public void onFinally(JSONObject js, String returncode, boolean isFrom) {
                super.onFinally(js, returncode, isFrom);
                if (mRecyclerView != null) {
                    mRecyclerView.dismissSwipeRefresh();
                }
                // Both branches require llScwu, so after the view is unbound neither visibility
                // change runs.
                if (llScwu != null && shoucangshangjiaadapter.getData().size() == 0) {
                    llScwu.setVisibility(View.VISIBLE);
                } else if (llScwu != null) {
                    llScwu.setVisibility(View.GONE);
                }
            }

        }, false, b);
    }


    private void init() {
        shoucangshangjiaadapter = new ShangJiaAdapter(getActivity());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setSwipeRefreshColors(getResources().getColor(R.color.main));
        mRecyclerView.setAdapter(shoucangshangjiaadapter);
        // The spinner stays until the first reply's onFinally dismisses it.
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
                // Catches any exception from reading the last reply, such as luXianM still being
                // null before the first reply arrives; in that case nothing is requested.
                try {
                    // Example: with page_count 4, pager is 5 after pages 1 to 4, so showNoMore
                    // runs.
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
        IntentFilter filter = new IntentFilter("jason.broadcast");
        // Registered with the activity every time init() runs; unregistered when the view is destroyed.
        getActivity().registerReceiver(broadcastReceiver, filter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Must pair with the registration in init, because unregistering a receiver that is not
        // registered throws.
        getActivity().unregisterReceiver(broadcastReceiver);
        ButterKnife.unbind(this);
    }

    /**
     * Created with the fragment, so the same receiver object is registered and unregistered each
     * time the view is re-created.
     */
    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // attid 1 sets visi to 1 on every loaded merchant row and 5 sets it back to 0; other
            // values are ignored. The intent must carry extras.
            int attId = intent.getExtras().getInt("attid");
            switch (attId) {
                case 1:
                    // Only rows already in the adapter are changed; rows from later pages are not
                    // touched by this broadcast.
                    for (int i = 0; i < shoucangshangjiaadapter.getData().size(); i++) {
                        shoucangshangjiaadapter.getData().get(i).setVisi(1);
                    }
                    // notifyDataSetChanged redraws every row so that the new visi value shows.
                    shoucangshangjiaadapter.notifyDataSetChanged();
                    break;
                case 5:
                    for (int i = 0; i < shoucangshangjiaadapter.getData().size(); i++) {
                        shoucangshangjiaadapter.getData().get(i).setVisi(0);
                    }
                    shoucangshangjiaadapter.notifyDataSetChanged();
                    break;
            }

        }
    };
}
