/*
 * Shows a paged, pull-to-refresh list of work groups for the prof_type in mParam2. It fetches from
 * the flocklist endpoint and appends the results to a WGAdapter. The page counter pager and the
 * adapter are shared between the refresh, load-more and onResume paths. Each of these calls
 * getdata, and getdata advances pager after a response arrives. initView must create the adapter
 * before onResume calls getdata, because getdata calls clear on it. After each request finishes,
 * an empty-state panel is shown or hidden depending on whether the adapter holds any items.
 */
package com.selnolin.hezhiyuanfang.uiv2.fg;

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

import com.selnolin.Adapter.WGAdapter;
import com.selnolin.hezhiyuanfang.R;
import com.selnolin.model.WorkList;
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

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class FgWorkGroup extends Fragment {

    @Bind(R.id.dingdan_recycle)
    RefreshRecyclerView rlv_wgfg;
    @Bind(R.id.img_sc)
    ImageView imgSc;
    @Bind(R.id.tv_sc)
    TextView tvSc;
    @Bind(R.id.ll_scwu)
    LinearLayout llScwu;

    /**
     * Created fresh in each initView call, so a recreated view starts with an empty adapter.
     */
    private WGAdapter wgAdapter;
    private Request<String> mRequest;
    /**
     * Number of the next page to request; 1 means the next response replaces the list instead of
     * adding to it.
     */
    private int pager = 1;
    public boolean ismore = true;

    List<String> list_data = new ArrayList<>();
    WorkList storesM;

    public String mParam1;
    public String mParam2;

    public FgWorkGroup() {
    }

    /**
     * A fragment the system rebuilds goes through the empty constructor; mParam2, the prof_type
     * that the list is requested for, is then read back from the saved state in onCreate.
     */
    @SuppressLint("ValidFragment")
    public FgWorkGroup(String param1, String param2) {
        this.mParam1 = param1;
        this.mParam2 = param2;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            mParam2 = savedInstanceState.getString("mParam2");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("mParam2", mParam2);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_work_group, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        pager = 1;
        wgAdapter.clear();
    }

    /**
     * Hides this fragment's root view whenever it is marked not menu-visible and shows it again
     * when it is; before onCreateView there is no view, so nothing changes.
     */
    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
        if (this.getView() != null)
            this.getView().setVisibility(menuVisible ? View.VISIBLE : View.GONE);
    }

    private void initView() {
        wgAdapter = new WGAdapter(getActivity());
        rlv_wgfg.setLayoutManager(new LinearLayoutManager(getActivity()));
        rlv_wgfg.setSwipeRefreshColors(getResources().getColor(R.color.main));
        rlv_wgfg.setAdapter(wgAdapter);
        rlv_wgfg.showSwipeRefresh();

        // Pull-to-refresh starts over from page 1 with an empty list.
        rlv_wgfg.setRefreshAction(new Action() {
            @Override
            public void onAction() {
                pager = 1;
                wgAdapter.clear();
                getdata();
            }
        });
        // Load-more leaves pager as it is, so it requests the page after the last one loaded.
        rlv_wgfg.setLoadMoreAction(new Action() {
            @Override
            public void onAction() {
                getdata();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each return to the foreground reloads from page 1; getdata clears the list because pager
        // is 1.
        pager = 1;
        getdata();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    public void getdata() {
        // Clearing when the request is sent makes a refresh show an empty list until data arrives.
        if (pager == 1) {
            wgAdapter.clear();
        }

        mRequest = NoHttp.createStringRequest(HttpIp.flocklist, Const.POST);
        mRequest.add("page", pager);
        mRequest.add("prof_type", mParam2);
        // uid is added only when the stored "login" value is 1, so the request is made without it
        // otherwise.
        if (PreferencesUtils.getInt(getActivity(), "login") == 1) {
            mRequest.add("uid", PreferencesUtils.getString(getActivity(), "id"));
        }
        String Nonc = Nonce.getNonce();
        String Timestamp = Nonce.gettimes();
        mRequest.addHeader("XX-Nonce", Nonc);
        mRequest.addHeader("XX-Timestamp", Timestamp);
        // Signature is the MD5 of timestamp, then nonce, then app token joined as one string, for
        // example Timestamp "T" and Nonce "N" give md5("TN" + token).
        mRequest.addHeader("XX-Signature", MD5Utils.md5Password(Timestamp + Nonc + Params.app_token));
        CallServer.getRequestInstance().add(getActivity(), 1, mRequest, new CustomHttpListener<WorkList>(getActivity(), true, WorkList.class) {
            @Override
            public void doWork(WorkList jsonObject, boolean isNetSucceed) {
                try {
                    storesM = jsonObject;
                    // Clearing again when the response arrives means that if two page-1 requests
                    // overlap, such as onResume and a pull-to-refresh, only the last response's
                    // items remain.
                    if (pager == 1)
                        wgAdapter.clear();
                    // pager advances before the items are added. For example, the page-1 response
                    // leaves pager at 2, so the next load-more requests page 2.
                    pager++;
                    wgAdapter.addAll(storesM.getData().getFlock_list());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFinally(JSONObject obj, String code, boolean isNetSucceed) {
                super.onFinally(obj, code, isNetSucceed);

                try {
                    // ButterKnife.unbind in onDestroyView sets this field to null, so a response
                    // that arrives after the view is gone skips the spinner call.
                    if (rlv_wgfg != null) {
                        rlv_wgfg.dismissSwipeRefresh();
                    }

                    // The empty-state panel depends only on the adapter's size after the request.
                    // It shows when no items are loaded, whether the reply was empty or failed.
                    if (wgAdapter.getData().size() == 0) {
                        llScwu.setVisibility(View.VISIBLE);
                    } else {
                        llScwu.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, false, false);
    }
}
