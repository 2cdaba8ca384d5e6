/*
 * Shows a paged, pull-to-refresh list of travel notes: the signed-in user's own notes when the tag
 * extra is "1", and the general list when it is "2". onCreate sets the title and builds the
 * adapter and recycler. onResume resets to page 1 and fetches, so the list reloads each time the
 * screen comes back to the front. getdata's callback replaces or appends items and advances the
 * page counter, then stops the spinner and toggles the empty-state layout.
 */
package com.selnolin.hezhiyuanfang;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selnolin.Adapter.YouJiAdapter;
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

import org.json.JSONObject;

public class YouJiActivity extends BaseActivity {

    @Bind(R.id.youji_recycle)
    RefreshRecyclerView mRecyclerView;
    @Bind(R.id.ll_scwu)
    LinearLayout llScwu;
    @Bind(R.id.tv_title_right)
    TextView tvTitleRight;

    /**
     * Next page to request: it starts at 1 and is reset to 1 on resume and on refresh, and each
     * successful page adds one, so it stays one past the last page loaded.
     */
    private int pager = 1;
    /**
     * Static, so it belongs to the class rather than to one activity; init reassigns it for tag
     * "1" or "2", passing the previous value into the new adapter's constructor.
     */
    public static YouJiAdapter yjmAdapter;
    LuXianM luXianM;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_you_ji);
        ButterKnife.bind(this);
        tvTitleRight.setText("我要发布");
        switch (getIntent().getStringExtra("tag")) {
            case "1":
                changeTitle("我的游记");
                break;
            case "2":
                changeTitle("游记");
                break;
            default:
                break;
        }
        init();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restarting at page 1 makes the callback clear the adapter before adding, so returning
        // from the publish screen shows fresh rows instead of appending duplicates.
        pager = 1;
        getdata(false);
    }

    private void getdata(boolean b) {
        switch (getIntent().getStringExtra("tag")) {
            case "1":
                // The user's own list also needs the stored user id; the general list sends only
                // the page.
                mRequest = NoHttp.createStringRequest(HttpIp.myTravel, Const.POST);
                mRequest.add("uid", PreferencesUtils.getString(baseContext, "id"));
                break;
            case "2":
                mRequest = NoHttp.createStringRequest(HttpIp.travelList, Const.POST);
                break;
            default:
                break;
        }
        mRequest.add("page", pager);
        String Nonc = Nonce.getNonce();
        String Timestamp = Nonce.gettimes();
        // Each request gets a fresh nonce and timestamp, and the signature hashes timestamp, nonce
        // and app token in that order, so all three headers must come from the same two values.
        mRequest.addHeader("XX-Nonce", Nonc);
        mRequest.addHeader("XX-Timestamp", Timestamp);
        mRequest.addHeader("XX-Signature", MD5Utils.md5Password(Timestamp + Nonc + Params.app_token));
        CallServer.getRequestInstance().add(baseContext, 1, mRequest, new CustomHttpListener<LuXianM>(baseContext, true, LuXianM.class) {
            @Override
            public void doWork(LuXianM data, boolean isLoadMore) {
                try {
                    luXianM = data;
                    if (pager == 1) {
                        yjmAdapter.clear();
                    }
                    yjmAdapter.addAll(luXianM.getData().getList());
                    // If reading the response throws, the catch skips this increment, so the next
                    // load-more asks for the same page again.
                    pager++;
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFinally(JSONObject object, String result, boolean isSucceed) {
                super.onFinally(object, result, isSucceed);
                if (mRecyclerView != null) {
                    mRecyclerView.dismissSwipeRefresh();
                }

                // This runs after success and after failure alike, so the empty-state layout also
                // shows when a failed first page leaves the adapter empty.
                if (yjmAdapter.getData().size() == 0) {
                    llScwu.setVisibility(View.VISIBLE);
                } else {
                    llScwu.setVisibility(View.GONE);
                }
            }
        }, false, b);
    }

    private void init() {
        switch (getIntent().getStringExtra("tag")) {
            case "1":
                yjmAdapter = new YouJiAdapter(this, 1,yjmAdapter);
                break;
            case "2":
                yjmAdapter = new YouJiAdapter(this, 2,yjmAdapter);
                break;
            default:
                break;
        }
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setSwipeRefreshColors(getResources().getColor(R.color.main));
        mRecyclerView.setAdapter(yjmAdapter);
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
                // Example: with page_count 3, loading pages 1 to 3 leaves pager at 4, and 4 > 3
                // shows the no-more footer instead of sending another request.
                if (pager > luXianM.getData().getPaginate().getPage_count()) {
                    yjmAdapter.showNoMore();
                } else {
                    getdata(false);
                }
            }
        });

    }

    @OnClick(R.id.tv_title_right)
    public void onClick() {
        // A stored login value of 1 means signed in; any other value sends the user to
        // LoginActivity instead of the publish screen.
        if (PreferencesUtils.getInt(baseContext, "login") != 1) {
            startActivity(new Intent(baseContext, LoginActivity.class));
        } else {
            StartActivity(FaBuYouJiActivity.class);
        }
    }
}
