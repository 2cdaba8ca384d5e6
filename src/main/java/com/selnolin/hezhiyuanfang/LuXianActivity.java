/*
 * Shows a paged, searchable list loaded from the server, with pull-to-refresh and load-more.
 * onCreate binds the views, then init wires the search box and the list actions, and finally page
 * 1 is requested. getdata posts pager and the optional key with signed headers. Its callback
 * replaces the rows on page 1 or appends them otherwise, then advances pager; onFinally stops the
 * spinner, toggles the empty-state layout and clears num. pager, key and luXianM are shared
 * between that callback and the search, refresh and load-more handlers.
 */
package com.selnolin.hezhiyuanfang;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selnolin.Adapter.LuXianAdapter;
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
import com.yolanda.nohttp.NoHttp;

import org.json.JSONObject;

public class LuXianActivity extends BaseActivity {

    /**
     * Next page to request. Each successful response increments it, and a refresh or a search
     * resets it to 1 so that the next response replaces the list instead of appending to it.
     */
    private int pager = 1;
    /**
     * Title filter sent with each request; when empty, no filter is sent. It stays in effect for
     * later refresh and load-more calls until a new search overwrites it.
     */
    private String key = "";
    /**
     * Most recent parsed response, kept so that load-more can compare pager with its page count.
     */
    LuXianM luXianM;
    @Bind(R.id.luxian_recycle)
    RefreshRecyclerView mRecyclerView;
    @Bind(R.id.ed_ss)
    EditText edss;
    @Bind(R.id.ll_scwu)
    LinearLayout llScwu;
    LuXianAdapter mAdapter;
    // 1 while a search request is running, blocks repeated searches
    int num;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lu_xian);
        ButterKnife.bind(this);
        changeTitle("路线");
        init();
        getdata(false);
    }

    /**
     * Builds and queues one POST for the current pager; isshow is passed through as the last
     * argument of the queue call.
     */
    private void getdata(boolean isshow) {
        mRequest = NoHttp.createStringRequest(HttpIp.pathList, Const.POST);
        mRequest.add("page", pager);
        if (!TextUtils.isEmpty(key)) {
            mRequest.add("title", key);
        }
        String Nonc = Nonce.getNonce();
        String Timestamp = Nonce.gettimes();
        mRequest.addHeader("XX-Nonce", Nonc);
        mRequest.addHeader("XX-Timestamp", Timestamp);
        // The signature is the MD5 of the timestamp, then the nonce, then the app token. The same
        // nonce and timestamp values must go into both the headers and the hash.
        mRequest.addHeader("XX-Signature", MD5Utils.md5Password(Timestamp + Nonc + Params.app_token));

        CallServer.getRequestInstance().add(baseContext, 1, mRequest, new CustomHttpListener(baseContext, true, LuXianM.class) {
            @Override
            public void doWork(Object jo, boolean isCache) {
                try {
                    luXianM = (LuXianM) jo;
                    // Page 1 means a fresh load (start, refresh or search), so the old rows are
                    // dropped before the new ones are added.
                    if (pager == 1) {
                        mAdapter.clear();
                    }
                    mAdapter.addAll(luXianM.getData().getList());
                    // pager advances only after the rows have been added. If reading the response
                    // throws, the increment is skipped and the same page is requested next time.
                    pager++;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFinally(JSONObject job, String restag, boolean isCache) {
                super.onFinally(job, restag, isCache);
                // The view binder's unbind sets mRecyclerView to null, so a response that arrives
                // late must check it first.
                if (mRecyclerView != null) {
                    mRecyclerView.dismissSwipeRefresh();
                }
                if (mAdapter.getData().size() == 0) {
                    llScwu.setVisibility(View.VISIBLE);
                } else {
                    llScwu.setVisibility(View.GONE);
                }
                num = 0;
            }
        }, false, isshow);

    }

    private void init() {
        edss.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // A search fires on the IME send action or on an Enter key event. Those return
                // true so the event is consumed; anything else returns false.
                if (actionId == EditorInfo.IME_ACTION_SEND || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    if (num == 0) {
                        num = 1;
                        // The list is cleared and pager is reset so that results for the new key
                        // start from page 1.
                        mAdapter.clear();
                        key = edss.getText().toString();
                        pager = 1;
                        getdata(false);
                    }
                    return true;
                }
                return false;
            }
        });
        // The adapter must exist before the first getdata call in onCreate, because the callbacks
        // clear and fill it.
        mAdapter = new LuXianAdapter(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setSwipeRefreshColors(getResources().getColor(R.color.main));
        mRecyclerView.setAdapter(mAdapter);
        // The spinner shows for the initial load; onFinally dismisses it.
        mRecyclerView.showSwipeRefresh();
        mRecyclerView.setRefreshAction(new Action() {
            @Override
            public void onAction() {
                // A refresh keeps the current key, so it reloads the filtered results from page 1.
                pager = 1;
                getdata(false);
            }
        });
        mRecyclerView.setLoadMoreAction(new Action() {
            @Override
            public void onAction() {
                // Example: with page_count 3, pager is 4 once pages 1–3 have loaded. Since 4 > 3,
                // the no-more footer is shown and no request is sent.
                if (pager > luXianM.getData().getPaginate().getPage_count()) {
                    mAdapter.showNoMore();
                } else {
                    getdata(false);
                }
            }
        });
    }
}
