/*
 * Shows the user's points history as a paged, pull-to-refresh list under a header that holds the
 * avatar, the current points and an empty-state panel. onCreate binds the views, builds the
 * adapter and header in init, then fetches page 1 through getdata. getdata posts a signed request
 * for the current page. Its callback appends the returned rows and advances pager, then stops the
 * refresh spinner and toggles the empty panel. The refresh and load-more actions share pager and
 * luXianM to decide what to fetch next.
 */
package com.selnolin.hezhiyuanfang;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.selnolin.Adapter.JiFenAdapter;
import com.selnolin.MyView.CircleImageView;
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

public class WoDeJiFenActivity extends BaseActivity {
    /**
     * Empty-state panel inside the list header. It is assigned in init, so getdata's callback
     * depends on init having run first.
     */
    LinearLayout llwu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zui_xin_huo_dong);
        ButterKnife.bind(this);
        changeTitle("我的积分");
        init();
        getdata(true);
    }

    JiFenAdapter mAdapter;
    @Bind(R.id.huodong_recycle)
    RefreshRecyclerView mRecyclerView;
    private LuXianM luXianM;
    /**
     * Next page number to request. It starts at 1, is reset to 1 on refresh, and goes up by one
     * after each page is handled.
     */
    private int pager = 1;
    @Bind(R.id.viewx)
    View views;

    /**
     * b is passed through as the last argument to the request queue. The first load passes true,
     * while refresh and load-more pass false.
     */
    private void getdata(final boolean b) {
        mRequest = NoHttp.createStringRequest(HttpIp.myIntegral, Const.POST);
        mRequest.add("uid", PreferencesUtils.getString(this, "id"));
        mRequest.add("page", pager);
        String Nonc = Nonce.getNonce();
        String Timestamp = Nonce.gettimes();
        mRequest.addHeader("XX-Nonce", Nonc);
        mRequest.addHeader("XX-Timestamp", Timestamp);
        // The signature is the MD5 of timestamp, nonce and app token joined in that order, built
        // from the same values sent in the two headers above.
        mRequest.addHeader("XX-Signature", MD5Utils.md5Password(Timestamp + Nonc + Params.app_token));
        CallServer.getRequestInstance().add(baseContext, 1, mRequest, new CustomHttpListener(baseContext, true, LuXianM.class) {
            @Override
            public void doWork(Object data, boolean isOne) {
                try {
                    WoDeJiFenActivity.this.luXianM = (LuXianM) data;
                    // Page 1 means a first load or a refresh, so old rows are cleared before
                    // adding; later pages append. Example: after page 1 loads, pager becomes 2,
                    // and the next load-more requests page 2.
                    if (pager == 1) {
                        mAdapter.clear();
                    }
                    mAdapter.addAll(WoDeJiFenActivity.this.luXianM.getData().getList());
                    pager++;

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFinally(JSONObject obj, String code, boolean isNetSucceed) {
                super.onFinally(obj, code, isNetSucceed);
                if (mRecyclerView != null) {
                    mRecyclerView.dismissSwipeRefresh();
                }
                // The empty panel is shown only when the adapter holds no rows at all.
                if (mAdapter.getData().size() == 0) {
                    llwu.setVisibility(View.VISIBLE);
                } else {
                    llwu.setVisibility(View.GONE);
                }
            }

        }, false, b);
    }

    private void init() {
        views.setVisibility(View.GONE);
        tvTitleRight.setText("积分规则");
        mAdapter = new JiFenAdapter(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setSwipeRefreshColors(getResources().getColor(R.color.red));
        View head = View.inflate(this, R.layout.info_jifentitle, null);
        CircleImageView imageView = (CircleImageView) head.findViewById(R.id.img_photo);
        llwu = (LinearLayout) head.findViewById(R.id.ll_wu);
        TextView tv_jifen = (TextView) head.findViewById(R.id.jifen);
        if (!TextUtils.isEmpty(PreferencesUtils.getString(baseContext, "user_logo"))) {
            ImageLoader.getInstance().displayImage(PreferencesUtils.getString(baseContext, "user_logo"), imageView);
        }
        tv_jifen.setText("当前积分：" + PreferencesUtils.getString(baseContext, "integral"));

        LinearLayout ll = (LinearLayout) head.findViewById(R.id.ll);

        ViewGroup.LayoutParams params2 = ll.getLayoutParams();
        // The header row is set to App.wid wide instead of wrapping its content.
        params2.width = App.wid;
        params2.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        ll.setLayoutParams(params2);
        mAdapter.setHeader(head);
        mRecyclerView.setAdapter(mAdapter);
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
                // pager already points at the next page, so a value above page_count means every
                // page has loaded. Example: with 3 pages, pager is 4 after the third load, and no
                // request is sent. This relies on luXianM from the last response.
                if (pager > luXianM.getData().getPaginate().getPage_count()) {
                    mAdapter.showNoMore();
                } else {
                    getdata(false);
                }
            }
        });
    }

    @Bind(R.id.tv_title_right)
    TextView tvTitleRight;

    @OnClick(R.id.tv_title_right)
    public void onClick() {
        Intent intent = new Intent(baseContext, WebActivity.class);
        intent.putExtra("tag", "2");
        startActivity(intent);
    }

    /**
     * Click handler for the tapped view. Only the zhengjifen id opens YoaQingHaoYouActivity; other
     * ids do nothing.
     */
    public void doclick(View view) {
        switch (view.getId()) {
            case R.id.zhengjifen:
                startActivity(new Intent(baseContext, YoaQingHaoYouActivity.class));


                break;
        }
    }

}
