/*
 * Shows a paged, pull-to-refresh list of collected goods, fetched from HttpIp.myCollect with type
 * 4 and the uid stored in preferences. init creates the adapter and wires refresh and load-more;
 * getdata then requests the page held in pager. Each response is kept in luXianM, its goods are
 * appended, and pager moves on to the next page. The inner GouWuChAdapter renders each item with
 * GouWuCheAdapterH. The response callback checks the bound views for null because onDestroyView
 * unbinds them.
 */
package com.selnolin.fragment;

import android.content.Context;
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

import com.selnolin.Adapter.GouWuCheAdapterH;
import com.selnolin.hezhiyuanfang.R;
import com.selnolin.model.GouwuChe;
import com.selnolin.model.LuXianM;
import com.selnolin.nohttp.CallServer;
import com.selnolin.nohttp.CustomHttpListener;
import com.selnolin.recycle.Action;
import com.selnolin.recycle.BaseViewHolder;
import com.selnolin.recycle.RecyclerAdapter;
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

public class ShangPinFragment extends Fragment {

    @Bind(R.id.dingdan_recycle)
    RefreshRecyclerView mRecyclerView;
    @Bind(R.id.ll_scwu)
    LinearLayout llScwu;

    private Request<String> mRequest;
    private LuXianM luXianM;
    private int pager = 1;

    /**
     * Static, so every instance of this fragment shares it, and each init replaces it with a new
     * adapter.
     */
    public static GouWuChAdapter shocuangshangpinadapter;

    /**
     * Hides the root view while the menu is hidden; nothing happens to views before one exists.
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
        // init runs before getdata because the callback fills the adapter that init creates.
        init();
        pager = 1;
        getdata(false);
    }

    /**
     * The signature header is MD5Utils.md5Password over timestamp + nonce + Params.app_token, and
     * the same nonce and timestamp are sent as headers. uid is read from the preferences key "id".
     */
    private void getdata(boolean isFrist) {
        mRequest = NoHttp.createStringRequest(HttpIp.myCollect, Const.POST);
        mRequest.add("uid", PreferencesUtils.getString(getActivity(), "id"));
        mRequest.add("page", pager);
        mRequest.add("type", 4);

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
                    // Clearing on page 1 makes pull-to-refresh replace the list rather than extend
                    // it.
                    if (pager == 1) {
                        shocuangshangpinadapter.clear();
                    }
                    shocuangshangpinadapter.addAll(luXianM.getData().getGoods());
                    // Reached only if addAll returned; a failure leaves pager unchanged, so the
                    // same page is asked for again.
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

                // After unbind the fields are null, so the empty-state view is not touched for a
                // destroyed view.
                if (llScwu == null) {
                    return;
                }
                if (shocuangshangpinadapter.getData().size() == 0) {
                    llScwu.setVisibility(View.VISIBLE);
                } else {
                    llScwu.setVisibility(View.GONE);
                }
            }

        }, false, isFrist);
    }

    private void init() {
        shocuangshangpinadapter = new GouWuChAdapter(getActivity(), 1);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setSwipeRefreshColors(getResources().getColor(R.color.main));
        mRecyclerView.setAdapter(shocuangshangpinadapter);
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
                // Example: with page_count 2, pager is 3 after two pages, so 3 > 2 shows the
                // no-more footer. This reads luXianM, which the first response sets.
                if (pager > luXianM.getData().getPaginate().getPage_count()) {
                    shocuangshangpinadapter.showNoMore();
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

    /**
     * Inner, non-static adapter over GouwuChe list items; every view type gets a GouWuCheAdapterH
     * holder built with the stored context.
     */
    class GouWuChAdapter extends RecyclerAdapter<GouwuChe.DataBean.ListBean> {
        Context context;
        int type;

        public GouWuChAdapter(Context _context, int type) {
            super(_context);
            context = _context;
            this.type = type;

        }

        @Override
        public BaseViewHolder<GouwuChe.DataBean.ListBean> onCreateBaseViewHolder(ViewGroup parent, int viewType) {
            return new GouWuCheAdapterH(context, parent);
        }
    }
}
