/*
 * Lists the current user's entries in a paged, pull-to-refresh RecyclerView and shows the llScwu
 * layout when nothing has loaded. The pager field holds the next page to request. Refresh and
 * restart reset it to 1, each successful response appends its list and advances it, and load-more
 * stops once pager passes the page count from the last response held in hongXianM. Every path goes
 * through getData, whose onFinally hides the refresh spinner and toggles llScwu. The right image
 * in the title opens PublishRedLine_A.
 */
package com.selnolin.hezhiyuanfang.uiv2;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.col.speech.SpeechSettings;
import com.selnolin.Adapter.RedLineAdapter;
import com.selnolin.hezhiyuanfang.BaseActivity;
import com.selnolin.hezhiyuanfang.R;
import com.selnolin.model.HongXianM;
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

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class MyRedLine_A extends BaseActivity {

    @Bind(R.id.img_title_back)
    ImageView imgTitleBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.img_title_rigth)
    ImageView imgTitleRigth;
    @Bind(R.id.tv_title_right)
    TextView tvTitleRight;
    @Bind(R.id.img_title_rigth1)
    ImageView imgTitleRigth1;
    @Bind(R.id.ll_pp)
    RelativeLayout llPp;
    @Bind(R.id.rlv_redline)
    RefreshRecyclerView rlvRedline;
    @Bind(R.id.img_sc)
    ImageView imgSc;
    @Bind(R.id.tv_sc)
    TextView tvSc;
    @Bind(R.id.ll_scwu)
    LinearLayout llScwu;

    RedLineAdapter mAdapter;
    HongXianM hongXianM;
    /**
     * Next page number to fetch, starting at 1. Only doWork advances it, so a failed request
     * leaves it unchanged and the same page is asked for again.
     */
    private int pager = 1;
    List<String> list_data = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_redline);
        ButterKnife.bind(this);

        initView();
        getData(false);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // PublishRedLine_A.ISRE is a static flag read each time this screen comes back. When it is
        // 1, the list is cleared and loaded again from page 1; otherwise the current entries stay.
        if (PublishRedLine_A.ISRE == 1) {
            pager = 1;
            mAdapter.clear();
            rlvRedline.showSwipeRefresh();
            getData(false);
        }
    }

    private void initView() {
        changeTitle("我的情感红线");
        mAdapter = new RedLineAdapter(this, 1);
        rlvRedline.setLayoutManager(new LinearLayoutManager(this));
        rlvRedline.setSwipeRefreshColors(getResources().getColor(R.color.main));
        rlvRedline.setAdapter(mAdapter);
        // Shows the spinner before the first getData call in onCreate; onFinally dismisses it.
        rlvRedline.showSwipeRefresh();
        rlvRedline.setRefreshAction(new Action() {
            @Override
            public void onAction() {
                // Refresh does not clear the adapter itself. doWork clears it when the page-1
                // response arrives, so the old entries stay on screen until then.
                pager = 1;
                getData(false);
            }
        });
        rlvRedline.setLoadMoreAction(new Action() {
            @Override
            public void onAction() {
                // hongXianM holds the last response. For example, with page_count 3, pager is 4
                // once pages 1 to 3 have loaded, 4 > 3, so only the no-more footer is shown.
                if (pager > hongXianM.getData().getPaginate().getPage_count()) {
                    mAdapter.showNoMore();
                } else {
                    getData(false);
                }
            }
        });
    }

    private void getData(boolean isload) {
        mRequest = NoHttp.createStringRequest(HttpIp.myRedlineList, Const.POST);
        mRequest.add("page", pager);
        mRequest.add("uid", PreferencesUtils.getString(baseContext, "id"));

        String Nonc = Nonce.getNonce();
        String Timestamp = Nonce.gettimes();
        mRequest.addHeader("XX-Nonce", Nonc);
        mRequest.addHeader("XX-Timestamp", Timestamp);
        mRequest.addHeader("XX-Signature", MD5Utils.md5Password(Timestamp + Nonc + Params.app_token));
        CallServer.getRequestInstance().add(baseContext, 1, mRequest,
                new CustomHttpListener<HongXianM>(baseContext, true, HongXianM.class) {
                    @Override
                    public void doWork(HongXianM objs, boolean isNetSucceed) {
                        try {
                            hongXianM = objs;
                            // Page 1 replaces the list and later pages add to it. pager++ runs
                            // only after addAll succeeds, so a response that the catch swallows
                            // does not skip a page.
                            if (pager == 1) {
                                mAdapter.clear();
                            }
                            mAdapter.addAll(hongXianM.getData().getList());
                            pager++;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onFinally(JSONObject result, String s, boolean b) {
                        super.onFinally(result, s, b);
                        if (rlvRedline != null) {
                            rlvRedline.dismissSwipeRefresh();
                        }
                        // This check runs after both success and failure, so llScwu shows whenever
                        // the adapter holds nothing, including after a failed first load.
                        if (mAdapter.getData().size() == 0) {
                            llScwu.setVisibility(View.VISIBLE);
                        } else {
                            llScwu.setVisibility(View.GONE);
                        }

                    }
                }, false, SpeechSettings.ttsRunning);
    }


    @OnClick(R.id.img_title_rigth)
    public void onViewClicked() {
        Intent intent = new Intent(baseContext,PublishRedLine_A.class);
        startActivity(intent);

    }
}
