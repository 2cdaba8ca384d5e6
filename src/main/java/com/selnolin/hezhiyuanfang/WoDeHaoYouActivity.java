/*
 * Shows one of three people lists, chosen by the intent's "tag" extra: "1" nearby people with the
 * stored latitude and longitude, "2" new friends with a title button that opens SsHaoYouActivity,
 * and "3" the user's friends. onCreate binds the views, sets the title, sets up the list in init,
 * then loads page one through getdata. getdata sends a signed POST for the tag, and its listener
 * fills the shared adapter and advances the shared pager. Pull-to-refresh, a broadcast carrying
 * attid 10, and returning to the tag "3" screen each reset pager to 1 and reload.
 */
package com.selnolin.hezhiyuanfang;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selnolin.Adapter.HaoYouAdapter;
import com.selnolin.model.FuJinDeRen;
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
import com.selnolin.utils.RMService;
import com.yolanda.nohttp.NoHttp;

import org.json.JSONObject;

public class WoDeHaoYouActivity extends BaseActivity {

    @Bind(R.id.fujinren_recycle)
    RefreshRecyclerView mRecyclerView;
    @Bind(R.id.ll_scwu)
    LinearLayout llScwu;
    @Bind(R.id.img_title_rigth)
    ImageView imgTitleRigth;

    HaoYouAdapter mAdapter;
    FuJinDeRen fuJinDeRen;
    /**
     * Next page to request; starts at 1, is set back to 1 before any reload, and is incremented
     * only after a response has been added to the adapter.
     */
    private int pager = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fu_jin_de_ren);
        ButterKnife.bind(this);
        switch (getIntent().getStringExtra("tag")) {
            case "1":
                changeTitle("附近的人");
                break;
            case "2":
                imgTitleRigth.setImageResource(R.drawable.jiahao);
                changeTitle("新的朋友");
                break;
            case "3":
                changeTitle("我的好友");
                break;
        }
        // init must run before getdata, because the response listener uses mAdapter, which init
        // creates.
        init();
        getdata(false);//请求数据
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Only the friends list is reloaded on return, and the adapter is emptied and redrawn
        // first so stale rows disappear while page 1 loads.
        if ("3".equals(getIntent().getStringExtra("tag"))) {
            pager = 1;
            mAdapter.clear();
            mAdapter.notifyDataSetChanged();
            getdata(false);//请求数据
        }
    }

    private void getdata(boolean b) {
        switch (getIntent().getStringExtra("tag")) {
            case "1":
                mRequest = NoHttp.createStringRequest(HttpIp.friendList, Const.POST);
                mRequest.add("lat", Datas.LAT);
                mRequest.add("lng", Datas.LNG);
                mRequest.add("uid", PreferencesUtils.getString(baseContext, "id"));
                break;
            case "2":
                mRequest = NoHttp.createStringRequest(HttpIp.myAddFriend, Const.POST);
                mRequest.add("uid", PreferencesUtils.getString(baseContext, "id"));
                break;
            case "3":
                mRequest = NoHttp.createStringRequest(HttpIp.myFriend, Const.POST);
                mRequest.add("uid", PreferencesUtils.getString(baseContext, "id"));
                break;
        }

        // All three requests share this page parameter; after a first successful load pager is 2,
        // so a later call without a reset asks for page 2.
        mRequest.add("page", pager);

        String Nonc = Nonce.getNonce();
        String Timestamp = Nonce.gettimes();

        mRequest.addHeader("XX-Nonce", Nonc);
        mRequest.addHeader("XX-Timestamp", Timestamp);
        // The signature is the md5Password digest of timestamp, nonce and Params.app_token joined
        // in that order, using the same nonce and timestamp sent in the two headers above.
        mRequest.addHeader("XX-Signature", MD5Utils.md5Password(Timestamp + Nonc + Params.app_token));

        // The final argument b is passed through to CallServer unchanged; every caller in this
        // activity passes false.
        CallServer.getRequestInstance().add(baseContext, 1, mRequest, new CustomHttpListener(baseContext, true, FuJinDeRen.class) {
            @Override
            public void doWork(Object o, boolean isLoadMore) {
                try {
                    fuJinDeRen = (FuJinDeRen) o;
                    // Page 1 replaces the list: a pull-to-refresh keeps the old rows on screen
                    // until the reply arrives and clears them here, while later pages append.
                    if (pager == 1) {
                        mAdapter.clear();
                    }
                    mAdapter.addAll(fuJinDeRen.getData().getList());
                    pager++;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFinally(JSONObject jsonObject, String NetType, boolean isSuccess) {
                super.onFinally(jsonObject, NetType, isSuccess);
                // Receives an isSuccess flag, so it handles both outcomes: it stops the refresh
                // spinner and shows the empty-state layout exactly when the adapter holds no rows.
                if (mRecyclerView != null) {
                    mRecyclerView.dismissSwipeRefresh();
                }
                if (mAdapter.getData().size() == 0) {
                    llScwu.setVisibility(View.VISIBLE);
                } else {
                    llScwu.setVisibility(View.GONE);
                }
            }
        }, false, b);
    }

    private void init() {
        mAdapter = new HaoYouAdapter(WoDeHaoYouActivity.this, getIntent().getStringExtra("tag"));

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setSwipeRefreshColors(getResources().getColor(R.color.main)); //建议调用
        mRecyclerView.setAdapter(mAdapter);
        // Shows the spinner before the first request from onCreate; onFinally dismisses it.
        mRecyclerView.showSwipeRefresh(); //通常在请求网络，首次加载数据，使用该方法。

        //刷新
        mRecyclerView.setRefreshAction(new Action() {
            @Override
            public void onAction() {
                pager = 1;//刷新从第一页开始加载
                getdata(false);//请求数据
            }
        });

        //加载更多
        mRecyclerView.setLoadMoreAction(new Action() {
            @Override
            public void onAction() {
                mAdapter.showNoMore();
            }
        });

        // The service is started and the receiver registered on every onCreate. The receiver is
        // unregistered in onDestroy.
        Intent intent = new Intent(baseContext, RMService.class);// 启动服务
        baseContext.startService(intent);
        IntentFilter filter = new IntentFilter("jason.broadcast");// 广播接受者
        registerReceiver(broadcastReceiver, filter);
    }

    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {// 广播实例
        int attId;

        @Override
        public void onReceive(Context context, Intent intent) {
            attId = intent.getExtras().getInt("attid"); // 获取发送广播所携带的参数
            // Only attid 10 triggers a reload, which clears the rows and restarts from page 1; any
            // other value is ignored.
            switch (attId) {
                case 10:
                    // 重新加载列表
                    pager = 1;
                    mAdapter.clear();
                    getdata(false);//请求数据
                    break;
            }
        }
    };

    @Override
    protected void onDestroy() {
        unregisterReceiver(broadcastReceiver);
        super.onDestroy();
    }

    @OnClick(R.id.img_title_rigth)
    public void onClick() {
        // Reached through the ViewBinder's debounced click on the title's right image.
        StartActivity(SsHaoYouActivity.class);
    }
}
